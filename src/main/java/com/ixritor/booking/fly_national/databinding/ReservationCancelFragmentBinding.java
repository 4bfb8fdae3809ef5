/*
 * Builds a ReservationCancelFragmentBinding. inflate creates the cancel layout's tree, and bind
 * looks up the button and then the EditText. bind returns a holder only when both views exist and
 * the root is a LinearLayout. A failed lookup throws NullPointerException naming the missing id.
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
 * Holds the views of R.layout.reservation_cancel_fragment: the record field and the button that
 * sends the cancel mutation.
 */
public final class ReservationCancelFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReservationCancel;

  @NonNull
  public final EditText etPassengerNumberRecord;

  /**
   * Reached only through bind, which supplies both views already checked for null.
   */
  private ReservationCancelFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReservationCancel, @NonNull EditText etPassengerNumberRecord) {
    this.rootView = rootView;
    this.btnReservationCancel = btnReservationCancel;
    this.etPassengerNumberRecord = etPassengerNumberRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReservationCancelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReservationCancelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root itself, not parent, comes back for bind.
    View root = inflater.inflate(R.layout.reservation_cancel_fragment, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReservationCancelFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing view: if neither view exists, the message names
    // btnReservationCancel because it is searched first.
    missingId: {
      id = R.id.btnReservationCancel;
      Button btnReservationCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnReservationCancel == null) {
        break missingId;
      }

      id = R.id.etPassengerNumberRecord;
      // Declared as EditText, so a plain TextView with this id throws ClassCastException on this
      // assignment.
      EditText etPassengerNumberRecord = ViewBindings.findChildViewById(rootView, id);
      if (etPassengerNumberRecord == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ReservationCancelFragmentBinding((LinearLayout) rootView, btnReservationCancel,
          etPassengerNumberRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
