/*
 * Builds the view holder for the flight screen. inflate creates the view tree from
 * R.layout.fragment_flight and passes its root to bind, which finds eighteen children by id in a
 * fixed order and hands them, with the root, to the private constructor. The children are two
 * LinearLayouts, six Buttons, a RecyclerView, a SwipeRefreshLayout and eight TextViews. All state
 * lives in final fields, so each binding stays tied to the one tree it was built from, and a new
 * tree needs a new bind.
 */
package com.ixritor.booking.fly_national.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Holds the views of R.layout.fragment_flight. The mb fields are declared as Button, so any Button
 * subclass in the layout (a MaterialButton included) satisfies the lookup.
 */
public final class FragmentFlightBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout, which is narrower than the View that
   * ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind fetches both LinearLayouts first, so a layout missing either one fails before any button
   * is looked up.
   */
  @NonNull
  public final LinearLayout llDataPage;

  @NonNull
  public final LinearLayout llEmptyPage;

  @NonNull
  public final Button mbDecrementAdult;

  @NonNull
  public final Button mbDecrementChild;

  @NonNull
  public final Button mbDecrementInfant;

  @NonNull
  public final Button mbIncrementAdult;

  @NonNull
  public final Button mbIncrementChild;

  @NonNull
  public final Button mbIncrementInfant;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvAdult;

  @NonNull
  public final TextView tvChild;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFlightDate;

  @NonNull
  public final TextView tvFromCity;

  @NonNull
  public final TextView tvInfant;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvToCity;

  private FragmentFlightBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDataPage,
      @NonNull LinearLayout llEmptyPage, @NonNull Button mbDecrementAdult,
      @NonNull Button mbDecrementChild, @NonNull Button mbDecrementInfant,
      @NonNull Button mbIncrementAdult, @NonNull Button mbIncrementChild,
      @NonNull Button mbIncrementInfant, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout srlRefresh, @NonNull TextView tvAdult, @NonNull TextView tvChild,
      @NonNull TextView tvEmail, @NonNull TextView tvFlightDate, @NonNull TextView tvFromCity,
      @NonNull TextView tvInfant, @NonNull TextView tvMobile, @NonNull TextView tvToCity) {
    this.rootView = rootView;
    this.llDataPage = llDataPage;
    this.llEmptyPage = llEmptyPage;
    this.mbDecrementAdult = mbDecrementAdult;
    this.mbDecrementChild = mbDecrementChild;
    this.mbDecrementInfant = mbDecrementInfant;
    this.mbIncrementAdult = mbIncrementAdult;
    this.mbIncrementChild = mbIncrementChild;
    this.mbIncrementInfant = mbIncrementInfant;
    this.recyclerView = recyclerView;
    this.srlRefresh = srlRefresh;
    this.tvAdult = tvAdult;
    this.tvChild = tvChild;
    this.tvEmail = tvEmail;
    this.tvFlightDate = tvFlightDate;
    this.tvFromCity = tvFromCity;
    this.tvInfant = tvInfant;
    this.tvMobile = tvMobile;
    this.tvToCity = tvToCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlightBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached, and its layout params come
    // from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent's layout params apply. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_flight, parent, false);
    // Attaching by hand keeps root as the value passed to bind; letting the inflater attach would
    // return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if the layout lacks an id the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFlightBinding bind(@NonNull View rootView) {
    // Has no initial value; the compiler accepts its use after the block because every break
    // follows an assignment to it.
    int id;
    // id always holds the last id looked up, so a failed lookup is named exactly in the exception
    // below.
    missingId: {
      // The order here decides which missing view is reported: if both llDataPage and tvToCity are
      // absent, only llDataPage is named.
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

      id = R.id.mbDecrementAdult;
      // Button is the declared type, so a view with this id that is not a Button throws
      // ClassCastException on this assignment instead of breaking out.
      Button mbDecrementAdult = ViewBindings.findChildViewById(rootView, id);
      if (mbDecrementAdult == null) {
        break missingId;
      }

      id = R.id.mbDecrementChild;
      Button mbDecrementChild = ViewBindings.findChildViewById(rootView, id);
      if (mbDecrementChild == null) {
        break missingId;
      }

      id = R.id.mbDecrementInfant;
      Button mbDecrementInfant = ViewBindings.findChildViewById(rootView, id);
      if (mbDecrementInfant == null) {
        break missingId;
      }

      id = R.id.mbIncrementAdult;
      Button mbIncrementAdult = ViewBindings.findChildViewById(rootView, id);
      if (mbIncrementAdult == null) {
        break missingId;
      }

      id = R.id.mbIncrementChild;
      Button mbIncrementChild = ViewBindings.findChildViewById(rootView, id);
      if (mbIncrementChild == null) {
        break missingId;
      }

      id = R.id.mbIncrementInfant;
      Button mbIncrementInfant = ViewBindings.findChildViewById(rootView, id);
      if (mbIncrementInfant == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srlRefresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tvAdult;
      TextView tvAdult = ViewBindings.findChildViewById(rootView, id);
      if (tvAdult == null) {
        break missingId;
      }

      id = R.id.tvChild;
      TextView tvChild = ViewBindings.findChildViewById(rootView, id);
      if (tvChild == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvFlightDate;
      TextView tvFlightDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightDate == null) {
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

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvToCity;
      // tvToCity is the last lookup, so getting past this check means all eighteen views were
      // found.
      TextView tvToCity = ViewBindings.findChildViewById(rootView, id);
      if (tvToCity == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentFlightBinding((LinearLayout) rootView, llDataPage, llEmptyPage,
          mbDecrementAdult, mbDecrementChild, mbDecrementInfant, mbIncrementAdult, mbIncrementChild,
          mbIncrementInfant, recyclerView, srlRefresh, tvAdult, tvChild, tvEmail, tvFlightDate,
          tvFromCity, tvInfant, tvMobile, tvToCity);
    }
    // getResourceName gives the full package:type/entry name of the failed id, for example one
    // ending in id/tvMobile when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException carrying that name, so bind never
    // returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
