/*
 * Declares the data-binding holder for flight_search_fragment: typed view fields, a
 * FlightSearchViewModel variable, and static factories. Each factory overload without a component
 * passes DataBindingUtil.getDefaultComponent() to its deprecated counterpart. Those counterparts
 * hand the layout ID to the data-binding runtime, which returns the concrete subclass registered
 * for that layout. Callers attach a view model with setViewModel, which is implemented in the
 * subclass.
 */
package com.ixritor.booking.fly_national.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixritor.booking.fly_national.R;
import com.ixritor.booking.fly_national.ui.home.flight_search.FlightSearchViewModel;

/**
 * Abstract because the runtime creates the concrete instance from the layout ID; this class fixes
 * only the view fields and the factory API.
 */
public abstract class FlightSearchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFlightSearch;

  @NonNull
  public final EditText dateField;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final AutoCompleteTextView txtFromCity;

  @NonNull
  public final AutoCompleteTextView txtToCity;

  @Bindable
  protected FlightSearchViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches; the
   * view arguments must already have been located in the root.
   */
  protected FlightSearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFlightSearch, EditText dateField, TextView textView, TextView textView2,
      AutoCompleteTextView txtFromCity, AutoCompleteTextView txtToCity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFlightSearch = btnFlightSearch;
    this.dateField = dateField;
    this.textView = textView;
    this.textView2 = textView2;
    this.txtFromCity = txtFromCity;
    this.txtToCity = txtToCity;
  }

  public abstract void setViewModel(@Nullable FlightSearchViewModel viewModel);

  @Nullable
  public FlightSearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FlightSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link FlightSearchFragmentBinding#inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FlightSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Passes attachToParent and the layout ID straight to the runtime, which inflates the layout
    // and decides which binding class comes back.
    return ViewDataBinding.<FlightSearchFragmentBinding>inflateInternal(inflater, R.layout.flight_search_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static FlightSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link FlightSearchFragmentBinding#inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FlightSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FlightSearchFragmentBinding>inflateInternal(inflater, R.layout.flight_search_fragment, null, false, component);
  }

  @NonNull
  public static FlightSearchFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link FlightSearchFragmentBinding#bind(View)}
   */
  @Deprecated
  @NonNull
  public static FlightSearchFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the runtime maps this layout ID to a FlightSearchFragmentBinding
    // subclass.
    return (FlightSearchFragmentBinding)bind(component, view, R.layout.flight_search_fragment);
  }
}
