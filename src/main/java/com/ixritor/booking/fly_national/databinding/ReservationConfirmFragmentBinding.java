/*
 * Builds a ReservationConfirmFragmentBinding. inflate creates the confirm layout's tree, attaches
 * it to parent when asked, and passes the root to bind. bind finds btnCheckIn and then btnOnBoard
 * by id, returning only when both exist and otherwise throwing with the first missing id named.
 */
package com.ixritor.booking.fly_national.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixritor.booking.fly_national.R;

/**
 * Holds the two buttons of R.layout.reservation_confirm_fragment that open the QR scan for check-in
 * or boarding.
 */
public final class ReservationConfirmFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCheckIn;

  @NonNull
  public final Button btnOnBoard;

  /**
   * Only bind calls this, with both buttons already found.
   */
  private ReservationConfirmFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCheckIn, @NonNull Button btnOnBoard) {
    this.rootView = rootView;
    this.btnCheckIn = btnCheckIn;
    this.btnOnBoard = btnOnBoard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReservationConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReservationConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reservation_confirm_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReservationConfirmFragmentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing button; it is btnOnBoard
    // when only that one is absent.
    int id;
    missingId: {
      id = R.id.btnCheckIn;
      Button btnCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckIn == null) {
        break missingId;
      }

      id = R.id.btnOnBoard;
      Button btnOnBoard = ViewBindings.findChildViewById(rootView, id);
      if (btnOnBoard == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ReservationConfirmFragmentBinding((LinearLayout) rootView, btnCheckIn, btnOnBoard);
    }
    // getResourceName turns the int id into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
