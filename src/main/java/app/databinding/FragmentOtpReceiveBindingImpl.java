/*
 * Connects the OTP receive layout to an OtpViewModel. Views come from a fifteen-slot array that
 * mapBindings builds using the id table in the static block. The OTP text is bound both ways:
 * executeBindings() observes viewModel.getOtp() and pushes its value into otpEditText, while
 * otpTextAttrChanged, attached through a text watcher, pushes edits back into the same LiveData.
 * Dirty bits 1, 2 and 4 mark a LiveData change, a new view model and a full rebind. The validators
 * and the watcher are applied only on bit 4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.auth.viewmodel.OtpViewModel;

import com.app.sugarcosmetics.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import validation.BasicValidators;
import validation.NamedRuleValidator;

/**
 * Two-way OTP text: executeBindings() writes viewModel.getOtp()'s value into otpEditText, and
 * otpTextAttrChanged writes edits back.
 */
public class FragmentOtpReceiveBindingImpl extends FragmentOtpReceiveBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 2 to 14. Slot 0 (the root) and slot 1 (otpEditText) are found by
     * their binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout mboundView0;
    // Writes the edited OTP text back into the view model
    public InverseBindingListener otpTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text as a String. Edits made before a view model is set, or while
            // getOtp() returns null, are dropped.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(FragmentOtpReceiveBindingImpl.this.otpEditText);
            OtpViewModel viewModel = FragmentOtpReceiveBindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = viewModel != null;
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<String> password = viewModel.getOtp();
                boolean viewmodelPasswordJavaLangObjectNull = password != null;
                if (viewmodelPasswordJavaLangObjectNull) {
                    // setValue must run on the main thread, and text watchers fire there. It also
                    // triggers the LiveData observer, which sets bit 1. The rebind that follows
                    // calls setText with the same text, and TextViewBindingAdapter.setText skips
                    // equal text, so no loop forms.
                    password.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Starts at -1 so hasPendingBindings() is true before invalidateAll() narrows the flags to 4.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.login_bg, 3);
        sViewsWithIds.put(R.id.layout_mobile_number, 4);
        sViewsWithIds.put(R.id.login_cardview, 5);
        sViewsWithIds.put(R.id.layout_content_cards, 6);
        sViewsWithIds.put(R.id.text_view_phone_number, 7);
        sViewsWithIds.put(R.id.image_view_phone_number, 8);
        sViewsWithIds.put(R.id.textinput_phone_number, 9);
        sViewsWithIds.put(R.id.button_validate_this, 10);
        sViewsWithIds.put(R.id.resend_otp, 11);
        sViewsWithIds.put(R.id.text_view_count_down, 12);
        sViewsWithIds.put(R.id.textview_need_help, 13);
        sViewsWithIds.put(R.id.textview_contact_us, 14);
    }

    public FragmentOtpReceiveBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots, numbered 0 to 14, matching the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public FragmentOtpReceiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: field 0 is the password LiveData registered in executeBindings().
        super(bindingComponent, root, 1, (Button) bindings[10], (TextInputEditText) bindings[1], (AppCompatImageView) bindings[8], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[4], (ImageView) bindings[3], (CardView) bindings[5], (TextView) bindings[12], (TextView) bindings[7], (TextInputLayout) bindings[9], (TextView) bindings[14], (TextView) bindings[13], (TextView) bindings[11], (Toolbar) bindings[2]);
        // Only the two tag-found views have their tags cleared.
        this.otpEditText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 triggers both the text refresh and the validator and watcher setup in
            // executeBindings().
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the OTP LiveData registered by updateLiveDataRegistration(0, ...), and
        // no other id is registered.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelValue((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeViewModelValue(MutableLiveData<String> viewModelValue, int fieldId) {
        // Field id 0 is the whole-value change that LiveData observers report. Any other id needs
        // no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Returning true makes ViewDataBinding request a rebind, so executeBindings() runs with
        // bit 1 set.
        return true;
    }

    @Override
    public void setViewModel(OtpViewModel Viewmodel) {
        this.viewModel = Viewmodel;
        synchronized (this) {
            // Bit 2 makes executeBindings() re-read the OTP text from the new model's LiveData.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String viewModelPasswordAndroidArchLifecycleLiveDataGetValue = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OtpViewModel viewModel = this.viewModel;
        // Flag 1: password value changed, flag 2: view model set, flag 4: full rebind
        if ((7 & dirtyFlags) != 0) {
            LiveData<String> viewModelPassword;
            if (viewModel != null) {
                viewModelPassword = viewModel.getOtp();
            } else {
                viewModelPassword = null;
            }
            // Moves the observer onto the current LiveData and drops the previous one. With a null
            // view model this unregisters field 0.
            updateLiveDataRegistration(0, viewModelPassword);
            if (viewModelPassword != null) {
                viewModelPasswordAndroidArchLifecycleLiveDataGetValue = (String) viewModelPassword.getValue();
            }
        }
        if ((7 & dirtyFlags) != 0) {
            // Runs for any of the three bits. When there is no view model or no LiveData, the
            // value passed is null.
            TextViewBindingAdapter.setText(this.otpEditText, viewModelPasswordAndroidArchLifecycleLiveDataGetValue);
        }
        // One-time setup of the OTP validators and the text watcher
        if ((4 & dirtyFlags) != 0) {
            // Passes 6 to the max-length rule and 4 to the min-length rule, both using the same
            // error string. All three rules are reapplied on every full rebind.
            BasicValidators.applyEmptyRule(this.otpEditText, true, this.otpEditText.getResources().getString(R.string.title_otp_is_empty_error), false);
            BasicValidators.applyMaxLengthRule(this.otpEditText, (int) 6, this.otpEditText.getResources().getString(R.string.title_otp_should_valid_error), false);
            BasicValidators.applyMinLengthRule(this.otpEditText, (int) 4, this.otpEditText.getResources().getString(R.string.title_otp_should_valid_error), false);
            // The watcher is attached only on bit 4, so it is set on the first binding pass and
            // again after each invalidateAll().
            TextViewBindingAdapter.setTextWatcher(this.otpEditText, null, null, null, this.otpTextAttrChanged);
            NamedRuleValidator.applyNamedRule(this.otpEditText, null, null, true);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts only BR.viewModel; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            setViewModel((OtpViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
