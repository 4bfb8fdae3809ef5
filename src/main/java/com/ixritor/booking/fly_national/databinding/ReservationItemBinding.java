/*
 * Builds a ReservationItemBinding for one row. inflate creates the row's tree from
 * R.layout.reservation_item and passes the root to bind. bind finds the four city and date views
 * and then tvFlightNumber and tvPnr by id. Each call produces a separate holder tied to one row
 * tree, so N rows need N inflate or bind calls.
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

/**
 * Views of R.layout.reservation_item, one row of the reservation list. The LinearLayout root and
 * all six TextViews are non-null after bind.
 */
public final class ReservationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView arrivalCity;

  @NonNull
  public final TextView arrivalDatetime;

  @NonNull
  public final TextView departureCity;

  @NonNull
  public final TextView departureDatetime;

  @NonNull
  public final TextView tvFlightNumber;

  @NonNull
  public final TextView tvPnr;

  /**
   * Private; bind is the only caller and passes the six TextViews in field order.
   */
  private ReservationItemBinding(@NonNull LinearLayout rootView, @NonNull TextView arrivalCity,
      @NonNull TextView arrivalDatetime, @NonNull TextView departureCity,
      @NonNull TextView departureDatetime, @NonNull TextView tvFlightNumber,
      @NonNull TextView tvPnr) {
    this.rootView = rootView;
    this.arrivalCity = arrivalCity;
    this.arrivalDatetime = arrivalDatetime;
    this.departureCity = departureCity;
    this.departureDatetime = departureDatetime;
    this.tvFlightNumber = tvFlightNumber;
    this.tvPnr = tvPnr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReservationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the row gets no layout params from a container;
    // the three-argument form with a parent and attachToParent false does get them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReservationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always the row's own root, and bind searches
    // its children.
    View root = inflater.inflate(R.layout.reservation_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReservationItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first missing id, which id still holds for the
    // message below.
    missingId: {
      // The city and date ids are snake_case, as in flight_book_item, so the R.id names differ from
      // the camelCase fields.
      id = R.id.arrival_city;
      // A view with this id that is not a TextView throws ClassCastException on this assignment.
      TextView arrivalCity = ViewBindings.findChildViewById(rootView, id);
      if (arrivalCity == null) {
        break missingId;
      }

      id = R.id.arrival_datetime;
      TextView arrivalDatetime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalDatetime == null) {
        break missingId;
      }

      id = R.id.departure_city;
      TextView departureCity = ViewBindings.findChildViewById(rootView, id);
      if (departureCity == null) {
        break missingId;
      }

      id = R.id.departure_datetime;
      TextView departureDatetime = ViewBindings.findChildViewById(rootView, id);
      if (departureDatetime == null) {
        break missingId;
      }

      // Reached only once all four snake_case lookups succeed; tvFlightNumber and tvPnr use
      // camelCase ids that match their fields.
      id = R.id.tvFlightNumber;
      TextView tvFlightNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightNumber == null) {
        break missingId;
      }

      id = R.id.tvPnr;
      TextView tvPnr = ViewBindings.findChildViewById(rootView, id);
      if (tvPnr == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ReservationItemBinding((LinearLayout) rootView, arrivalCity, arrivalDatetime,
          departureCity, departureDatetime, tvFlightNumber, tvPnr);
    }
    // For a missing arrival_city, this yields a name ending in id/arrival_city, which the message
    // then shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
