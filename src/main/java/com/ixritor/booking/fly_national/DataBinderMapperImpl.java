/*
 * Converts between the flight_search_fragment layout id, its root tag string and its binding
 * class, and between bindable ids and their names. The tag check runs both ways: getDataBinder
 * requires the tag on the root, and getLayoutId turns the tag back into the layout id.
 */
package com.ixritor.booking.fly_national;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixritor.booking.fly_national.databinding.FlightSearchFragmentBindingImpl;

/**
 * Maps the one data-bound layout, flight_search_fragment, to its binding class by the root's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String FLIGHT_SEARCH_FRAGMENT_TAG = "layout/flight_search_fragment_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Null means this layout is not handled here.
    if (layoutId != R.layout.flight_search_fragment) {
      return null;
    }
    Object tag = view.getTag();
    // A null or different root tag throws here.
    if (!FLIGHT_SEARCH_FRAGMENT_TAG.equals(tag)) {
      throw new IllegalArgumentException("The tag for flight_search_fragment is invalid. Received: " + tag);
    }
    return new FlightSearchFragmentBindingImpl(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No multi-root layout is mapped, so every such request gets null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Any other tag, null included, maps to 0.
    return FLIGHT_SEARCH_FRAGMENT_TAG.equals(tag) ? R.layout.flight_search_fragment : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == BR.viewModel ? "viewModel" : localId == BR._all ? "_all" : null;
  }
}
