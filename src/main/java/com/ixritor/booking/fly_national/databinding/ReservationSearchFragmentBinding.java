/*
 * Builds a ReservationSearchFragmentBinding. inflate creates the search layout's tree and hands
 * its root to bind, which finds btnReservationSearch and then etPassengerNumberRecord by id. The
 * EditText id is the same R.id used by ReservationCancelFragmentBinding, but each bind searches
 * only under its own root, so the two layouts do not collide.
 */
package com.ixritor.booking.fly_national.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixritor.booking.fly_national.R;

/**
 * Holds the views of R.layout.reservation_search_fragment: the record field and the search button.
 */
public final class ReservationSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReservationSearch;

  @NonNull
  public final EditText etPassengerNumberRecord;

  /**
   * Only bind calls this.
   */
  private ReservationSearchFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReservationSearch, @NonNull EditText etPassengerNumberRecord) {
    this.rootView = rootView;
    this.btnReservationSearch = btnReservationSearch;
    this.etPassengerNumberRecord = etPassengerNumberRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReservationSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReservationSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reservation_search_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReservationSearchFragmentBinding bind(@NonNull View rootView) {
    int id;
    // If the button is missing, the EditText is never searched, and the message names
    // btnReservationSearch.
    missingId: {
      id = R.id.btnReservationSearch;
      Button btnReservationSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnReservationSearch == null) {
        break missingId;
      }

      id = R.id.etPassengerNumberRecord;
      // Declared as EditText, so a view with this id of another class throws ClassCastException
      // here.
      EditText etPassengerNumberRecord = ViewBindings.findChildViewById(rootView, id);
      if (etPassengerNumberRecord == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ReservationSearchFragmentBinding((LinearLayout) rootView, btnReservationSearch,
          etPassengerNumberRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
