/*
 * Binds the flight_item layout, a LinearLayout holding five TextViews, into a holder with one
 * final field per view. inflate creates the tree and delegates to bind, which looks up each view
 * by ID and throws an exception naming the first one it does not find.
 */
package com.ixritor.booking.fly_national.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixritor.booking.fly_national.R;

public final class FlightItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDepartureArrivalTime;

  @NonNull
  public final TextView tvDepartureDate;

  @NonNull
  public final TextView tvFlightNumber;

  @NonNull
  public final TextView tvStatus;

  private FlightItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAmount,
      @NonNull TextView tvDepartureArrivalTime, @NonNull TextView tvDepartureDate,
      @NonNull TextView tvFlightNumber, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvDepartureArrivalTime = tvDepartureArrivalTime;
    this.tvDepartureDate = tvDepartureDate;
    this.tvFlightNumber = tvFlightNumber;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching so that bind receives the layout root; when attaching is
    // requested it happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.flight_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightItemBinding bind(@NonNull View rootView) {
    // Last ID tried; it is read after the labeled block only when a lookup returned null.
    int id;
    missingId: {
      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDepartureArrivalTime;
      TextView tvDepartureArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureArrivalTime == null) {
        break missingId;
      }

      id = R.id.tvDepartureDate;
      TextView tvDepartureDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureDate == null) {
        break missingId;
      }

      id = R.id.tvFlightNumber;
      TextView tvFlightNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightNumber == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root must be a LinearLayout, or the cast
      // throws.
      return new FlightItemBinding((LinearLayout) rootView, tvAmount, tvDepartureArrivalTime,
          tvDepartureDate, tvFlightNumber, tvStatus);
    }
    // For example, if tvDepartureDate is missing, the lookups for tvAmount and
    // tvDepartureArrivalTime succeed first and the message names tvDepartureDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
