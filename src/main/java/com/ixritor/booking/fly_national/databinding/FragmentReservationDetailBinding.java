/*
 * Inflates or wraps the reservation detail layout and exposes each of its twenty-five required
 * child views as a final field, with the root LinearLayout reachable through getRoot. Both inflate
 * overloads end in bind, which looks up every child by resource ID in a fixed order. It either
 * builds the object through the private constructor or throws an exception naming the first ID it
 * could not find. Callers therefore get a fully populated object or an exception, never an object
 * with a missing view, and once built the object holds nothing but these view references.
 */
package com.ixritor.booking.fly_national.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixritor.booking.fly_national.R;

public final class FragmentReservationDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field's declared type must match the view class in the layout, because bind assigns every
   * lookup result straight to these types; a mismatch surfaces in bind as a ClassCastException,
   * not as the missing-ID error.
   */
  @NonNull
  public final ImageButton btCancel;

  @NonNull
  public final ImageButton btCopyCode;

  @NonNull
  public final ImageButton btDownloadTicket;

  @NonNull
  public final Button btHideInfo;

  @NonNull
  public final ImageView btToggleInfo;

  @NonNull
  public final ImageView btTogglePassenger;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final LinearLayout llDataPage;

  @NonNull
  public final LinearLayout llEmptyPage;

  @NonNull
  public final LinearLayout lytExpandInfo;

  @NonNull
  public final LinearLayout lytExpandPassenger;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvArrivalCity;

  @NonNull
  public final TextView tvArrivalCountry;

  @NonNull
  public final TextView tvArrivalDate;

  @NonNull
  public final TextView tvArrivalTime;

  @NonNull
  public final TextView tvDepartureCity;

  @NonNull
  public final TextView tvDepartureCountry;

  @NonNull
  public final TextView tvDepartureDate;

  @NonNull
  public final TextView tvDepartureTime;

  @NonNull
  public final TextView tvFlightNumber;

  @NonNull
  public final TextView tvPassengerDetail;

  @NonNull
  public final TextView tvPassengerNumberRecord;

  @NonNull
  public final TextView tvReservationStatus;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each field is
   * non-null for the whole life of the object.
   */
  private FragmentReservationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btCancel, @NonNull ImageButton btCopyCode,
      @NonNull ImageButton btDownloadTicket, @NonNull Button btHideInfo,
      @NonNull ImageView btToggleInfo, @NonNull ImageView btTogglePassenger,
      @NonNull ImageButton imageButton, @NonNull LinearLayout llDataPage,
      @NonNull LinearLayout llEmptyPage, @NonNull LinearLayout lytExpandInfo,
      @NonNull LinearLayout lytExpandPassenger, @NonNull NestedScrollView nestedScrollView,
      @NonNull SwipeRefreshLayout srlRefresh, @NonNull TextView tvArrivalCity,
      @NonNull TextView tvArrivalCountry, @NonNull TextView tvArrivalDate,
      @NonNull TextView tvArrivalTime, @NonNull TextView tvDepartureCity,
      @NonNull TextView tvDepartureCountry, @NonNull TextView tvDepartureDate,
      @NonNull TextView tvDepartureTime, @NonNull TextView tvFlightNumber,
      @NonNull TextView tvPassengerDetail, @NonNull TextView tvPassengerNumberRecord,
      @NonNull TextView tvReservationStatus) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btCopyCode = btCopyCode;
    this.btDownloadTicket = btDownloadTicket;
    this.btHideInfo = btHideInfo;
    this.btToggleInfo = btToggleInfo;
    this.btTogglePassenger = btTogglePassenger;
    this.imageButton = imageButton;
    this.llDataPage = llDataPage;
    this.llEmptyPage = llEmptyPage;
    this.lytExpandInfo = lytExpandInfo;
    this.lytExpandPassenger = lytExpandPassenger;
    this.nestedScrollView = nestedScrollView;
    this.srlRefresh = srlRefresh;
    this.tvArrivalCity = tvArrivalCity;
    this.tvArrivalCountry = tvArrivalCountry;
    this.tvArrivalDate = tvArrivalDate;
    this.tvArrivalTime = tvArrivalTime;
    this.tvDepartureCity = tvDepartureCity;
    this.tvDepartureCountry = tvDepartureCountry;
    this.tvDepartureDate = tvDepartureDate;
    this.tvDepartureTime = tvDepartureTime;
    this.tvFlightNumber = tvFlightNumber;
    this.tvPassengerDetail = tvPassengerDetail;
    this.tvPassengerNumberRecord = tvPassengerNumberRecord;
    this.tvReservationStatus = tvReservationStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReservationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReservationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root from it, while false
    // keeps the inflater from attaching; attaching is done explicitly below, so when
    // attachToParent is true parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_reservation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a child is missing the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentReservationDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every failed lookup: each step stores its ID in id
    // before searching, so a break skips the return and leaves id holding the ID that was not
    // found, which the code after the block turns into the error message.
    missingId: {
      id = R.id.bt_cancel;
      // findChildViewById searches the views below rootView for the ID and returns null when none
      // carries it, which is what triggers the break.
      ImageButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_copy_code;
      ImageButton btCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (btCopyCode == null) {
        break missingId;
      }

      id = R.id.bt_download_ticket;
      ImageButton btDownloadTicket = ViewBindings.findChildViewById(rootView, id);
      if (btDownloadTicket == null) {
        break missingId;
      }

      id = R.id.bt_hide_info;
      Button btHideInfo = ViewBindings.findChildViewById(rootView, id);
      if (btHideInfo == null) {
        break missingId;
      }

      id = R.id.bt_toggle_info;
      ImageView btToggleInfo = ViewBindings.findChildViewById(rootView, id);
      if (btToggleInfo == null) {
        break missingId;
      }

      id = R.id.bt_toggle_passenger;
      ImageView btTogglePassenger = ViewBindings.findChildViewById(rootView, id);
      if (btTogglePassenger == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.llDataPage;
      LinearLayout llDataPage = ViewBindings.findChildViewById(rootView, id);
      if (llDataPage == null) {
        break missingId;
      }

      id = R.id.llEmptyPage;
      LinearLayout llEmptyPage = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyPage == null) {
        break missingId;
      }

      id = R.id.lyt_expand_info;
      LinearLayout lytExpandInfo = ViewBindings.findChildViewById(rootView, id);
      if (lytExpandInfo == null) {
        break missingId;
      }

      id = R.id.lyt_expand_passenger;
      LinearLayout lytExpandPassenger = ViewBindings.findChildViewById(rootView, id);
      if (lytExpandPassenger == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.srlRefresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tvArrivalCity;
      TextView tvArrivalCity = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalCity == null) {
        break missingId;
      }

      id = R.id.tvArrivalCountry;
      TextView tvArrivalCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalCountry == null) {
        break missingId;
      }

      id = R.id.tvArrivalDate;
      TextView tvArrivalDate = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalDate == null) {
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

      id = R.id.tvDepartureCountry;
      TextView tvDepartureCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureCountry == null) {
        break missingId;
      }

      id = R.id.tvDepartureDate;
      TextView tvDepartureDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureDate == null) {
        break missingId;
      }

      id = R.id.tvDepartureTime;
      TextView tvDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureTime == null) {
        break missingId;
      }

      id = R.id.tv_flightNumber;
      TextView tvFlightNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightNumber == null) {
        break missingId;
      }

      id = R.id.tvPassengerDetail;
      TextView tvPassengerDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerDetail == null) {
        break missingId;
      }

      id = R.id.tv_passengerNumberRecord;
      TextView tvPassengerNumberRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerNumberRecord == null) {
        break missingId;
      }

      id = R.id.tvReservationStatus;
      TextView tvReservationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationStatus == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned a view; the cast requires the root to
      // be a LinearLayout, otherwise a ClassCastException is thrown here.
      return new FragmentReservationDetailBinding((LinearLayout) rootView, btCancel, btCopyCode,
          btDownloadTicket, btHideInfo, btToggleInfo, btTogglePassenger, imageButton, llDataPage,
          llEmptyPage, lytExpandInfo, lytExpandPassenger, nestedScrollView, srlRefresh,
          tvArrivalCity, tvArrivalCountry, tvArrivalDate, tvArrivalTime, tvDepartureCity,
          tvDepartureCountry, tvDepartureDate, tvDepartureTime, tvFlightNumber, tvPassengerDetail,
          tvPassengerNumberRecord, tvReservationStatus);
    }
    // Only the first missing ID is reported: if bt_cancel and tv_flightNumber were both absent,
    // the block breaks at bt_cancel, tv_flightNumber is never searched, and the message carries
    // the full package:type/entry name of bt_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
