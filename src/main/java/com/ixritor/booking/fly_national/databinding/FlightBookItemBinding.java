/*
 * Gives typed access to the child views of the flight_book_item layout: a LinearLayout root
 * holding several TextViews and two AppCompatEditText fields. inflate builds the view tree and
 * passes its root to bind. bind resolves every child by ID and either returns a filled holder or
 * throws when one is absent. The holder keeps only the references; reading and writing their
 * content is left to callers.
 */
package com.ixritor.booking.fly_national.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixritor.booking.fly_national.R;

public final class FlightBookItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView arrivalCity;

  @NonNull
  public final TextView arrivalDatetime;

  /**
   * An AppCompatEditText, so unlike the TextView fields this view can take user input; bind
   * requires it to exist but never reads its content.
   */
  @NonNull
  public final AppCompatEditText contactNumber;

  @NonNull
  public final TextView departureCity;

  @NonNull
  public final TextView departureDatetime;

  @NonNull
  public final AppCompatEditText etContactEmail;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvFlightDay;

  @NonNull
  public final TextView tvFlightNumber;

  @NonNull
  public final TextView tvStatus;

  private FlightBookItemBinding(@NonNull LinearLayout rootView, @NonNull TextView arrivalCity,
      @NonNull TextView arrivalDatetime, @NonNull AppCompatEditText contactNumber,
      @NonNull TextView departureCity, @NonNull TextView departureDatetime,
      @NonNull AppCompatEditText etContactEmail, @NonNull TextView tvAmount,
      @NonNull TextView tvFlightDay, @NonNull TextView tvFlightNumber, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.arrivalCity = arrivalCity;
    this.arrivalDatetime = arrivalDatetime;
    this.contactNumber = contactNumber;
    this.departureCity = departureCity;
    this.departureDatetime = departureDatetime;
    this.etContactEmail = etContactEmail;
    this.tvAmount = tvAmount;
    this.tvFlightDay = tvFlightDay;
    this.tvFlightNumber = tvFlightNumber;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards only when asked, so bind always receives the
    // layout's own root, never the parent.
    View root = inflater.inflate(R.layout.flight_book_item, parent, false);
    // When this flag is true, a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightBookItemBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup; a break out of the labeled block leaves the last assigned ID
    // here for the error message.
    int id;
    missingId: {
      // IDs written with underscores, such as arrival_city, fill fields spelled in camel case;
      // renaming an ID in the layout changes which R.id constant this line needs.
      id = R.id.arrival_city;
      TextView arrivalCity = ViewBindings.findChildViewById(rootView, id);
      if (arrivalCity == null) {
        break missingId;
      }

      id = R.id.arrival_datetime;
      TextView arrivalDatetime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalDatetime == null) {
        break missingId;
      }

      id = R.id.contactNumber;
      AppCompatEditText contactNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactNumber == null) {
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

      id = R.id.etContactEmail;
      AppCompatEditText etContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (etContactEmail == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvFlightDay;
      TextView tvFlightDay = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightDay == null) {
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

      // Reached only when all ten lookups succeeded; the root is cast to LinearLayout, so a
      // differently rooted view passed to bind fails with ClassCastException.
      return new FlightBookItemBinding((LinearLayout) rootView, arrivalCity, arrivalDatetime,
          contactNumber, departureCity, departureDatetime, etContactEmail, tvAmount, tvFlightDay,
          tvFlightNumber, tvStatus);
    }
    // Reports only the first missing view in lookup order; if, for instance, both contactNumber
    // and tvStatus are absent, the message names contactNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
