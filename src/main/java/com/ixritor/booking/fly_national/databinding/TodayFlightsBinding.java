/*
 * Binds the today_flights layout, a LinearLayout root with eleven children (two ImageViews and
 * nine TextViews), each found by id and stored in a final field. inflate creates the view tree and
 * passes its root to bind, and bind can also be called on a view already inflated from this
 * layout. Unlike the child fields, main is not looked up; it is the root itself, so main and
 * getRoot() return the same object.
 */
package com.ixritor.booking.fly_national.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixritor.booking.fly_national.R;

public final class TodayFlightsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView airlineImg;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView flightNumber;

  @NonNull
  public final TextView li;

  @NonNull
  public final ImageView liner1;

  /**
   * Same object as rootView; bind assigns it from the root rather than finding a child by id, so
   * it has no missing-view check.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView nonstop;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView tvArrivalCity;

  @NonNull
  public final TextView tvArrivalTime;

  @NonNull
  public final TextView tvDepartureCity;

  @NonNull
  public final TextView tvDepartureTime;

  private TodayFlightsBinding(@NonNull LinearLayout rootView, @NonNull ImageView airlineImg,
      @NonNull TextView duration, @NonNull TextView flightNumber, @NonNull TextView li,
      @NonNull ImageView liner1, @NonNull LinearLayout main, @NonNull TextView nonstop,
      @NonNull TextView price, @NonNull TextView tvArrivalCity, @NonNull TextView tvArrivalTime,
      @NonNull TextView tvDepartureCity, @NonNull TextView tvDepartureTime) {
    this.rootView = rootView;
    this.airlineImg = airlineImg;
    this.duration = duration;
    this.flightNumber = flightNumber;
    this.li = li;
    this.liner1 = liner1;
    this.main = main;
    this.nonstop = nonstop;
    this.price = price;
    this.tvArrivalCity = tvArrivalCity;
    this.tvArrivalTime = tvArrivalTime;
    this.tvDepartureCity = tvDepartureCity;
    this.tvDepartureTime = tvDepartureTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayFlightsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns the root unattached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayFlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root instead of parent, while parent still
    // shapes the root's layout params; the add below requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.today_flights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayFlightsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the labeled block to the error below,
    // with id holding the resource id that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only one missing id is
      // reported even when several are absent.
      id = R.id.airline_img;
      ImageView airlineImg = ViewBindings.findChildViewById(rootView, id);
      if (airlineImg == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.flight_number;
      TextView flightNumber = ViewBindings.findChildViewById(rootView, id);
      if (flightNumber == null) {
        break missingId;
      }

      id = R.id.li;
      TextView li = ViewBindings.findChildViewById(rootView, id);
      if (li == null) {
        break missingId;
      }

      id = R.id.liner1;
      ImageView liner1 = ViewBindings.findChildViewById(rootView, id);
      if (liner1 == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a LinearLayout fails
      // with ClassCastException even if nonstop or a later child is also missing.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.nonstop;
      TextView nonstop = ViewBindings.findChildViewById(rootView, id);
      if (nonstop == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tvArrivalCity;
      TextView tvArrivalCity = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalCity == null) {
        break missingId;
      }

      id = R.id.tvArrivalTime;
      TextView tvArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalTime == null) {
        break missingId;
      }

      id = R.id.tvDepartureCity;
      TextView tvDepartureCity = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureCity == null) {
        break missingId;
      }

      id = R.id.tvDepartureTime;
      TextView tvDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureTime == null) {
        break missingId;
      }

      return new TodayFlightsBinding((LinearLayout) rootView, airlineImg, duration, flightNumber,
          li, liner1, main, nonstop, price, tvArrivalCity, tvArrivalTime, tvDepartureCity,
          tvDepartureTime);
    }
    // Example: a layout lacking flight_number passes the airline_img and duration lookups, then
    // breaks with id equal to R.id.flight_number, and getResourceName turns that id into the
    // qualified name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
