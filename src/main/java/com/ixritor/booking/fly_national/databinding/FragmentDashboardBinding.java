/*
 * Builds a FragmentDashboardBinding from the dashboard layout. inflate creates the view tree and
 * passes its root to bind, which looks up each child by id and hands the results to the private
 * constructor. A binding can be obtained only through inflate or bind, and bind either returns or
 * throws, with no partial result. The root stays private and is handed out through getRoot.
 */
package com.ixritor.booking.fly_national.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixritor.booking.fly_national.R;

/**
 * Holds the views of R.layout.fragment_dashboard: the six counter TextViews and the refreshable
 * flight list. Every field is non-null once bind returns.
 */
public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCheckIn;

  @NonNull
  public final TextView tvConfirmed;

  @NonNull
  public final TextView tvOnBoard;

  @NonNull
  public final TextView tvWaiting;

  /**
   * Only bind calls this, after every lookup has succeeded, so the arguments arrive non-null.
   */
  private FragmentDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout srlRefresh,
      @NonNull TextView tvBalance, @NonNull TextView tvCancel, @NonNull TextView tvCheckIn,
      @NonNull TextView tvConfirmed, @NonNull TextView tvOnBoard, @NonNull TextView tvWaiting) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.srlRefresh = srlRefresh;
    this.tvBalance = tvBalance;
    this.tvCancel = tvCancel;
    this.tvCheckIn = tvCheckIn;
    this.tvConfirmed = tvConfirmed;
    this.tvOnBoard = tvOnBoard;
    this.tvWaiting = tvWaiting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, because inflating with attach set to true would return the
    // parent rather than the layout root. Attachment happens below, so bind still receives the
    // layout root itself.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the code after it can still read which id failed.
    int id;
    // Lookups run in field order and stop at the first missing id, which id still holds for the
    // message below.
    missingId: {
      id = R.id.recyclerView;
      // If a view has this id but is not a RecyclerView, this assignment throws ClassCastException
      // instead of breaking out.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srlRefresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCheckIn;
      TextView tvCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckIn == null) {
        break missingId;
      }

      id = R.id.tvConfirmed;
      TextView tvConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmed == null) {
        break missingId;
      }

      id = R.id.tvOnBoard;
      TextView tvOnBoard = ViewBindings.findChildViewById(rootView, id);
      if (tvOnBoard == null) {
        break missingId;
      }

      id = R.id.tvWaiting;
      TextView tvWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvWaiting == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentDashboardBinding((LinearLayout) rootView, recyclerView, srlRefresh,
          tvBalance, tvCancel, tvCheckIn, tvConfirmed, tvOnBoard, tvWaiting);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example one
    // ending in id/tvCancel when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the layout entry, and bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
