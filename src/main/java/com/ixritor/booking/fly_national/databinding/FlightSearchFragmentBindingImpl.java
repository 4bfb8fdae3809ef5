/*
 * Keeps the two city fields of the search screen and a FlightSearchViewModel in sync in both
 * directions. Setting the view model, or a change in its fromCity or toCity LiveData, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then clears the bits under the object lock,
 * re-registers observation of the current LiveData objects, and copies their values into
 * txtFromCity and txtToCity. In the other direction, text watchers installed on the first full
 * binding call the two InverseBindingListener fields, which write the typed text back into the
 * matching LiveData.
 */
package com.ixritor.booking.fly_national.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.ixritor.booking.fly_national.BR;
import com.ixritor.booking.fly_national.R;

public class FlightSearchFragmentBindingImpl extends FlightSearchFragmentBinding  {

    /**
     * There are no included layouts, so none are resolved when views are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps IDs of views without binding expressions to their slots in the bindings array (3 to
        // 6); slots 0 to 2 hold the root and the two city fields, which are not listed here and
        // are found by mapBindings through the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.textView2, 4);
        sViewsWithIds.put(R.id.dateField, 5);
        sViewsWithIds.put(R.id.btn_flight_search, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FlightSearchFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6 of the bindings array, matching the highest index, 6, used
        // for the search button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FlightSearchFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: observation slot 0 for fromCity and slot 1 for toCity, the same
        // numbers that onFieldChange switches on and updateLiveDataRegistration uses.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.AutoCompleteTextView) bindings[1]
            , (android.widget.AutoCompleteTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to find the bound views, leaving only the root tag
        // set below.
        this.mboundView0.setTag(null);
        this.txtFromCity.setTag(null);
        this.txtToCity.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, which installs the watchers and the initial text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because flag 3 alone matches both masks
                // 0xd and 0xe in executeBindings, so every part is rebound; for example 0x8 & 0xd
                // = 0x8, which is non-zero.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including flag 3 after invalidateAll, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is recognized; any other ID returns false and the value is ignored.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixritor.booking.fly_national.ui.home.flight_search.FlightSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixritor.booking.fly_national.ui.home.flight_search.FlightSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 2 (0x4) lies in both masks 0xd and 0xe, so a new view model refreshes both city
            // fields and moves both LiveData observations to the new objects.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding that the viewModel property changed, then asks for a
        // pass to process the pending bits.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observation slot given to updateLiveDataRegistration, 0 for fromCity
        // and 1 for toCity; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFromCity((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelToCity((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFromCity(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFromCity, int fieldId) {
        // Only fieldId 0 sets the dirty bit and returns true; any other fieldId counts as no
        // change.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelToCity(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelToCity, int fieldId) {
        // Same rule as for fromCity, but sets flag 1 (0x2) instead.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and resets them under the lock, so a change arriving
        // during this pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelToCityGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFromCity = null;
        // Reads mViewModel once, so the whole pass uses a single view model even if setViewModel
        // runs meanwhile.
        com.ixritor.booking.fly_national.ui.home.flight_search.FlightSearchViewModel viewModel = mViewModel;
        java.lang.String viewModelFromCityGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelToCity = null;

        // 0xf covers all four flags; when none is set, nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is flags 0, 2 and 3: fromCity changed, the view model was replaced, or a full
            // invalidation occurred.
            if ((dirtyFlags & 0xdL) != 0) {

                // With a null view model, viewModelFromCity stays null, so the registration below
                // drops the old observation and the field receives null text.
                if (viewModel != null) {
                    // read viewModel.fromCity
                    viewModelFromCity = viewModel.getFromCity();
                }
                // Moves observation slot 0 to the current LiveData, so later value changes reach
                // onChangeViewModelFromCity.
                updateLiveDataRegistration(0, viewModelFromCity);


                if (viewModelFromCity != null) {
                    // read viewModel.fromCity.getValue()
                    viewModelFromCityGetValue = viewModelFromCity.getValue();
                }
            }
            // 0xe is flags 1, 2 and 3; this is the toCity counterpart of the block above.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.toCity
                    viewModelToCity = viewModel.getToCity();
                }
                updateLiveDataRegistration(1, viewModelToCity);


                if (viewModelToCity != null) {
                    // read viewModel.toCity.getValue()
                    viewModelToCityGetValue = viewModelToCity.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFromCity, viewModelFromCityGetValue);
        }
        // Watchers are installed only on a full invalidation, which the constructor triggers, so
        // they are set once and not on every value change.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtFromCity, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtFromCityandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtToCity, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtToCityandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtToCity, viewModelToCityGetValue);
        }
    }
    // Listener Stub Implementations
    private InverseBindingListener txtFromCityandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change in txtFromCity and pushes the text into viewModel.fromCity;
        // with no view model or a null LiveData, the text is not stored. The write changes the
        // observed LiveData, so flag 0 is set and a later pass hands the same string back to
        // setText.
        @Override
        public void onChange() {
            // Inverse of viewModel.fromCity.getValue()
            //         is viewModel.fromCity.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtFromCity);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.fromCity
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFromCity = null;
            // viewModel
            com.ixritor.booking.fly_national.ui.home.flight_search.FlightSearchViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelFromCity = viewModel.getFromCity();

                viewModelJavaLangObjectNull = (viewModelFromCity) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelFromCity.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Counterpart for txtToCity and viewModel.toCity; an observed write sets flag 1.
     */
    private InverseBindingListener txtToCityandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.toCity.getValue()
            //         is viewModel.toCity.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtToCity);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.ixritor.booking.fly_national.ui.home.flight_search.FlightSearchViewModel viewModel = mViewModel;
            // viewModel.toCity
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelToCity = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelToCity = viewModel.getToCity();

                viewModelJavaLangObjectNull = (viewModelToCity) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelToCity.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.fromCity
        flag 1 (0x2L): viewModel.toCity
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
