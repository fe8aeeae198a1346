/*
 * Keeps nine TextInputEditText inputs of an address form and nine MutableLiveData<String>
 * properties of a CheckoutAddressViewModel in step in both directions. The LiveData are observed
 * under local field ids 0 to 8. A change reaches onFieldChange, a handler sets one bit in
 * mDirtyFlags, and executeBindings rereads that LiveData and writes its value into one input. Each
 * input's text watcher runs an InverseBindingListener that copies the typed text back into the
 * same LiveData. Input and property names often differ: cityInput pairs with getMobile() and
 * phoneInput with getLandmark(). mDirtyFlags, read and written under synchronized(this), is the
 * state that setViewModel, the handlers and executeBindings share.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.R;

import address.viewmodel.CheckoutAddressViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * View fields such as flatNumberInput and the viewModel field are inherited from
 * AddressFormBaseBinding; this class adds rootLayout, the nine listeners and the logic that moves
 * values between them.
 */
public class AddressFormBinding2 extends AddressFormBaseBinding {
    /**
     * There are no included layouts, so mapBindings resolves only views inside this layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding-array slots for views that have an id but no binding expression;
     * the static block fills slots 10 to 36.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Input-to-model half for flatNumberInput: its text goes to viewModel.getName(), the same
     * LiveData that executeBindings writes into flatNumberInput under local field 6, bit 0x40. The
     * edit is dropped when no view model is set or getName() returns null.
     */
    public androidx.databinding.InverseBindingListener flatNumberAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Read when the watcher fires after the text changed, so it holds the text as edited.
            java.lang.String viewModelNameValue = TextViewBindingAdapter.getTextString(flatNumberInput);
            CheckoutAddressViewModel viewModel = AddressFormBinding2.this.viewModel;
            boolean viewModelNameValueJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelName = viewModel.getName();

                viewModelNameValueJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameValueJavaLangObjectNull) {
                    // Example: typing "12B" calls getName().setValue("12B"). The binding observes
                    // that LiveData as field 6, so onFieldChange(6, ..., 0) reaches
                    // onLastNameChanged, which sets 0x40. The next pass rereads "12B" and passes
                    // it to TextViewBindingAdapter.setText, which leaves the input alone because
                    // the text is already equal, so the round trip ends there.
                    viewModelName.setValue(((java.lang.String) (viewModelNameValue)));
                }
            }
        }
    };
    /**
     * Copies addressInput text into viewModel.getAddressLine(), which executeBindings observes as
     * local field 0, bit 0x1, and shows in addressInput. A null view model or null LiveData drops
     * the edit.
     */
    public androidx.databinding.InverseBindingListener addressAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String viewModelAddressLineValue = TextViewBindingAdapter.getTextString(addressInput);
            CheckoutAddressViewModel viewModel = AddressFormBinding2.this.viewModel;
            boolean viewModelAddressLineValueJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddressLine = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelAddressLine = viewModel.getAddressLine();

                viewModelAddressLineValueJavaLangObjectNull = (viewModelAddressLine) != (null);
                if (viewModelAddressLineValueJavaLangObjectNull) {
                    // Writes through setValue, which LiveData allows only on the main thread; text
                    // watcher callbacks for typing arrive there.
                    viewModelAddressLine.setValue(((java.lang.String) (viewModelAddressLineValue)));
                }
            }
        }
    };
    /**
     * Copies cityInput text into viewModel.getMobile(), local field 8, bit 0x100, whose value
     * executeBindings writes back into cityInput; getCity() is tied to lastNameInput instead.
     */
    public androidx.databinding.InverseBindingListener cityAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String viewModelMobileValue = TextViewBindingAdapter.getTextString(cityInput);
            boolean viewModelMobileValueJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull = false;
            CheckoutAddressViewModel viewModel = AddressFormBinding2.this.viewModel;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMobile = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelMobile = viewModel.getMobile();

                viewModelMobileValueJavaLangObjectNull = (viewModelMobile) != (null);
                if (viewModelMobileValueJavaLangObjectNull) {
                    viewModelMobile.setValue(((java.lang.String) (viewModelMobileValue)));
                }
            }
        }
    };
    /**
     * Copies emailInput text into viewModel.getEmail(), local field 5, bit 0x20.
     */
    public androidx.databinding.InverseBindingListener emailAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String viewModelEmailValue = TextViewBindingAdapter.getTextString(emailInput);
            boolean viewModelEmailValueJavaLangObjectNull = false;
            CheckoutAddressViewModel viewModel = AddressFormBinding2.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelEmail = viewModel.getEmail();

                viewModelEmailValueJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailValueJavaLangObjectNull) {
                    viewModelEmail.setValue(((java.lang.String) (viewModelEmailValue)));
                }
            }
        }
    };
    /**
     * Copies firstNameInput text into viewModel.getState(). This is local field 3, dirty bit
     * 0x8.
     */
    public androidx.databinding.InverseBindingListener firstNameAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String viewModelLocalityValue = TextViewBindingAdapter.getTextString(firstNameInput);
            boolean viewModelLocalityValueJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull = false;
            CheckoutAddressViewModel viewModel = AddressFormBinding2.this.viewModel;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLocality = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelLocality = viewModel.getState();

                viewModelLocalityValueJavaLangObjectNull = (viewModelLocality) != (null);
                if (viewModelLocalityValueJavaLangObjectNull) {
                    viewModelLocality.setValue(((java.lang.String) (viewModelLocalityValue)));
                }
            }
        }
    };
    /**
     * Copies lastNameInput text into viewModel.getCity(), local field 2, bit 0x4, the value
     * executeBindings shows in lastNameInput.
     */
    public androidx.databinding.InverseBindingListener lastNameAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String viewModelCityValue = TextViewBindingAdapter.getTextString(lastNameInput);
            boolean viewModelCityValueJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCity = null;
            CheckoutAddressViewModel viewModel = AddressFormBinding2.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelCity = viewModel.getCity();

                viewModelCityValueJavaLangObjectNull = (viewModelCity) != (null);
                if (viewModelCityValueJavaLangObjectNull) {
                    viewModelCity.setValue(((java.lang.String) (viewModelCityValue)));
                }
            }
        }
    };
    /**
     * Copies phoneInput text into viewModel.getLandmark(), local field 1, bit 0x2; executeBindings
     * fills phoneInput from the same LiveData.
     */
    public androidx.databinding.InverseBindingListener phoneAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String viewModelLandmarkValue = TextViewBindingAdapter.getTextString(phoneInput);
            CheckoutAddressViewModel viewModel = AddressFormBinding2.this.viewModel;
            boolean viewModelLandmarkValueJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLandmark = null;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelLandmark = viewModel.getLandmark();

                viewModelLandmarkValueJavaLangObjectNull = (viewModelLandmark) != (null);
                if (viewModelLandmarkValueJavaLangObjectNull) {
                    viewModelLandmark.setValue(((java.lang.String) (viewModelLandmarkValue)));
                }
            }
        }
    };
    /**
     * Copies pincodeInput text into viewModel.getAlternateMobile(), local field 7, bit 0x80, which
     * executeBindings shows in pincodeInput.
     */
    public androidx.databinding.InverseBindingListener pincodeAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String viewModelAlternateMobileValue = TextViewBindingAdapter.getTextString(pincodeInput);
            boolean viewModelJavaLangObjectNull = false;
            CheckoutAddressViewModel viewModel = AddressFormBinding2.this.viewModel;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAlternateMobile = null;
            boolean viewModelAlternateMobileValueJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelAlternateMobile = viewModel.getAlternateMobile();

                viewModelAlternateMobileValueJavaLangObjectNull = (viewModelAlternateMobile) != (null);
                if (viewModelAlternateMobileValueJavaLangObjectNull) {
                    viewModelAlternateMobile.setValue(((java.lang.String) (viewModelAlternateMobileValue)));
                }
            }
        }
    };
    /**
     * Copies stateInput text into viewModel.getLocality(). This is local field 4, dirty bit 0x10.
     */
    public androidx.databinding.InverseBindingListener stateAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String viewModelStateValue = TextViewBindingAdapter.getTextString(stateInput);
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelState = null;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelStateValueJavaLangObjectNull = false;
            CheckoutAddressViewModel viewModel = AddressFormBinding2.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelState = viewModel.getLocality();

                viewModelStateValueJavaLangObjectNull = (viewModelState) != (null);
                if (viewModelStateValueJavaLangObjectNull) {
                    viewModelState.setValue(((java.lang.String) (viewModelStateValue)));
                }
            }
        }
    };
    // views
    public final ConstraintLayout rootLayout;

    static {
        // Slot numbers start at 10 because slot 0 is the root and slots 1 to 9 are the nine bound
        // inputs. mapBindings fills these slots by looking up each id, and the second constructor
        // casts them to the base class's view types. Any slot used here must stay below 37, the
        // array size passed to mapBindings.
        sViewsWithIds.put(R.id.app_bar, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.frameLayout, 12);
        sViewsWithIds.put(R.id.background_imageView, 13);
        sViewsWithIds.put(R.id.guidelineLeft, 14);
        sViewsWithIds.put(R.id.guidelineRight, 15);
        sViewsWithIds.put(R.id.button_login, 16);
        sViewsWithIds.put(R.id.text_or, 17);
        sViewsWithIds.put(R.id.text_guest, 18);
        sViewsWithIds.put(R.id.ll_fullName, 19);
        sViewsWithIds.put(R.id.textinput_first_name, 20);
        sViewsWithIds.put(R.id.textinput_last_name, 21);
        sViewsWithIds.put(R.id.ll_phoneNumber, 22);
        sViewsWithIds.put(R.id.textinput_phone_number, 23);
        sViewsWithIds.put(R.id.ll_EmailId, 24);
        sViewsWithIds.put(R.id.textinput_email_id, 25);
        sViewsWithIds.put(R.id.ll_flat_house, 26);
        sViewsWithIds.put(R.id.textinput_address_line_one, 27);
        sViewsWithIds.put(R.id.ll_address, 28);
        sViewsWithIds.put(R.id.textinput_address_line_two, 29);
        sViewsWithIds.put(R.id.ll_pincode, 30);
        sViewsWithIds.put(R.id.textinput_pincode, 31);
        sViewsWithIds.put(R.id.btn_getDetails, 32);
        sViewsWithIds.put(R.id.ll_City, 33);
        sViewsWithIds.put(R.id.textinput_city, 34);
        sViewsWithIds.put(R.id.textinput_state, 35);
        sViewsWithIds.put(R.id.save_guess_address_btn, 36);
    }

    /**
     * Builds the 37-slot view array from the inflated root, then delegates to the array
     * constructor.
     */
    public AddressFormBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    public AddressFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of LiveData slots this binding can observe, ids 0 to 8, as used by
        // updateLiveDataRegistration and onFieldChange. The array entries go to the base class in
        // its parameter order.
        super(bindingComponent, root, 9
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[13]
            , (android.widget.Button) bindings[32]
            , (android.widget.Button) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.Button) bindings[36]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (com.google.android.material.textfield.TextInputLayout) bindings[29]
            , (com.google.android.material.textfield.TextInputLayout) bindings[34]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[31]
            , (com.google.android.material.textfield.TextInputLayout) bindings[35]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            );
        // Clears the layout tags by which mapBindings located the nine inputs, and below the root.
        this.flatNumberInput.setTag(null);
        this.addressInput.setTag(null);
        this.cityInput.setTag(null);
        this.emailInput.setTag(null);
        this.firstNameInput.setTag(null);
        this.lastNameInput.setTag(null);
        this.phoneInput.setTag(null);
        this.pincodeInput.setTag(null);
        this.stateInput.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so the binding can be found from that view.
        setRootTag(root);
        // Sets only bit 0x400, so the first executeBindings pass reads every LiveData and also
        // runs the one-time validation and watcher setup.
        invalidateAll();
    }
    /**
     * Any set bit, including 0x400 before the first pass, means executeBindings still has work to
     * do.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so bits already pending are dropped. Nothing is lost
            // because 0x400 is part of all nine per-field masks, and the next pass rereads every
            // value anyway.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Called when an observed LiveData under one of the ids 0 to 8 changes. Handler names do not
     * match the data they track: id 0 is getAddressLine(), yet it goes to onFlatNumberChanged,
     * whose bit 0x1 makes the next pass refill addressInput. A true return tells ViewDataBinding
     * to schedule a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFlatNumberChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onAddressChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onCityChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onEmailChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onStateChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onPincodeChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onLastNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onPhoneChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onFirstNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // Ids outside 0 to 8 mark nothing and trigger no rebind.
        return false;
    }
    /**
     * Local field 6, viewModel.getName(): bit 0x40 makes the next pass write flatNumberInput. Only
     * fieldId 0, which is what a LiveData change reports, sets the bit; any other id returns
     * false.
     */
    public final boolean onLastNameChanged(MutableLiveData<java.lang.String> ViewModelCity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 0, viewModel.getAddressLine(): bit 0x1 refills addressInput.
     */
    public final boolean onFlatNumberChanged(MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 8, viewModel.getMobile(): bit 0x100 refills cityInput.
     */
    public final boolean onFirstNameChanged(MutableLiveData<java.lang.String> ViewModelLocality, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 5, viewModel.getEmail(): bit 0x20 refills emailInput.
     */
    public final boolean onPincodeChanged(MutableLiveData<java.lang.String> ViewModelAlternateMobile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 3, which is viewModel.getState(). Bit 0x8 makes the next pass write
     * firstNameInput.
     */
    public final boolean onEmailChanged(MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 2, viewModel.getCity(): bit 0x4 refills lastNameInput.
     */
    public final boolean onCityChanged(MutableLiveData<java.lang.String> ViewModelMobile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 1, viewModel.getLandmark(): bit 0x2 refills phoneInput.
     */
    public final boolean onAddressChanged(MutableLiveData<java.lang.String> ViewModelAddressLine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 7, viewModel.getAlternateMobile(): bit 0x80 refills pincodeInput.
     */
    public final boolean onPhoneChanged(MutableLiveData<java.lang.String> ViewModelLandmark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 4, which is viewModel.getLocality(). Bit 0x10 makes the next pass write
     * stateInput.
     */
    public final boolean onStateChanged(MutableLiveData<java.lang.String> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 is in every per-field mask, 0x601 through 0x700. A new or null view model
     * therefore makes the next pass reread all nine LiveData, move all nine registrations to them
     * and rewrite every input. It does not include 0x400, so validation rules and watchers are not
     * applied again. Example: dirty 0x200 gives 0x200 & 0x610 = 0x200, so stateInput is refilled
     * from getLocality().
     */
    @Override
    public void setViewModel(CheckoutAddressViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Tells property-change listeners of the binding that variable id 3 changed.
        notifyPropertyChanged(3);
        // Schedules the pass that consumes bit 0x200.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Takes and clears the pending bits in one locked step. A change arriving during this pass
        // sets fresh bits and leads to another pass instead of being erased.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
        java.lang.String viewModelAddressLineValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddressLine = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
        java.lang.String viewModelCityValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCity = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLandmark = null;
        java.lang.String viewModelEmailValue = null;
        java.lang.String viewModelNameValue = null;
        java.lang.String viewModelLocalityValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLocality = null;
        java.lang.String viewModelMobileValue = null;
        java.lang.String viewModelStateValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelState = null;
        java.lang.String viewModelLandmarkValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAlternateMobile = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMobile = null;
        java.lang.String viewModelAlternateMobileValue = null;
        // Read once, so every block in this pass uses the same view model.
        CheckoutAddressViewModel viewModel = AddressFormBinding2.this.viewModel;

        // 0x7ff covers bits 0x1 to 0x400, every bit this class sets.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each block tests its own field bit plus 0x200 and 0x400; 0x601 is 0x400 | 0x200 |
            // 0x1. Example: dirty 0x8 from a getState() change enters only the 0x608 block. The
            // other locals stay null, but their setText calls are skipped by the same masks below.
            if ((dirtyFlags & 0x601L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.addressLine
                        viewModelAddressLine = viewModel.getAddressLine();
                    }
                    // Runs even when viewModel is null, passing null, so the LiveData of a
                    // replaced view model stops being observed under id 0. With a LiveData it
                    // registers that object, so its changes come back as onFieldChange(0, ...).
                    updateLiveDataRegistration(0, viewModelAddressLine);


                    // A LiveData with no value set returns null from getValue(), and that null is
                    // passed on to setText unchanged.
                    if (viewModelAddressLine != null) {
                        // read viewModel.addressLine.value
                        viewModelAddressLineValue = viewModelAddressLine.getValue();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.landmark
                        viewModelLandmark = viewModel.getLandmark();
                    }
                    // Id 1 observes getLandmark(); its value goes to phoneInput below.
                    updateLiveDataRegistration(1, viewModelLandmark);


                    if (viewModelLandmark != null) {
                        // read viewModel.landmark.value
                        viewModelLandmarkValue = viewModelLandmark.getValue();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.city
                        viewModelCity = viewModel.getCity();
                    }
                    // Id 2 observes getCity(); its value goes to lastNameInput below.
                    updateLiveDataRegistration(2, viewModelCity);


                    if (viewModelCity != null) {
                        // read viewModel.city.value
                        viewModelCityValue = viewModelCity.getValue();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelLocality = viewModel.getState();
                    }
                    updateLiveDataRegistration(3, viewModelLocality);


                    if (viewModelLocality != null) {
                        // read viewModel.state.value
                        viewModelLocalityValue = viewModelLocality.getValue();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.locality
                        viewModelState = viewModel.getLocality();
                    }
                    updateLiveDataRegistration(4, viewModelState);


                    if (viewModelState != null) {
                        // read viewModel.locality.value
                        viewModelStateValue = viewModelState.getValue();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
                    // Id 5 observes getEmail(), shown in emailInput.
                    updateLiveDataRegistration(5, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.email.value
                        viewModelEmailValue = viewModelEmail.getValue();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    // Id 6 observes getName(), shown in flatNumberInput.
                    updateLiveDataRegistration(6, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.value
                        viewModelNameValue = viewModelName.getValue();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.alternateMobile
                        viewModelAlternateMobile = viewModel.getAlternateMobile();
                    }
                    // Id 7 observes getAlternateMobile(), shown in pincodeInput.
                    updateLiveDataRegistration(7, viewModelAlternateMobile);


                    if (viewModelAlternateMobile != null) {
                        // read viewModel.alternateMobile.value
                        viewModelAlternateMobileValue = viewModelAlternateMobile.getValue();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mobile
                        viewModelMobile = viewModel.getMobile();
                    }
                    // Id 8 observes getMobile(), which the 0x700 block below writes into
                    // cityInput.
                    updateLiveDataRegistration(8, viewModelMobile);


                    if (viewModelMobile != null) {
                        // read viewModel.mobile.value
                        viewModelMobileValue = viewModelMobile.getValue();
                    }
            }
        }
        // flatNumberInput shows viewModel.getName(), matching flatNumberAttrChanged. A value equal
        // to the current text still goes through TextViewBindingAdapter.setText.
        if ((dirtyFlags & 0x640L) != 0) {
            // Example: getName() changing to "12B" sets bit 0x40 through onLastNameChanged, and
            // 0x40 & 0x640 is nonzero, so this call receives "12B". With no view model it receives
            // null.
            TextViewBindingAdapter.setText(this.flatNumberInput, viewModelNameValue);
        }
        // Only invalidateAll sets 0x400, so this block runs on the first pass and after each later
        // invalidateAll, never for a value or view-model change alone. Inputs get their watchers
        // here; on the first pass flatNumberInput was already filled above, before its watcher
        // existed.
        if ((dirtyFlags & 0x400L) != 0) {
            // one-time setup of validation rules and text watchers
            validation.BasicValidators.applyEmptyRule(this.flatNumberInput, true, this.flatNumberInput.getResources().getString(R.string.title_flat_number_is_empty_error), false);
            // Any input whose TextViewBindingAdapter.setTextWatcher call is removed keeps displaying viewModel values but no
            // longer writes edits back.
            TextViewBindingAdapter.setTextWatcher(this.flatNumberInput, null, null, null, this.flatNumberAttrChanged);
            // flatNumberInput, addressInput, cityInput, emailInput and stateInput each get a max
            // length of 130 with no custom message.
            validation.BasicValidators.applyMaxLengthRule(this.flatNumberInput, 130, null, false);
            validation.NamedRuleValidator.applyNamedRule(this.flatNumberInput, null, null, true);
            validation.BasicValidators.applyEmptyRule(this.addressInput, true, this.addressInput.getResources().getString(R.string.title_address_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.addressInput, null, null, null, this.addressAttrChanged);
            validation.BasicValidators.applyMaxLengthRule(this.addressInput, 130, null, false);
            validation.NamedRuleValidator.applyNamedRule(this.addressInput, null, null, true);
            validation.BasicValidators.applyEmptyRule(this.cityInput, true, this.cityInput.getResources().getString(R.string.title_city_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.cityInput, null, null, null, this.cityAttrChanged);
            validation.BasicValidators.applyMaxLengthRule(this.cityInput, 130, null, false);
            validation.NamedRuleValidator.applyNamedRule(this.cityInput, null, null, true);
            validation.BasicValidators.applyEmptyRule(this.emailInput, true, this.emailInput.getResources().getString(R.string.title_email_id), false);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.emailAttrChanged);
            validation.BasicValidators.applyMaxLengthRule(this.emailInput, 130, null, false);
            validation.NamedRuleValidator.applyNamedRule(this.emailInput, null, null, true);
            validation.BasicValidators.applyEmptyRule(this.firstNameInput, true, this.firstNameInput.getResources().getString(R.string.title_first_name_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.firstNameInput, null, null, null, this.firstNameAttrChanged);
            // firstNameInput and lastNameInput use a max length of 30.
            validation.BasicValidators.applyMaxLengthRule(this.firstNameInput, 30, null, false);
            validation.NamedRuleValidator.applyNamedRule(this.firstNameInput, null, null, true);
            validation.BasicValidators.applyEmptyRule(this.lastNameInput, true, this.lastNameInput.getResources().getString(R.string.title_last_name_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null, null, null, this.lastNameAttrChanged);
            validation.BasicValidators.applyMaxLengthRule(this.lastNameInput, 30, null, false);
            validation.NamedRuleValidator.applyNamedRule(this.lastNameInput, null, null, true);
            validation.BasicValidators.applyEmptyRule(this.phoneInput, true, this.phoneInput.getResources().getString(R.string.title_phone_number_is_empty_error), false);
            // phoneInput gets both a max-length and a min-length rule of 10, sharing the same
            // error string.
            validation.BasicValidators.applyMaxLengthRule(this.phoneInput, 10, this.phoneInput.getResources().getString(R.string.title_phone_number_should_valid_error), false);
            validation.BasicValidators.applyMinLengthRule(this.phoneInput, 10, this.phoneInput.getResources().getString(R.string.title_phone_number_should_valid_error), false);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, this.phoneAttrChanged);
            validation.NamedRuleValidator.applyNamedRule(this.phoneInput, null, null, true);
            validation.BasicValidators.applyEmptyRule(this.pincodeInput, true, this.pincodeInput.getResources().getString(R.string.title_pincode_is_empty_error), false);
            // pincodeInput likewise gets max-length and min-length rules of 6 sharing one error
            // string.
            validation.BasicValidators.applyMaxLengthRule(this.pincodeInput, 6, this.pincodeInput.getResources().getString(R.string.title_pincode_should_valid_error), false);
            validation.BasicValidators.applyMinLengthRule(this.pincodeInput, 6, this.pincodeInput.getResources().getString(R.string.title_pincode_should_valid_error), false);
            TextViewBindingAdapter.setTextWatcher(this.pincodeInput, null, null, null, this.pincodeAttrChanged);
            validation.NamedRuleValidator.applyNamedRule(this.pincodeInput, null, null, true);
            validation.BasicValidators.applyEmptyRule(this.stateInput, true, this.stateInput.getResources().getString(R.string.title_state_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.stateInput, null, null, null, this.stateAttrChanged);
            validation.BasicValidators.applyMaxLengthRule(this.stateInput, 130, null, false);
            validation.NamedRuleValidator.applyNamedRule(this.stateInput, null, null, true);
        }
        // On the first pass this and the later setText calls run after their inputs' watchers were
        // attached. An input whose text changes therefore also runs its attrChanged listener,
        // writing the same string back into its LiveData. The rebind that follows finds the text
        // equal and stops.
        if ((dirtyFlags & 0x601L) != 0) {
            TextViewBindingAdapter.setText(this.addressInput, viewModelAddressLineValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            // cityInput shows viewModel.getMobile(), local field 8.
            TextViewBindingAdapter.setText(this.cityInput, viewModelMobileValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, viewModelEmailValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // firstNameInput shows viewModel.getState().
            TextViewBindingAdapter.setText(this.firstNameInput, viewModelLocalityValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // lastNameInput shows viewModel.getCity(), local field 2.
            TextViewBindingAdapter.setText(this.lastNameInput, viewModelCityValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // phoneInput shows viewModel.getLandmark(), local field 1.
            TextViewBindingAdapter.setText(this.phoneInput, viewModelLandmarkValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            // pincodeInput shows viewModel.getAlternateMobile(), local field 7.
            TextViewBindingAdapter.setText(this.pincodeInput, viewModelAlternateMobileValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            TextViewBindingAdapter.setText(this.stateInput, viewModelStateValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Accepts only BR.viewModel and routes it through setViewModel, so setting the variable marks
     * bit 0x200 and schedules a rebind. Any other id returns false and changes nothing. A value
     * that is not a CheckoutAddressViewModel fails the cast.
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
