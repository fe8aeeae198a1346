/*
 * Binds eight text inputs and a checkbox two-way to the MutableLiveData fields of a
 * CheckoutAddressViewModel. Edits flow from each input's text watcher, or the checkbox listener,
 * into one LiveData. LiveData changes flow back through onFieldChange, which sets a bit in
 * mDirtyFlags, and then executeBindings, which pushes the current values into the views. Bits 0 to
 * 8 stand for the nine LiveData, bit 9 (512) for a new view model and bit 10 (1024) for a full
 * rebind, which also attaches the validation rules and watchers. executeBindings and the setters
 * touch mDirtyFlags only under a lock on this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import address.viewmodel.CheckoutAddressViewModel;
import validation.BasicValidators;
import validation.NamedRuleValidator;

public class AddressFormBinding extends AbstractAddressFormBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 11 to 22 of the 23-entry bindings array that mapBindings fills; slots
     * 0 to 10 are the tagged views that carry bound values. The constructor casts each slot to a
     * fixed view type, so an index here must match the cast it is read with.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parent, 11);
        sViewsWithIds.put(R.id.card_view_main, 12);
        sViewsWithIds.put(R.id.textinput_first_name, 13);
        sViewsWithIds.put(R.id.textinput_last_name, 14);
        sViewsWithIds.put(R.id.textinput_phone_number, 15);
        sViewsWithIds.put(R.id.textinput_address_line_one, 16);
        sViewsWithIds.put(R.id.textinput_address_line_two, 17);
        sViewsWithIds.put(R.id.textinput_pincode, 18);
        sViewsWithIds.put(R.id.textinput_state, 19);
        sViewsWithIds.put(R.id.textinput_city, 20);
        sViewsWithIds.put(R.id.button_save, 21);
        // This id comes from the Razorpay library's R class rather than the app's.
        sViewsWithIds.put(com.razorpay.R.id.progressBar, 22);
    }


    /**
     * The layout root, read from slot 0 of the bindings array.
     */
    public final ConstraintLayout rootView;

    /**
     * Static accessor that saveCheckedListener uses to reach the checkbox of the binding it
     * belongs to.
     */
    public static CheckBox getCheckBox(AddressFormBinding binding) {
        return binding.saveCheckBox;
    }

    /**
     * Read from slot 10; its checked state is bound two-way to getIsDefault().
     */
    public final CheckBox saveCheckBox;
    /**
     * Two-way path from the first-name input into the view model. The text watcher calls onChange
     * on each text change, and the current text is stored into getState(), the same LiveData that
     * executeBindings reads under bit 8 to fill this input. setValue runs on the thread the
     * watcher fires on, the main thread. With no view model, or a null LiveData, the edit stays in
     * the view only.
     */
    public InverseBindingListener firstNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(AddressFormBinding.this.firstNameInput);
            CheckoutAddressViewModel viewModel = AddressFormBinding.this.mViewModel;
            boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNotNull = viewModel != null;
            if (androidxDatabindingViewDataBindingSafeUnboxViewModelNotNull) {
                MutableLiveData<String> setter = viewModel.getState();
                boolean androidxDatabindingViewDataBindingSafeUnboxSetterNotNull = setter != null;
                if (androidxDatabindingViewDataBindingSafeUnboxSetterNotNull) {
                    setter.setValue(textValue);
                }
            }
        }
    };
    /**
     * Stores the last-name input's text into getCity(), the LiveData that executeBindings reads
     * under bit 4 to fill this same input.
     */
    public InverseBindingListener lastNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(AddressFormBinding.this.lastNameInput);
            CheckoutAddressViewModel viewModel = AddressFormBinding.this.mViewModel;
            boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNotNull = viewModel != null;
            if (androidxDatabindingViewDataBindingSafeUnboxViewModelNotNull) {
                MutableLiveData<String> setter = viewModel.getCity();
                boolean androidxDatabindingViewDataBindingSafeUnboxSetterNotNull = setter != null;
                if (androidxDatabindingViewDataBindingSafeUnboxSetterNotNull) {
                    setter.setValue(textValue);
                }
            }
        }
    };
    /**
     * Stores the flat-number input's text into getName(), which is registered at local id 6 under
     * bit 64.
     */
    public InverseBindingListener flatNumberListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(AddressFormBinding.this.flatNumberInput);
            CheckoutAddressViewModel viewModel = AddressFormBinding.this.mViewModel;
            boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNotNull = viewModel != null;
            if (androidxDatabindingViewDataBindingSafeUnboxViewModelNotNull) {
                MutableLiveData<String> setter = viewModel.getName();
                boolean androidxDatabindingViewDataBindingSafeUnboxSetterNotNull = setter != null;
                if (androidxDatabindingViewDataBindingSafeUnboxSetterNotNull) {
                    setter.setValue(textValue);
                }
            }
        }
    };
    /**
     * Stores the address input's text into getAddressLine(), which is registered at local id 0
     * under bit 1.
     */
    public InverseBindingListener addressListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(AddressFormBinding.this.addressInput);
            CheckoutAddressViewModel viewModel = AddressFormBinding.this.mViewModel;
            boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNotNull = viewModel != null;
            if (androidxDatabindingViewDataBindingSafeUnboxViewModelNotNull) {
                MutableLiveData<String> setter = viewModel.getAddressLine();
                boolean androidxDatabindingViewDataBindingSafeUnboxSetterNotNull = setter != null;
                if (androidxDatabindingViewDataBindingSafeUnboxSetterNotNull) {
                    setter.setValue(textValue);
                }
            }
        }
    };
    /**
     * Stores the city input's text into getMobile(), which is registered at local id 8 under bit
     * 256.
     */
    public InverseBindingListener cityListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(AddressFormBinding.this.cityInput);
            CheckoutAddressViewModel viewModel = AddressFormBinding.this.mViewModel;
            boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNotNull = viewModel != null;
            if (androidxDatabindingViewDataBindingSafeUnboxViewModelNotNull) {
                MutableLiveData<String> setter = viewModel.getMobile();
                boolean androidxDatabindingViewDataBindingSafeUnboxSetterNotNull = setter != null;
                if (androidxDatabindingViewDataBindingSafeUnboxSetterNotNull) {
                    setter.setValue(textValue);
                }
            }
        }
    };
    /**
     * Stores the phone-number input's text into getLandmark(), which is registered at local id 1
     * under bit 2.
     */
    public InverseBindingListener phoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(AddressFormBinding.this.phoneNumberInput);
            CheckoutAddressViewModel viewModel = AddressFormBinding.this.mViewModel;
            boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNotNull = viewModel != null;
            if (androidxDatabindingViewDataBindingSafeUnboxViewModelNotNull) {
                MutableLiveData<String> setter = viewModel.getLandmark();
                boolean androidxDatabindingViewDataBindingSafeUnboxSetterNotNull = setter != null;
                if (androidxDatabindingViewDataBindingSafeUnboxSetterNotNull) {
                    setter.setValue(textValue);
                }
            }
        }
    };
    /**
     * Stores the pincode input's text into getAlternateMobile(), which is registered at local id 7
     * under bit 128.
     */
    public InverseBindingListener pincodeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(AddressFormBinding.this.pincodeInput);
            CheckoutAddressViewModel viewModel = AddressFormBinding.this.mViewModel;
            boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNotNull = viewModel != null;
            if (androidxDatabindingViewDataBindingSafeUnboxViewModelNotNull) {
                MutableLiveData<String> setter = viewModel.getAlternateMobile();
                boolean androidxDatabindingViewDataBindingSafeUnboxSetterNotNull = setter != null;
                if (androidxDatabindingViewDataBindingSafeUnboxSetterNotNull) {
                    setter.setValue(textValue);
                }
            }
        }
    };
    /**
     * Stores the state input's text into getLocality(), which is registered at local id 4 under
     * bit 16.
     */
    public InverseBindingListener stateListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(AddressFormBinding.this.stateInput);
            CheckoutAddressViewModel viewModel = AddressFormBinding.this.mViewModel;
            boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNotNull = viewModel != null;
            if (androidxDatabindingViewDataBindingSafeUnboxViewModelNotNull) {
                MutableLiveData<String> setter = viewModel.getLocality();
                boolean androidxDatabindingViewDataBindingSafeUnboxSetterNotNull = setter != null;
                if (androidxDatabindingViewDataBindingSafeUnboxSetterNotNull) {
                    setter.setValue(textValue);
                }
            }
        }
    };
    /**
     * Checkbox counterpart of the text listeners. CompoundButtonBindingAdapter calls it when the
     * checked state changes, and the boolean is stored into getIsDefault(), which is registered at
     * local id 5 under bit 32. Both null checks skip the write when there is nowhere to put it.
     */
    public InverseBindingListener saveCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = AddressFormBinding.getCheckBox(AddressFormBinding.this).isChecked();
            CheckoutAddressViewModel viewModel = AddressFormBinding.this.mViewModel;
            boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNotNull = viewModel != null;
            if (androidxDatabindingViewDataBindingSafeUnboxViewModelNotNull) {
                MutableLiveData<Boolean> setter = viewModel.getIsDefault();
                boolean androidxDatabindingViewDataBindingSafeUnboxSetterNotNull = setter != null;
                if (androidxDatabindingViewDataBindingSafeUnboxSetterNotNull) {
                    setter.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Bit set of pending work: bits 0 to 8 (values 1 to 256) each mark one changed LiveData, bit 9
     * (512) marks a new view model and bit 10 (1024) marks a full rebind. It starts at -1, with
     * all bits set, but the constructor's invalidateAll replaces that with 1024 before any binding
     * pass.
     */
    public long mDirtyFlags = -1L;
    /**
     * mapBindings walks the inflated layout into 23 slots, matching tagged views and the ids in
     * sViewsWithIds, and the resulting array is handed to the other constructor.
     */
    public AddressFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * The 9 passed to the superclass is the number of LiveData observed through
     * updateLiveDataRegistration, local ids 0 to 8. Clearing the tags removes the markers
     * mapBindings used to find the views. invalidateAll ends construction by scheduling the first
     * full pass.
     */
    public AddressFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
                , (AppBarLayout) bindings[1], (Button) bindings[21], (CardView) bindings[12], (TextInputEditText) bindings[2]
                , (TextInputEditText) bindings[3], (TextInputEditText) bindings[5], (TextInputEditText) bindings[6], (TextInputEditText) bindings[9]
                , (TextInputEditText) bindings[4], (TextInputEditText) bindings[7], (TextInputEditText) bindings[8], (NestedScrollView) bindings[11]
                , (ProgressBar) bindings[22], (TextInputLayout) bindings[16], (TextInputLayout) bindings[17], (TextInputLayout) bindings[20]
                , (TextInputLayout) bindings[13], (TextInputLayout) bindings[14], (TextInputLayout) bindings[15], (TextInputLayout) bindings[18]
                , (TextInputLayout) bindings[19]);
        this.appBarLayout.setTag(null);
        this.firstNameInput.setTag(null);
        this.lastNameInput.setTag(null);
        this.flatNumberInput.setTag(null);
        this.addressInput.setTag(null);
        this.cityInput.setTag(null);
        this.phoneNumberInput.setTag(null);
        this.pincodeInput.setTag(null);
        this.stateInput.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.saveCheckBox = (CheckBox) bindings[10];
        this.saveCheckBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The pending bits are copied and cleared inside the lock. A change that arrives while the
        // views are being updated therefore sets a fresh bit and leads to another pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // A null view model leaves every value at its default here: null text and an unchecked
        // box.
        CheckoutAddressViewModel viewModel = this.mViewModel;
        String viewModelAddressValueString = null;
        String viewModelPhoneValueString = null;
        String viewModelLastNameValueString = null;
        String viewModelFirstNameValueString = null;
        String viewModelStateValueString = null;
        boolean viewModelSaveCheckedValueBoolean = false;
        String viewModelFlatNumberValueString = null;
        String viewModelPincodeValueString = null;
        String viewModelCityValueString = null;
        // 2047 covers bits 0 to 10, so this block runs whenever anything at all is pending.
        if ((dirtyFlags & 2047) != 0) {


            // Each mask is its own LiveData bit plus 512 and 1024. The value is therefore read
            // again when that LiveData changed, when the view model was replaced or when a full
            // rebind was requested; for example, 1537 is 1 + 512 + 1024 for getAddressLine().
            if ((dirtyFlags & 1537) != 0) {
                LiveData<String> viewModelAddress = null;
                if (viewModel != null) {
                    viewModelAddress = viewModel.getAddressLine();
                }
                // Re-registering at local id 0 moves the observer onto the current LiveData and
                // drops the one from a replaced view model, so later changes arrive through
                // onFieldChange case 0.
                this.updateLiveDataRegistration(0, viewModelAddress);


                if (viewModelAddress != null) {
                    viewModelAddressValueString = viewModelAddress.getValue();
                }
            }
            if ((dirtyFlags & 1538) != 0) {
                LiveData<String> viewModelPhoneNumber = null;
                if (viewModel != null) {
                    viewModelPhoneNumber = viewModel.getLandmark();
                }
                // Local id 1 ties getLandmark() to bit 2 and to the phone-number input.
                this.updateLiveDataRegistration(1, viewModelPhoneNumber);


                if (viewModelPhoneNumber != null) {
                    viewModelPhoneValueString = viewModelPhoneNumber.getValue();
                }
            }
            if ((dirtyFlags & 1540) != 0) {
                LiveData<String> viewModelLastName = null;
                if (viewModel != null) {
                    viewModelLastName = viewModel.getCity();
                }
                // Local id 2 ties getCity() to bit 4 and to the last-name input.
                this.updateLiveDataRegistration(2, viewModelLastName);


                if (viewModelLastName != null) {
                    viewModelLastNameValueString = viewModelLastName.getValue();
                }
            }
            if ((dirtyFlags & 1544) != 0) {
                LiveData<String> viewModelFirstName = null;
                if (viewModel != null) {
                    viewModelFirstName = viewModel.getState();
                }
                // Local id 3 ties getState() to bit 8 and to the first-name input.
                this.updateLiveDataRegistration(3, viewModelFirstName);


                if (viewModelFirstName != null) {
                    viewModelFirstNameValueString = viewModelFirstName.getValue();
                }
            }
            if ((dirtyFlags & 1552) != 0) {
                LiveData<String> viewModelState = null;
                if (viewModel != null) {
                    viewModelState = viewModel.getLocality();
                }
                // Local id 4 ties getLocality() to bit 16 and to the state input.
                this.updateLiveDataRegistration(4, viewModelState);


                if (viewModelState != null) {
                    viewModelStateValueString = viewModelState.getValue();
                }
            }
            if ((dirtyFlags & 1568) != 0) {
                LiveData<Boolean> viewModelSaveChecked = null;
                if (viewModel != null) {
                    viewModelSaveChecked = viewModel.getIsDefault();
                }
                this.updateLiveDataRegistration(5, viewModelSaveChecked);


                // safeUnbox turns a missing LiveData or a null value into false, so the checkbox
                // is cleared instead of an unboxing exception being thrown.
                viewModelSaveCheckedValueBoolean = ViewDataBinding.safeUnbox(viewModelSaveChecked != null ? viewModelSaveChecked.getValue() : null);
            }
            if ((dirtyFlags & 1600) != 0) {
                LiveData<String> viewModelFlatNumber = null;
                if (viewModel != null) {
                    viewModelFlatNumber = viewModel.getName();
                }
                // Local id 6 ties getName() to bit 64 and to the flat-number input.
                this.updateLiveDataRegistration(6, viewModelFlatNumber);


                if (viewModelFlatNumber != null) {
                    viewModelFlatNumberValueString = viewModelFlatNumber.getValue();
                }
            }
            if ((dirtyFlags & 1664) != 0) {
                LiveData<String> viewModelPincode = null;
                if (viewModel != null) {
                    viewModelPincode = viewModel.getAlternateMobile();
                }
                // Local id 7 ties getAlternateMobile() to bit 128 and to the pincode input.
                this.updateLiveDataRegistration(7, viewModelPincode);


                if (viewModelPincode != null) {
                    viewModelPincodeValueString = viewModelPincode.getValue();
                }
            }
            if ((dirtyFlags & 1792) != 0) {
                LiveData<String> viewModelCity = null;
                if (viewModel != null) {
                    viewModelCity = viewModel.getMobile();
                }
                // Local id 8 ties getMobile() to bit 256 and to the city input.
                this.updateLiveDataRegistration(8, viewModelCity);


                if (viewModelCity != null) {
                    viewModelCityValueString = viewModelCity.getValue();
                }
            }
        }
        if ((dirtyFlags & 1544) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when its text already equals
            // the new value. This keeps a watcher-driven LiveData update from writing the same
            // text back and firing the watcher again.
            TextViewBindingAdapter.setText(this.firstNameInput, viewModelFirstNameValueString);
        }
        // A full rebind attaches the validation rules and the two-way listeners
        if ((dirtyFlags & 1024) != 0) {
            // This block runs only for bit 1024, which invalidateAll sets. setViewModel alone (bit
            // 512) refreshes the values but does not attach the rules or watchers again.
            BasicValidators.applyEmptyRule(this.firstNameInput, true, this.firstNameInput.getResources().getString(R.string.title_first_name_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.firstNameInput, null, null, null, this.firstNameListener);
            // Both name inputs get a maximum length of 30, while the flat-number, address, city
            // and state inputs get 130.
            BasicValidators.applyMaxLengthRule(this.firstNameInput, 30, null, false);
            NamedRuleValidator.applyNamedRule(this.firstNameInput, null, null, true);
            BasicValidators.applyEmptyRule(this.lastNameInput, true, this.lastNameInput.getResources().getString(R.string.title_last_name_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null, null, null, this.lastNameListener);
            BasicValidators.applyMaxLengthRule(this.lastNameInput, 30, null, false);
            NamedRuleValidator.applyNamedRule(this.lastNameInput, null, null, true);
            BasicValidators.applyEmptyRule(this.flatNumberInput, true, this.flatNumberInput.getResources().getString(R.string.title_flat_number_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.flatNumberInput, null, null, null, this.flatNumberListener);
            BasicValidators.applyMaxLengthRule(this.flatNumberInput, 130, null, false);
            NamedRuleValidator.applyNamedRule(this.flatNumberInput, null, null, true);
            BasicValidators.applyEmptyRule(this.addressInput, true, this.addressInput.getResources().getString(R.string.title_address_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.addressInput, null, null, null, this.addressListener);
            BasicValidators.applyMaxLengthRule(this.addressInput, 130, null, false);
            NamedRuleValidator.applyNamedRule(this.addressInput, null, null, true);
            BasicValidators.applyEmptyRule(this.cityInput, true, this.cityInput.getResources().getString(R.string.title_city_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.cityInput, null, null, null, this.cityListener);
            BasicValidators.applyMaxLengthRule(this.cityInput, 130, null, false);
            NamedRuleValidator.applyNamedRule(this.cityInput, null, null, true);
            BasicValidators.applyEmptyRule(this.phoneNumberInput, true, this.phoneNumberInput.getResources().getString(R.string.title_phone_number_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.phoneNumberInput, null, null, null, this.phoneListener);
            // The phone-number input gets 10 as both its maximum and its minimum length, with no
            // custom message.
            BasicValidators.applyMaxLengthRule(this.phoneNumberInput, 10, null, false);
            BasicValidators.applyMinLengthRule(this.phoneNumberInput, 10, null, false);
            NamedRuleValidator.applyNamedRule(this.phoneNumberInput, null, null, true);
            BasicValidators.applyEmptyRule(this.pincodeInput, true, this.pincodeInput.getResources().getString(R.string.title_pincode_is_empty_error), false);
            // The pincode input gets 6 as both bounds and one shared error message for either. Its
            // text watcher is attached only after these rules, unlike the other inputs.
            BasicValidators.applyMaxLengthRule(this.pincodeInput, 6, this.pincodeInput.getResources().getString(R.string.title_pincode_should_valid_error), false);
            BasicValidators.applyMinLengthRule(this.pincodeInput, 6, this.pincodeInput.getResources().getString(R.string.title_pincode_should_valid_error), false);
            TextViewBindingAdapter.setTextWatcher(this.pincodeInput, null, null, null, this.pincodeListener);
            NamedRuleValidator.applyNamedRule(this.pincodeInput, null, null, true);
            BasicValidators.applyEmptyRule(this.stateInput, true, this.stateInput.getResources().getString(R.string.title_state_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.stateInput, null, null, null, this.stateListener);
            BasicValidators.applyMaxLengthRule(this.stateInput, 130, null, false);
            NamedRuleValidator.applyNamedRule(this.stateInput, null, null, true);
            // Checkbox changes reach getIsDefault() through saveCheckedListener; no plain change
            // listener is passed.
            CompoundButtonBindingAdapter.setListeners(this.saveCheckBox, null, this.saveCheckedListener);
        }
        if ((dirtyFlags & 1540) != 0) {
            TextViewBindingAdapter.setText(this.lastNameInput, viewModelLastNameValueString);
        }
        if ((dirtyFlags & 1600) != 0) {
            TextViewBindingAdapter.setText(this.flatNumberInput, viewModelFlatNumberValueString);
        }
        if ((dirtyFlags & 1537) != 0) {
            TextViewBindingAdapter.setText(this.addressInput, viewModelAddressValueString);
        }
        if ((dirtyFlags & 1792) != 0) {
            TextViewBindingAdapter.setText(this.cityInput, viewModelCityValueString);
        }
        if ((dirtyFlags & 1538) != 0) {
            TextViewBindingAdapter.setText(this.phoneNumberInput, viewModelPhoneValueString);
        }
        if ((dirtyFlags & 1664) != 0) {
            TextViewBindingAdapter.setText(this.pincodeInput, viewModelPincodeValueString);
        }
        if ((dirtyFlags & 1552) != 0) {
            TextViewBindingAdapter.setText(this.stateInput, viewModelStateValueString);
        }
        if ((dirtyFlags & 1568) != 0) {
            // This runs for bit 32 and also on a full rebind or a new view model, since 1568
            // includes 512 and 1024.
            CompoundButtonBindingAdapter.setChecked(this.saveCheckBox, viewModelSaveCheckedValueBoolean);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the starting value of -1, counts as pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns 1024 rather than OR-ing it in. Every mask in executeBindings includes
            // 1024, so the next pass still re-reads all nine values and also attaches the rules
            // and listeners.
            mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; any id outside 0 to 8
        // reports no change.
        switch(localFieldId) {
            case 0 :
                return onChangeViewModelAddress((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelPhoneNumber((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelLastName((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelFirstName((MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelState((MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelSaveChecked((MutableLiveData) object, fieldId);
            case 6 :
                return onChangeViewModelFlatNumber((MutableLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelPincode((MutableLiveData) object, fieldId);
            case 8 :
                return onChangeViewModelCity((MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with field id 0. Any other id is ignored and returns false, so no
     * rebind is scheduled. Local id 0 sets bit 1.
     */
    public final boolean onChangeViewModelAddress(MutableLiveData<String> viewModelAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 1 sets bit 2, which drives the phone-number input.
     */
    public final boolean onChangeViewModelPhoneNumber(MutableLiveData<String> viewModelPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLastName(MutableLiveData<String> viewModelLastName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFirstName(MutableLiveData<String> viewModelFirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelState(MutableLiveData<String> viewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 32 drives only the checkbox update.
     */
    public final boolean onChangeViewModelSaveChecked(MutableLiveData<Boolean> viewModelSaveChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFlatNumber(MutableLiveData<String> viewModelFlatNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPincode(MutableLiveData<String> viewModelPincode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 256, the highest LiveData bit, drives the city input.
     */
    public final boolean onChangeViewModelCity(MutableLiveData<String> viewModelCity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marking bit 9 makes the next pass re-register and re-read all nine LiveData of the new
     * model. notifyPropertyChanged(3) tells this binding's observers that property id 3 changed.
     */
    @Override
    public void setViewModel(CheckoutAddressViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 512L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and leaves the binding untouched.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            setViewModel((CheckoutAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
