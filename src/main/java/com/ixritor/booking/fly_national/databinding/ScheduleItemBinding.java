/*
 * Binds the schedule_item layout, whose LinearLayout root holds a TextView and a nested
 * LinearLayout, to typed final fields. inflate builds the view tree and passes its root to bind,
 * which finds both children by id before constructing the instance; bind can also be called
 * directly on a view already inflated from this layout.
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

public final class ScheduleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutScheduleFlightList;

  @NonNull
  public final TextView tvScheduleDay;

  private ScheduleItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutScheduleFlightList, @NonNull TextView tvScheduleDay) {
    this.rootView = rootView;
    this.linearLayoutScheduleFlightList = linearLayoutScheduleFlightList;
    this.tvScheduleDay = tvScheduleDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout root and not parent;
    // attaching happens in the check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.schedule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the labeled block to the error below,
    // with id holding the resource id that was not found.
    int id;
    missingId: {
      id = R.id.linearLayoutScheduleFlightList;
      LinearLayout linearLayoutScheduleFlightList = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutScheduleFlightList == null) {
        break missingId;
      }

      id = R.id.tvScheduleDay;
      TextView tvScheduleDay = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleDay == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException if the view
      // passed to bind is not a LinearLayout.
      return new ScheduleItemBinding((LinearLayout) rootView, linearLayoutScheduleFlightList,
          tvScheduleDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
