/*
 * Holds typed references to a CardView root and its nine child views from the schedule_flight_item
 * layout, so callers can use them without repeated id lookups. Callers get an instance from either
 * inflate method, which inflates the layout and passes its root to bind, or by calling bind on a
 * view already inflated from that layout. bind resolves each child by id and hands them all to the
 * private constructor. The fields are final, so a binding stays tied to the views it was built
 * with.
 */
package com.ixritor.booking.fly_national.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixritor.booking.fly_national.R;

public final class ScheduleFlightItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView li;

  @NonNull
  public final ImageView liner1;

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

  private ScheduleFlightItemBinding(@NonNull CardView rootView, @NonNull TextView duration,
      @NonNull TextView li, @NonNull ImageView liner1, @NonNull TextView nonstop,
      @NonNull TextView price, @NonNull TextView tvArrivalCity, @NonNull TextView tvArrivalTime,
      @NonNull TextView tvDepartureCity, @NonNull TextView tvDepartureTime) {
    this.rootView = rootView;
    this.duration = duration;
    this.li = li;
    this.liner1 = liner1;
    this.nonstop = nonstop;
    this.price = price;
    this.tvArrivalCity = tvArrivalCity;
    this.tvArrivalTime = tvArrivalTime;
    this.tvDepartureCity = tvDepartureCity;
    this.tvDepartureTime = tvDepartureTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is left unattached and gets no layout params from
   * a container.
   */
  @NonNull
  public static ScheduleFlightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleFlightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent, while a non-null parent still supplies layout params; attaching is then done by hand
    // below, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.schedule_flight_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleFlightItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the labeled block to the error below,
    // with id holding the resource id that was not found.
    int id;
    missingId: {
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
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

      // The cast runs only after all nine children are found, so a root that is not a CardView
      // throws ClassCastException here rather than the missing-view error.
      return new ScheduleFlightItemBinding((CardView) rootView, duration, li, liner1, nonstop, price,
          tvArrivalCity, tvArrivalTime, tvDepartureCity, tvDepartureTime);
    }
    // Example: if price is absent, duration through nonstop were found, id still holds R.id.price,
    // and the message ends with that id's full resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
