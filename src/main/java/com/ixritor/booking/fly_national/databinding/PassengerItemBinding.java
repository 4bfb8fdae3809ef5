/*
 * Binds the passenger entry card, a CardView root whose twelve required children include
 * EditTexts, two AutoCompleteTextViews, TextViews, an ImageView and two nested LinearLayouts. Both
 * inflate overloads hand the new view to bind, which looks up each child by resource ID in a fixed
 * order and builds the object only if all twelve are present. The first missing ID becomes the
 * message of a NullPointerException, so an instance always has every field set. The binding holds
 * only view references; reading or writing the entered values is left to whoever holds it.
 */
package com.ixritor.booking.fly_national.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixritor.booking.fly_national.R;

public final class PassengerItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText birthDate;

  /**
   * bt_toggle_info and lyt_expand_info are also IDs in the reservation detail layout; bind
   * searches only below this card's root, so the same IDs elsewhere do not interfere.
   */
  @NonNull
  public final ImageView btToggleInfo;

  @NonNull
  public final AutoCompleteTextView country;

  /**
   * Declared as a TextView, while country is an AutoCompleteTextView; bind assigns lookups
   * straight to these types, so the layout's views must be of these classes or a
   * ClassCastException is raised there.
   */
  @NonNull
  public final TextView countryId;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final LinearLayout lytExpandInfo;

  @NonNull
  public final LinearLayout nestedLytInfo;

  @NonNull
  public final EditText passengerMobile;

  @NonNull
  public final AutoCompleteTextView passengerTitle;

  @NonNull
  public final EditText passport;

  @NonNull
  public final TextView tvPassengerType;

  /**
   * Private, so bind is the only way to get an instance, and each field comes from a lookup that
   * returned a view.
   */
  private PassengerItemBinding(@NonNull CardView rootView, @NonNull EditText birthDate,
      @NonNull ImageView btToggleInfo, @NonNull AutoCompleteTextView country,
      @NonNull TextView countryId, @NonNull EditText firstName, @NonNull EditText lastName,
      @NonNull LinearLayout lytExpandInfo, @NonNull LinearLayout nestedLytInfo,
      @NonNull EditText passengerMobile, @NonNull AutoCompleteTextView passengerTitle,
      @NonNull EditText passport, @NonNull TextView tvPassengerType) {
    this.rootView = rootView;
    this.birthDate = birthDate;
    this.btToggleInfo = btToggleInfo;
    this.country = country;
    this.countryId = countryId;
    this.firstName = firstName;
    this.lastName = lastName;
    this.lytExpandInfo = lytExpandInfo;
    this.nestedLytInfo = nestedLytInfo;
    this.passengerMobile = passengerMobile;
    this.passengerTitle = passengerTitle;
    this.passport = passport;
    this.tvPassengerType = tvPassengerType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card gets no layout parameters from a container and stays
    // detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the view is added afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.passenger_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerItemBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a break leaves it at the failing ID. For example, if
    // passport is absent, the first ten lookups succeed, id becomes R.id.passport, tvPassengerType
    // is never searched, and the message names passport.
    missingId: {
      id = R.id.birthDate;
      EditText birthDate = ViewBindings.findChildViewById(rootView, id);
      if (birthDate == null) {
        break missingId;
      }

      id = R.id.bt_toggle_info;
      ImageView btToggleInfo = ViewBindings.findChildViewById(rootView, id);
      if (btToggleInfo == null) {
        break missingId;
      }

      id = R.id.country;
      AutoCompleteTextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.countryId;
      TextView countryId = ViewBindings.findChildViewById(rootView, id);
      if (countryId == null) {
        break missingId;
      }

      id = R.id.firstName;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.lastName;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.lyt_expand_info;
      LinearLayout lytExpandInfo = ViewBindings.findChildViewById(rootView, id);
      if (lytExpandInfo == null) {
        break missingId;
      }

      id = R.id.nested_lyt_info;
      LinearLayout nestedLytInfo = ViewBindings.findChildViewById(rootView, id);
      if (nestedLytInfo == null) {
        break missingId;
      }

      id = R.id.passengerMobile;
      EditText passengerMobile = ViewBindings.findChildViewById(rootView, id);
      if (passengerMobile == null) {
        break missingId;
      }

      id = R.id.passengerTitle;
      AutoCompleteTextView passengerTitle = ViewBindings.findChildViewById(rootView, id);
      if (passengerTitle == null) {
        break missingId;
      }

      id = R.id.passport;
      EditText passport = ViewBindings.findChildViewById(rootView, id);
      if (passport == null) {
        break missingId;
      }

      id = R.id.tvPassengerType;
      TextView tvPassengerType = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerType == null) {
        break missingId;
      }

      // The cast requires the root itself to be a CardView; any other root throws
      // ClassCastException here even though all children were found.
      return new PassengerItemBinding((CardView) rootView, birthDate, btToggleInfo, country,
          countryId, firstName, lastName, lytExpandInfo, nestedLytInfo, passengerMobile,
          passengerTitle, passport, tvPassengerType);
    }
    // getResourceName returns the ID in package:type/entry form, and that string is what the
    // exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
