/*
 * Binds an address-entry form to an AddressEditViewModel in both directions. executeBindings
 * pushes nine LiveData values into eight text fields and a checkbox, and the inverse listeners
 * copy user edits back into the same LiveData objects. Pending work is kept as bits in
 * mDirtyFlags. invalidateAll, setViewModel and the onChangeViewModel handlers set those bits under
 * a lock, and executeBindings snapshots and clears them. Each LiveData is observed through local
 * slot 0 to 8, and onFieldChange routes a slot's change to the handler that sets that slot's bit.
 * A separate bit triggers the pass that installs validators and text watchers.
 */
package app.databinding;

import android.view.View;

import com.app.sugarcosmetics.R;
import validation.BasicValidators;
import validation.NamedRuleValidator;
import address.viewmodel.AddressEditViewModel;

/**
 * Fields such as viewModel, flatNumberEdit, addressEdit and phoneEdit are not declared here; they
 * are inherited through FormBinding.
 */
public class AddressFormBinding3 extends FormBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array. Slots 11
     * to 22 are filled this way, while mapBindings finds slots 0 to 10 through the binding tags on
     * bound views.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.parent, 11);
        sViewsWithIds.put(R.id.card_view_main, 12);
        sViewsWithIds.put(R.id.textinput_update_address_line_two, 13);
        sViewsWithIds.put(R.id.city_hint, 14);
        sViewsWithIds.put(R.id.state_hint, 15);
        sViewsWithIds.put(R.id.textinput_update_address_line_one, 16);
        sViewsWithIds.put(R.id.textinput_update_phone_number, 17);
        sViewsWithIds.put(R.id.textinput_update_pincode, 18);
        sViewsWithIds.put(R.id.textinput_update_last_name, 19);
        sViewsWithIds.put(R.id.textinput_update_first_name, 20);
        sViewsWithIds.put(R.id.submitButton, 21);
        // This id is resolved through another package's R class, so the view in the layout has to
        // carry that exact id for bindings[22] to be filled.
        sViewsWithIds.put(com.razorpay.R.id.progressBar, 22);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 10 is assigned in this class rather than passed up to FormBinding. Its checked state is
     * two-way bound to getIsDefault().
     */
    public final android.widget.CheckBox termsCheckBox;
    // listeners: two-way binding, copy the edited values back into the view model
    public androidx.databinding.InverseBindingListener flatNumberListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(flatNumberEdit);
            AddressEditViewModel viewModel = AddressFormBinding3.this.viewModel;
            // With no view model bound, or a null LiveData, the edit is dropped and nothing is
            // stored; every listener below follows the same rule.
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFlatNumber = viewModel.getName();
                if (viewModelFlatNumber != null) {
                    viewModelFlatNumber.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies addressEdit's text into viewModel.getAddressLine(), which also feeds addressEdit in
     * executeBindings.
     */
    public androidx.databinding.InverseBindingListener addressListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(addressEdit);
            AddressEditViewModel viewModel = AddressFormBinding3.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddressLine = viewModel.getAddressLine();
                if (viewModelAddressLine != null) {
                    viewModelAddressLine.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * cityEdit is paired with viewModel.getMobile() in both directions. Changing the getter on
     * only one side would split the field across two LiveData objects.
     */
    public androidx.databinding.InverseBindingListener cityListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cityEdit);
            AddressEditViewModel viewModel = AddressFormBinding3.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCity = viewModel.getMobile();
                if (viewModelCity != null) {
                    viewModelCity.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * pincodeEdit's text goes to viewModel.getPincode(), which executeBindings reads back for the
     * same view.
     */
    public androidx.databinding.InverseBindingListener pincodeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(pincodeEdit);
            AddressEditViewModel viewModel = AddressFormBinding3.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPincode = viewModel.getPincode();
                if (viewModelPincode != null) {
                    viewModelPincode.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Writes to the public province field directly rather than through a getter, matching the read
     * of the same field in executeBindings.
     */
    public androidx.databinding.InverseBindingListener stateListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(stateEdit);
            AddressEditViewModel viewModel = AddressFormBinding3.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelState = viewModel.province;
                if (viewModelState != null) {
                    viewModelState.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Reads isChecked() rather than text. The boolean is autoboxed into getIsDefault(), and
     * executeBindings unboxes it back with safeUnbox.
     */
    public androidx.databinding.InverseBindingListener termsListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = termsCheckBox.isChecked();
            AddressEditViewModel viewModel = AddressFormBinding3.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsDefault = viewModel.getIsDefault();
                if (viewModelIsDefault != null) {
                    viewModelIsDefault.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * firstNameEdit is paired with viewModel.getState() here and in executeBindings.
     */
    public androidx.databinding.InverseBindingListener firstNameListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstNameEdit);
            AddressEditViewModel viewModel = AddressFormBinding3.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstName = viewModel.getState();
                if (viewModelFirstName != null) {
                    viewModelFirstName.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * lastNameEdit is paired with viewModel.getCity() here and in executeBindings.
     */
    public androidx.databinding.InverseBindingListener lastNameListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(lastNameEdit);
            AddressEditViewModel viewModel = AddressFormBinding3.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLastName = viewModel.getCity();
                if (viewModelLastName != null) {
                    viewModelLastName.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * phoneEdit is paired with viewModel.getLandmark() here and in executeBindings.
     */
    public androidx.databinding.InverseBindingListener phoneListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEdit);
            AddressEditViewModel viewModel = AddressFormBinding3.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMobile = viewModel.getLandmark();
                if (viewModelMobile != null) {
                    viewModelMobile.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated root and collects up to 23 views, by binding tag and by the
     * ids in sViewsWithIds, then hands that array to the three-argument constructor.
     */
    public AddressFormBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public AddressFormBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 passed up is the number of LiveData slots, matching registrations 0 to 8 in
        // executeBindings. Each cast assumes the layout put a view of that type at that index.
        super(bindingComponent, root, 9
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.Button) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (android.widget.ProgressBar) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.appBar.setTag(null);
        this.flatNumberEdit.setTag(null);
        this.addressEdit.setTag(null);
        this.cityEdit.setTag(null);
        this.pincodeEdit.setTag(null);
        this.stateEdit.setTag(null);
        // Slot 0 is the root layout itself.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.termsCheckBox = (android.widget.CheckBox) bindings[10];
        this.termsCheckBox.setTag(null);
        this.firstNameEdit.setTag(null);
        this.lastNameEdit.setTag(null);
        this.phoneEdit.setTag(null);
        // Links the root view to this binding. invalidateAll comes last so the first bind sees
        // every view field already assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 10, yet every value block in executeBindings still runs because
                // each mask includes 0x400; for example, 0x601 = 0x400 | 0x200 | 0x1. Plain
                // assignment replaces the all-ones initial value of mDirtyFlags.
                mDirtyFlags = 0x400L;
        }
        // requestRebind schedules executeBindings rather than running it now, so several
        // invalidations in a row lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the setup bit 0x400.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(AddressEditViewModel ViewModel) {
        // The field is written before the flag is set under the lock, so a pass that sees bit 9
        // also sees the new view model.
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 9 is part of every value mask, so a new view model causes all nine LiveData
            // objects to be re-read and re-registered.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Slot 0 holds the LiveData
        // from getMobile(), slot 1 the one from getName(), and so on as in executeBindings. An
        // unknown slot returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCity((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFlatNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelFirstName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelCheckbox((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelLastName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelPincode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with fieldId 0. That case sets bit 0x2 and returns true, which makes
     * the base class request a rebind; any other fieldId is ignored.
     */
    public final boolean onChangeViewModelFlatNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFlatNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0 maps to bit 0x1. Bits follow slot numbers, not the order the handlers appear in this
     * file.
     */
    public final boolean onChangeViewModelCity(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFirstName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLastName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLastName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 maps to bit 0x100, the highest per-field bit, below the view-model bit 0x200.
     */
    public final boolean onChangeViewModelPincode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPincode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 holds a Boolean LiveData. Setting bit 0x40 refreshes only the checkbox.
     */
    public final boolean onChangeViewModelCheckbox(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCheckbox, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change reported while the views are being
        // updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works with one view model, even if setViewModel
        // runs meanwhile.
        AddressEditViewModel viewModel = this.viewModel;
        java.lang.String viewModelCityGetValue = null;
        java.lang.String viewModelFlatNumberGetValue = null;
        java.lang.String viewModelAddressLineGetValue = null;
        java.lang.String viewModelMobileGetValue = null;
        java.lang.String viewModelFirstNameGetValue = null;
        java.lang.String viewModelStateGetValue = null;
        boolean viewModelIsDefaultGetValue = false;
        java.lang.String viewModelLastNameGetValue = null;
        java.lang.String viewModelPincodeGetValue = null;

        // 0x7ff covers bits 0 to 10. When none are set, no later test can match either, because
        // every later mask lies within 0x7ff.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // Each mask is the field's own bit plus 0x600. The field is re-read when its LiveData
            // changed, when the view model was replaced, or on the setup pass.
            if ((dirtyFlags & 0x601L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCity = null;
                if (viewModel != null) {
                    // read viewModel.city
                    viewModelCity = viewModel.getMobile();
                }
                // Registering even a null LiveData matters: it detaches slot 0 from the previous
                // view model's LiveData, so stale objects stop triggering rebinds.
                updateLiveDataRegistration(0, viewModelCity);

                // A null LiveData or null value leaves the string null, and the later setText then
                // empties the field.
                if (viewModelCity != null) {
                    viewModelCityGetValue = viewModelCity.getValue();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFlatNumber = null;
                if (viewModel != null) {
                    // read viewModel.flatNumber
                    viewModelFlatNumber = viewModel.getName();
                }
                updateLiveDataRegistration(1, viewModelFlatNumber);

                if (viewModelFlatNumber != null) {
                    viewModelFlatNumberGetValue = viewModelFlatNumber.getValue();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddressLine = null;
                if (viewModel != null) {
                    // read viewModel.addressLine
                    viewModelAddressLine = viewModel.getAddressLine();
                }
                updateLiveDataRegistration(2, viewModelAddressLine);

                if (viewModelAddressLine != null) {
                    viewModelAddressLineGetValue = viewModelAddressLine.getValue();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMobile = null;
                if (viewModel != null) {
                    // read viewModel.mobile
                    viewModelMobile = viewModel.getLandmark();
                }
                updateLiveDataRegistration(3, viewModelMobile);

                if (viewModelMobile != null) {
                    viewModelMobileGetValue = viewModelMobile.getValue();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstName = null;
                if (viewModel != null) {
                    // read viewModel.firstName
                    viewModelFirstName = viewModel.getState();
                }
                updateLiveDataRegistration(4, viewModelFirstName);

                if (viewModelFirstName != null) {
                    viewModelFirstNameGetValue = viewModelFirstName.getValue();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelState = null;
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.province;
                }
                updateLiveDataRegistration(5, viewModelState);

                if (viewModelState != null) {
                    viewModelStateGetValue = viewModelState.getValue();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsDefault = null;
                if (viewModel != null) {
                    // read viewModel.isDefault
                    viewModelIsDefault = viewModel.getIsDefault();
                }
                updateLiveDataRegistration(6, viewModelIsDefault);

                // safeUnbox turns a missing LiveData or a null value into false, so the checkbox
                // ends up unchecked instead of the unboxing throwing.
                viewModelIsDefaultGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsDefault != null ? viewModelIsDefault.getValue() : null);
            }
            if ((dirtyFlags & 0x680L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLastName = null;
                if (viewModel != null) {
                    // read viewModel.lastName
                    viewModelLastName = viewModel.getCity();
                }
                updateLiveDataRegistration(7, viewModelLastName);

                if (viewModelLastName != null) {
                    viewModelLastNameGetValue = viewModelLastName.getValue();
                }
            }
            if ((dirtyFlags & 0x700L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPincode = null;
                if (viewModel != null) {
                    // read viewModel.pincode
                    viewModelPincode = viewModel.getPincode();
                }
                updateLiveDataRegistration(8, viewModelPincode);

                if (viewModelPincode != null) {
                    viewModelPincodeGetValue = viewModelPincode.getValue();
                }
            }
        }

        if ((dirtyFlags & 0x602L) != 0) {
            // setText returns without touching the view when the text is unchanged. That stops the
            // watcher, listener, LiveData and rebind cycle after one round.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.flatNumberEdit, viewModelFlatNumberGetValue);
        }
        // Runs on any pass with bit 10 set: the first pass after construction and the pass after
        // each later invalidateAll. Each such pass re-applies every validator and watcher below.
        if ((dirtyFlags & 0x400L) != 0) {
            // one-time setup of validators and text watchers
            BasicValidators.applyEmptyRule(this.flatNumberEdit, true, this.flatNumberEdit.getResources().getString(R.string.title_flat_number_is_empty_error), false);
            // The watcher passes null for the before, on and after callbacks, so each text change
            // only runs the inverse listener that copies the text into the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.flatNumberEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, flatNumberListener);
            // Flat number, address, city and state are capped at 130 characters, with no custom
            // message passed.
            BasicValidators.applyMaxLengthRule(this.flatNumberEdit, 130, (java.lang.String)null, false);
            NamedRuleValidator.applyNamedRule(this.flatNumberEdit, null, null, true);
            BasicValidators.applyEmptyRule(this.addressEdit, true, this.addressEdit.getResources().getString(R.string.title_address_is_empty_error), false);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addressListener);
            BasicValidators.applyMaxLengthRule(this.addressEdit, 130, (java.lang.String)null, false);
            NamedRuleValidator.applyNamedRule(this.addressEdit, null, null, true);
            BasicValidators.applyEmptyRule(this.cityEdit, true, this.cityEdit.getResources().getString(R.string.title_city_is_empty_error), false);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cityEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cityListener);
            BasicValidators.applyMaxLengthRule(this.cityEdit, 130, (java.lang.String)null, false);
            NamedRuleValidator.applyNamedRule(this.cityEdit, null, null, true);
            BasicValidators.applyEmptyRule(this.pincodeEdit, true, this.pincodeEdit.getResources().getString(R.string.title_pincode_is_empty_error), false);
            // Pincode has both a minimum and a maximum length of 6, so only exactly six characters
            // satisfy both rules. Both rules share one error string.
            BasicValidators.applyMaxLengthRule(this.pincodeEdit, 6, this.pincodeEdit.getResources().getString(R.string.title_pincode_should_valid_error), false);
            BasicValidators.applyMinLengthRule(this.pincodeEdit, 6, this.pincodeEdit.getResources().getString(R.string.title_pincode_should_valid_error), false);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pincodeEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pincodeListener);
            NamedRuleValidator.applyNamedRule(this.pincodeEdit, null, null, true);
            BasicValidators.applyEmptyRule(this.stateEdit, true, this.stateEdit.getResources().getString(R.string.title_state_is_empty_error), false);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.stateEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, stateListener);
            BasicValidators.applyMaxLengthRule(this.stateEdit, 130, (java.lang.String)null, false);
            NamedRuleValidator.applyNamedRule(this.stateEdit, null, null, true);
            // With a null OnCheckedChangeListener, termsListener is the only code reacting to
            // check changes.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.termsCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener) null, termsListener);
            BasicValidators.applyEmptyRule(this.firstNameEdit, true, this.firstNameEdit.getResources().getString(R.string.title_first_name_is_empty_error), false);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstNameListener);
            // First and last names are limited to 30 characters.
            BasicValidators.applyMaxLengthRule(this.firstNameEdit, 30, (java.lang.String)null, false);
            NamedRuleValidator.applyNamedRule(this.firstNameEdit, null, null, true);
            BasicValidators.applyEmptyRule(this.lastNameEdit, true, this.lastNameEdit.getResources().getString(R.string.title_last_name_is_empty_error), false);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastNameListener);
            BasicValidators.applyMaxLengthRule(this.lastNameEdit, 30, (java.lang.String)null, false);
            NamedRuleValidator.applyNamedRule(this.lastNameEdit, null, null, true);
            BasicValidators.applyEmptyRule(this.phoneEdit, true, this.phoneEdit.getResources().getString(R.string.title_phone_number_is_empty_error), false);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneListener);
            // Like pincode, phone needs exactly 10 characters because the minimum and maximum are
            // both 10. No error string is passed for either rule.
            BasicValidators.applyMaxLengthRule(this.phoneEdit, 10, (java.lang.String)null, false);
            BasicValidators.applyMinLengthRule(this.phoneEdit, 10, (java.lang.String)null, false);
            NamedRuleValidator.applyNamedRule(this.phoneEdit, null, null, true);
        }
        // These setText calls run after the watchers above are attached, so on the first pass they
        // can fire the inverse listeners. The write-back carries the same text and ends at
        // setText's unchanged-text check.
        if ((dirtyFlags & 0x604L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressEdit, viewModelAddressLineGetValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityEdit, viewModelCityGetValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pincodeEdit, viewModelPincodeGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateEdit, viewModelStateGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.termsCheckBox, viewModelIsDefaultGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameEdit, viewModelFirstNameGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameEdit, viewModelLastNameGetValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEdit, viewModelMobileGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.city
        flag 1 (0x2L): viewModel.flatNumber
        flag 2 (0x4L): viewModel.addressLine
        flag 3 (0x8L): viewModel.mobile
        flag 4 (0x10L): viewModel.firstName
        flag 5 (0x20L): viewModel.state
        flag 6 (0x40L): viewModel.isDefault
        flag 7 (0x80L): viewModel.lastName
        flag 8 (0x100L): viewModel.pincode
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): one-time setup of validators and listeners
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts only the viewModel variable id; any other id returns false and changes nothing.
        // A non-null value of another type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            setViewModel((AddressEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
