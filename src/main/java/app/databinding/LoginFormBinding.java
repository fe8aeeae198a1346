/*
 * Binds a login form to AccountViewModel in both directions. The model's email LiveData fills the
 * main text input and its phone LiveData fills the second edit text, and two inverse listeners
 * copy typed text back into those LiveData objects. setViewModel and LiveData callbacks set bits
 * in mDirtyFlags and request a rebind. executeBindings then reads only the values whose bits are
 * set, re-registers their observers and writes them to the views. Validators and text watchers are
 * attached only on full invalidation, which the constructor triggers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.auth.viewmodel.AccountViewModel;
import handler.ForgetPasswordHandler;
import com.app.sugarcosmetics.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import validation.BasicValidators;
import validation.NamedRuleValidator;
import validation.RegexValidator;

public class LoginFormBinding extends ContentFormBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids 3 to 10 take fixed slots. Slots 0, 1 and 2 are the scroll view root, the main text
        // input and the second edit text, which are found by their binding tags.
        sViewsWithIds.put(R.id.textinput_name, 3);
        sViewsWithIds.put(R.id.textinput_password, 4);
        sViewsWithIds.put(R.id.textinput_forgot_password, 5);
        sViewsWithIds.put(R.id.button_continue, 6);
        sViewsWithIds.put(R.id.textview_or_connect_with, 7);
        sViewsWithIds.put(R.id.button_google, 8);
        sViewsWithIds.put(R.id.button_facebook, 9);
        sViewsWithIds.put(R.id.textview_create_account, 10);
    }

    // views
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText mboundView2;
    // Inverse Binding Event Handlers
    public InverseBindingListener passwordinputTextAttrChanged = new InverseBindingListener() {
        // Runs from the text watcher on the second edit text and copies its text into the model's
        // phone LiveData. Nothing is written while the model or that LiveData is null, so text
        // typed before setViewModel is not stored.
        @Override
        public void onChange() {
            String passwordinputInput = TextViewBindingAdapter.getTextString(mboundView2);
            AccountViewModel mViewModel = LoginFormBinding.this.mViewModel;
            boolean mViewModelPhoneJavaLangObjectNull = false;
            // mViewModel.phone
            androidx.lifecycle.MutableLiveData<String> mViewModelPhone = null;

            // mViewModel != null
            mViewModelPhoneJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelPhoneJavaLangObjectNull) {


                mViewModelPhone = mViewModel.getPhone();

                if (mViewModelPhone != null) {
                    // setValue notifies the slot 1 observer registered in executeBindings, which
                    // sets 0x2 and triggers a rebind that writes the same text back.
                    // TextViewBindingAdapter.setText leaves the view alone when the text is
                    // unchanged, which ends the round trip.
                    mViewModelPhone.setValue(((java.lang.String) (passwordinputInput)));
                }
            }
        }
    };
    /**
     * Same flow as the listener above, but for the main text input and the email LiveData, whose
     * observer sets 0x1.
     */
    public InverseBindingListener textinputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textinputInput = TextViewBindingAdapter.getTextString(textInput);
            AccountViewModel mViewModel = LoginFormBinding.this.mViewModel;
            boolean mViewModelEmailJavaLangObjectNull = false;
            // mViewModel.email
            androidx.lifecycle.MutableLiveData<String> mViewModelEmail = null;

            // mViewModel != null
            mViewModelEmailJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelEmailJavaLangObjectNull) {


                mViewModelEmail = mViewModel.getEmail();

                if (mViewModelEmail != null) {
                    mViewModelEmail.setValue(((java.lang.String) (textinputInput)));
                }
            }
        }
    };
    /**
     * Bits: 0x1 means email changed, 0x2 phone changed, 0x4 model replaced and 0x10 full
     * invalidation. The field starts as all ones until invalidateAll in the constructor sets 0x10.
     */
    public long mDirtyFlags = -1;

    public LoginFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public LoginFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 provides observer slot 0 for email and slot 1 for phone, used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
                , (com.omega_r.libs.OmegaCenterIconButton) bindings[8]
                , (com.omega_r.libs.OmegaCenterIconButton) bindings[9]
                , (androidx.appcompat.widget.AppCompatButton) bindings[6]
                , (androidx.core.widget.NestedScrollView) bindings[0]
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (com.google.android.material.textfield.TextInputLayout) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[4]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[7]
        );
        this.scrollView.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.textInput.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit, so the first executeBindings reads both values and
        // attaches validators and watchers.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. Slot 0 holds email, and
        // slot 1 holds the phone LiveData, which is handled by onChangeViewModelPassword.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelPassword((MutableLiveData) object, fieldId);
        }
        return false;
    }


    @Override
    public void setPresenter(@Nullable ForgetPasswordHandler Presenter) {
        // Only stores the handler. No bit is set and no rebind is requested.
        this.mPresenter = Presenter;

    }
    @Override
    public void setViewModel(@Nullable AccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls in both the email mask 0x15 and the phone mask 0x16, so the next pass
            // re-reads both LiveData objects from the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public final boolean onChangeViewModelPassword(MutableLiveData<String> viewModelPassword, int fieldId) {
        // Only fieldId 0, a whole-value change, marks the slot dirty. Returning true makes the
        // base class request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelEmail(MutableLiveData<String> viewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes and clears the flags under the lock, so bits set while the views are being updated
        // survive into another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelPhoneGetValue = null;
        androidx.lifecycle.LiveData<String> viewModelPhone = null;
        androidx.lifecycle.LiveData<String> viewModelEmail = null;
        String viewModelEmailGetValue = null;
        AccountViewModel viewModel = mViewModel;

        // Example: after setViewModel only 0x4 is set. Both 0x4 & 0x15 and 0x4 & 0x16 are nonzero,
        // so both values are read and written, while 0x4 & 0x10 is zero, so validators are not
        // attached again. Typing in the email field sets only 0x1, so only the email branch runs.
        if ((dirtyFlags & 0x17L) != 0) {


                if ((dirtyFlags & 0x15L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
                    // Re-registers slot 0 on each email pass so the observer follows whichever
                    // LiveData the current model returns, or none when the model is null.
                    updateLiveDataRegistration(0, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.email.getValue()
                        viewModelEmailGetValue = viewModelEmail.getValue();
                    }
                }
                if ((dirtyFlags & 0x16L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();
                    }
                    updateLiveDataRegistration(1, viewModelPhone);


                    if (viewModelPhone != null) {
                        // read viewModel.phone.getValue()
                        viewModelPhoneGetValue = viewModelPhone.getValue();
                    }
                }
        }
        // Uses the same mask as the phone read, so the view is written only when
        // viewModelPhoneGetValue was computed in this pass.
        if ((dirtyFlags & 0x16L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelPhoneGetValue);
        }
        // Runs only on full invalidation. It sets the empty and named rules on both fields, the
        // email pattern on the main input, and the watchers that call the inverse listeners. Their
        // arguments are constants, so data changes never need them redone.
        if ((dirtyFlags & 0x10L) != 0) {

            BasicValidators.applyEmptyRule(this.mboundView2, true, this.mboundView2.getResources().getString(R.string.title_password_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, passwordinputTextAttrChanged);
            NamedRuleValidator.applyNamedRule(this.mboundView2, null, null, true);
            BasicValidators.applyEmptyRule(this.textInput, true, this.textInput.getResources().getString(R.string.title_email_is_empty_error), false);
            // The pattern needs at least one character on each side of an @, so a@b passes while
            // @b and a@ fail.
            RegexValidator.applyRegexRule(this.textInput, "^(.+)@(.+)$", this.textInput.getResources().getString(R.string.title_email_should_valid_error), false);
            TextViewBindingAdapter.setTextWatcher(this.textInput, null, null, null, textinputAttrChanged);
            NamedRuleValidator.applyNamedRule(this.textInput, null, null, true);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.textInput, viewModelEmailGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Replaces rather than ORs the flags. 0x10 alone intersects every mask in
            // executeBindings, so a single pass redoes everything.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only the viewModel and presenter ids are handled. Any other id leaves the binding
        // unchanged and returns false.
        boolean variableSet = true;
        if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            setViewModel((AccountViewModel) variable);
        }
        else if (com.app.sugarcosmetics.BR.presenter == variableId) {
            setPresenter((ForgetPasswordHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
