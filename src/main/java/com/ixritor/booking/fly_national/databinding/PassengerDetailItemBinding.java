/*
 * Binds one passenger detail row, a LinearLayout holding three TextViews, and exposes them as
 * final fields. Each inflate overload passes the new view to bind, which finds the three children
 * in order and returns a binding only when all of them exist. A missing child ends in a
 * NullPointerException naming its resource ID.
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

public final class PassengerDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPassengerCount;

  @NonNull
  public final TextView tvPassengerName;

  @NonNull
  public final TextView tvPassengerType;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup succeeds; no
   * field is ever null.
   */
  private PassengerDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPassengerCount, @NonNull TextView tvPassengerName,
      @NonNull TextView tvPassengerType) {
    this.rootView = rootView;
    this.tvPassengerCount = tvPassengerCount;
    this.tvPassengerName = tvPassengerName;
    this.tvPassengerType = tvPassengerType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the root's layout parameters; attaching is done separately, and with
    // attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.passenger_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the return and leaves id set to the lookup that came back
    // null, and the two lines after the block turn it into the resource name for the message.
    missingId: {
      id = R.id.tvPassengerCount;
      TextView tvPassengerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerCount == null) {
        break missingId;
      }

      id = R.id.tvPassengerName;
      TextView tvPassengerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerName == null) {
        break missingId;
      }

      id = R.id.tvPassengerType;
      TextView tvPassengerType = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerType == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; otherwise this cast throws ClassCastException even
      // though all three lookups succeeded.
      return new PassengerDetailItemBinding((LinearLayout) rootView, tvPassengerCount,
          tvPassengerName, tvPassengerType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
