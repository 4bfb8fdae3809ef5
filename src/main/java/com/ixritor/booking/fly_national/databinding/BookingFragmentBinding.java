/*
 * Wraps the booking_fragment layout so callers get typed, non-null references to its child views
 * instead of repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, both of which end in bind, or passes an already inflated root to bind directly. bind
 * looks up each child by ID in a fixed order and builds the holder only when every lookup
 * succeeds. The first missing view stops the search and raises an exception naming that ID. The
 * fields are final, so one instance stays tied to the view tree it was built from.
 */
package com.ixritor.booking.fly_national.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixritor.booking.fly_national.R;

/**
 * Holds the root plus one final field per looked-up child; instances come only from bind, because
 * the constructor is private.
 */
public final class BookingFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers reach the root only as the ViewBinding
   * root, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomBox;

  @NonNull
  public final Button btnGetData;

  @NonNull
  public final Button btnGetDataConfirm;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAdult;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvChild;

  @NonNull
  public final TextView tvFlightDate;

  @NonNull
  public final TextView tvFlightDay;

  @NonNull
  public final TextView tvFromCity;

  @NonNull
  public final TextView tvInfant;

  @NonNull
  public final TextView tvToCity;

  /**
   * Declared as a plain View because bind looks it up without a narrower type; code using it can
   * rely only on View methods.
   */
  @NonNull
  public final View view;

  private BookingFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomBox, @NonNull Button btnGetData,
      @NonNull Button btnGetDataConfirm, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAdult, @NonNull TextView tvAmount,
      @NonNull TextView tvChild, @NonNull TextView tvFlightDate, @NonNull TextView tvFlightDay,
      @NonNull TextView tvFromCity, @NonNull TextView tvInfant, @NonNull TextView tvToCity,
      @NonNull View view) {
    this.rootView = rootView;
    this.bottomBox = bottomBox;
    this.btnGetData = btnGetData;
    this.btnGetDataConfirm = btnGetDataConfirm;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.tvAdult = tvAdult;
    this.tvAmount = tvAmount;
    this.tvChild = tvChild;
    this.tvFlightDate = tvFlightDate;
    this.tvFlightDay = tvFlightDay;
    this.tvFromCity = tvFromCity;
    this.tvInfant = tvInfant;
    this.tvToCity = tvToCity;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: no parent layout parameters are applied to the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the parent only
    // supplies layout parameters and the call returns the layout's own root rather than the
    // parent; attaching is then done by addView.
    View root = inflater.inflate(R.layout.booking_fragment, parent, false);
    // When this flag is true, parent must not be null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched, so that after a break out of the block the error
    // message can name the view that was not found.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the constructor and falling
    // through to the throw below; only a complete set of views reaches the return.
    missingId: {
      id = R.id.bottomBox;
      RelativeLayout bottomBox = ViewBindings.findChildViewById(rootView, id);
      if (bottomBox == null) {
        break missingId;
      }

      id = R.id.btnGetData;
      Button btnGetData = ViewBindings.findChildViewById(rootView, id);
      if (btnGetData == null) {
        break missingId;
      }

      id = R.id.btnGetDataConfirm;
      Button btnGetDataConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnGetDataConfirm == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAdult;
      TextView tvAdult = ViewBindings.findChildViewById(rootView, id);
      if (tvAdult == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvChild;
      TextView tvChild = ViewBindings.findChildViewById(rootView, id);
      if (tvChild == null) {
        break missingId;
      }

      id = R.id.tvFlightDate;
      TextView tvFlightDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightDate == null) {
        break missingId;
      }

      id = R.id.tvFlightDay;
      TextView tvFlightDay = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightDay == null) {
        break missingId;
      }

      id = R.id.tvFromCity;
      TextView tvFromCity = ViewBindings.findChildViewById(rootView, id);
      if (tvFromCity == null) {
        break missingId;
      }

      id = R.id.tvInfant;
      TextView tvInfant = ViewBindings.findChildViewById(rootView, id);
      if (tvInfant == null) {
        break missingId;
      }

      id = R.id.tvToCity;
      TextView tvToCity = ViewBindings.findChildViewById(rootView, id);
      if (tvToCity == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new BookingFragmentBinding((RelativeLayout) rootView, bottomBox, btnGetData,
          btnGetDataConfirm, linearLayout, recyclerView, tvAdult, tvAmount, tvChild, tvFlightDate,
          tvFlightDay, tvFromCity, tvInfant, tvToCity, view);
    }
    // Turns the numeric ID into its full resource name, for example
    // com.ixritor.booking.fly_national:id/tvToCity when that lookup failed, so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
