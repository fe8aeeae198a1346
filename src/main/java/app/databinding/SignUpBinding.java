/*
 * Backs the sign-up form, binding four TextInputEditText fields two ways to MutableLiveData
 * strings on a RegistrationViewModel. The pairing follows the getters called, not the names:
 * firstNameInput shows getPhone(), lastNameInput getName(), emailInput getPassword() and
 * passwordInput getOtp(). Setter calls and LiveData changes set bits in mDirtyFlags and request a
 * rebind. executeBindings re-reads only the flagged LiveData and writes their text. Its first pass
 * attaches validators and the four InverseBindingListener watchers that copy typed text back.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.omega_r.libs.OmegaCenterIconButton;

import app.auth.viewmodel.RegistrationViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import validation.BasicValidators;
import validation.NamedRuleValidator;
import validation.RegexValidator;

public class SignUpBinding extends ActionFormBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 14 are found by view id. Slot 0 is the scroll view root, and slots 1 to 4 are the
     * four inputs assigned in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textinput_first_name, 5);
        sViewsWithIds.put(R.id.textinput_last_name, 6);
        sViewsWithIds.put(R.id.textinput_email, 7);
        sViewsWithIds.put(R.id.textinput_password, 8);
        sViewsWithIds.put(R.id.button_create_account, 9);
        sViewsWithIds.put(R.id.textview_or_connect_with, 10);
        sViewsWithIds.put(R.id.button_facebook, 11);
        sViewsWithIds.put(R.id.button_google, 12);
        sViewsWithIds.put(R.id.textview_already_account, 13);
        sViewsWithIds.put(R.id.textview_terms_and_condtions, 14);
    }

    /**
     * Every bit is set until the constructor's call to invalidateAll() replaces it with 0x20.
     */
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputEditText firstNameInput;
    @NonNull
    public final TextInputEditText lastNameInput;
    @NonNull
    public final TextInputEditText passwordInput;

    public SignUpBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots cover indices 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public SignUpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 given to the parent is the number of LiveData slots, ids 0 to 3.
        super(bindingComponent, root, 4
                , (AppCompatButton) bindings[9]
                , (OmegaCenterIconButton) bindings[11]
                , (OmegaCenterIconButton) bindings[12]
                , (NestedScrollView) bindings[0]
                , (TextInputLayout) bindings[7]
                , (TextInputLayout) bindings[5]
                , (TextInputLayout) bindings[6]
                , (TextInputLayout) bindings[8]
                , (TextView) bindings[13]
                , (TextView) bindings[10]
                , (TextView) bindings[14]
        );

        this.scrollView.setTag(null);
        // This class holds these four inputs itself instead of passing them to the parent, taking
        // each from its own array slot.
        this.firstNameInput = (TextInputEditText) bindings[1];
        this.firstNameInput.setTag(null);
        this.lastNameInput = (TextInputEditText) bindings[2];
        this.lastNameInput.setTag(null);
        this.emailInput = (TextInputEditText) bindings[3];
        this.emailInput.setTag(null);
        this.passwordInput = (TextInputEditText) bindings[4];
        this.passwordInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids must match the slots used with updateLiveDataRegistration in executeBindings(). 0 goes to
        // lastNameInput, 1 firstNameInput, 2 emailInput, 3 passwordInput.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLastName((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelFirstName((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelEmail((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelPassword((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RegistrationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 is in all four field masks, so a new view model makes the next pass re-read
            // every field. With null, each field's text becomes null.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * Slot 2 is the getPassword() LiveData shown in emailInput. It sets 0x4, which mask 0x34
     * reads. Only fieldId 0 marks anything.
     */
    public final boolean onChangeViewModelEmail(MutableLiveData<String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 is the getPhone() LiveData shown in firstNameInput. It sets 0x2, which mask 0x32
     * reads.
     */
    public final boolean onChangeViewModelFirstName(MutableLiveData<String> ViewModelFirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 is the getName() LiveData shown in lastNameInput. It sets 0x1, which mask 0x31 reads.
     */
    public final boolean onChangeViewModelLastName(MutableLiveData<String> ViewModelLastName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is the getOtp() LiveData shown in passwordInput. It sets 0x8, which mask 0x38 reads.
     */
    public final boolean onChangeViewModelPassword(MutableLiveData<String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under one lock keeps a change made during the pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailGet = null;
        androidx.lifecycle.MutableLiveData<String> viewModelPassword = null;
        java.lang.String viewModelFirstNameGet = null;
        java.lang.String viewModelPasswordGet = null;
        java.lang.String viewModelLastNameGet = null;
        RegistrationViewModel viewModel = this.mViewModel;
        androidx.lifecycle.MutableLiveData<String> viewModelFirstName = null;
        androidx.lifecycle.MutableLiveData<String> viewModelEmail = null;
        androidx.lifecycle.MutableLiveData<String> viewModelLastName = null;

        // 0x3f unions the field masks: 0x1 to 0x8 per field, 0x10 view model and 0x20 invalidate.
        // Example: if only the getPhone() LiveData changed, dirty is 0x2, only the 0x32 checks
        // match, and firstNameInput alone is rewritten.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                viewModelLastName = viewModel != null ? viewModel.getName() : null;
                // Registering each time it is read keeps slot 0 pointed at the current view
                // model's LiveData.
                updateLiveDataRegistration(0, viewModelLastName);


                if (viewModelLastName != null) {
                    viewModelLastNameGet = viewModelLastName.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                viewModelFirstName = viewModel != null ? viewModel.getPhone() : null;
                updateLiveDataRegistration(1, viewModelFirstName);


                if (viewModelFirstName != null) {
                    viewModelFirstNameGet = viewModelFirstName.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                viewModelEmail = viewModel != null ? viewModel.getPassword() : null;
                updateLiveDataRegistration(2, viewModelEmail);


                if (viewModelEmail != null) {
                    viewModelEmailGet = viewModelEmail.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                viewModelPassword = viewModel != null ? viewModel.getOtp() : null;
                updateLiveDataRegistration(3, viewModelPassword);


                if (viewModelPassword != null) {
                    viewModelPasswordGet = viewModelPassword.getValue();
                }
            }
        }
        // Text is written under the same mask that re-read it. Writing it under any other
        // condition would blank the field with a null local.
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.firstNameInput, viewModelFirstNameGet);
        }
        // 0x20 is only set by invalidateAll(): validators and text watchers are attached once
        if ((dirtyFlags & 0x20L) != 0) {

            BasicValidators.applyEmptyRule(this.firstNameInput, true, this.firstNameInput.getResources().getString(R.string.title_first_name_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.firstNameInput, null, null, null, firstNameListener);
            NamedRuleValidator.applyNamedRule(this.firstNameInput, null, null, true);
            BasicValidators.applyEmptyRule(this.lastNameInput, true, this.lastNameInput.getResources().getString(R.string.title_last_name_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null, null, null, lastNameListener);
            NamedRuleValidator.applyNamedRule(this.lastNameInput, null, null, true);
            BasicValidators.applyEmptyRule(this.emailInput, true, this.emailInput.getResources().getString(R.string.title_email_is_empty_error), false);
            // The email regex accepts any text with at least one character on each side of an @.
            // "a@b" passes, while "a@" and "@b" fail.
            RegexValidator.applyRegexRule(this.emailInput, "^(.+)@(.+)$", this.emailInput.getResources().getString(R.string.title_email_should_valid_error), false);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailListener);
            NamedRuleValidator.applyNamedRule(this.emailInput, null, null, true);
            BasicValidators.applyEmptyRule(this.passwordInput, true, this.passwordInput.getResources().getString(R.string.title_password_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordListener);
            NamedRuleValidator.applyNamedRule(this.passwordInput, null, null, true);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.lastNameInput, viewModelLastNameGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.emailInput, viewModelEmailGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGet);
        }
    }

    /**
     * Static accessors through which the listeners read each input from the enclosing binding.
     */
    public static TextInputEditText getFirstNameInput(SignUpBinding $obj) {
        return $obj.firstNameInput;
    }

    public static TextInputEditText getLastNameInput(SignUpBinding $obj) {
        return $obj.lastNameInput;
    }

    public static TextInputEditText getEmailInput(SignUpBinding $obj) {
        return $obj.emailInput;
    }

    public static TextInputEditText getPasswordInput(SignUpBinding $obj) {
        return $obj.passwordInput;
    }

    /**
     * Copies firstNameInput's text into the getPhone() LiveData. setValue reaches slot 1 and sets
     * 0x2, so the next pass writes the same text back.
     */
    public InverseBindingListener firstNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(getFirstNameInput(SignUpBinding.this));
            // viewModel.getPhone()
            androidx.lifecycle.MutableLiveData<String> viewModelFirstName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            RegistrationViewModel viewModel = SignUpBinding.this.mViewModel;
            // viewModel.getPhone() != null
            boolean viewModelFirstNameJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model, or a null LiveData, the typed text is dropped and stored
            // nowhere.
            if (viewModelJavaLangObjectNull) {


                viewModelFirstName = viewModel.getPhone();

                viewModelFirstNameJavaLangObjectNull = (viewModelFirstName) != (null);
                if (viewModelFirstNameJavaLangObjectNull) {




                    viewModelFirstName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * lastNameInput's text goes into the getName() LiveData and feeds back through slot 0.
     */
    public InverseBindingListener lastNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(getLastNameInput(SignUpBinding.this));
            // viewModel.getName()
            androidx.lifecycle.MutableLiveData<String> viewModelLastName = null;
            // viewModel
            RegistrationViewModel viewModel = SignUpBinding.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getName() != null
            boolean viewModelLastNameJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLastName = viewModel.getName();

                viewModelLastNameJavaLangObjectNull = (viewModelLastName) != (null);
                if (viewModelLastNameJavaLangObjectNull) {




                    viewModelLastName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * emailInput's text goes into the getPassword() LiveData and feeds back through slot 2.
     */
    public InverseBindingListener emailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(getEmailInput(SignUpBinding.this));
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPassword()
            androidx.lifecycle.MutableLiveData<String> viewModelEmail = null;
            // viewModel
            RegistrationViewModel viewModel = SignUpBinding.this.mViewModel;
            // viewModel.getPassword() != null
            boolean viewModelEmailJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmail = viewModel.getPassword();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {




                    viewModelEmail.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * passwordInput's text goes into the getOtp() LiveData and feeds back through slot 3.
     */
    public InverseBindingListener passwordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(getPasswordInput(SignUpBinding.this));
            // viewModel.getOtp() != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel
            RegistrationViewModel viewModel = SignUpBinding.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getOtp()
            androidx.lifecycle.MutableLiveData<String> viewModelPassword = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.getOtp();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    viewModelPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x20, replacing other pending bits. 0x20 is in every field mask, so all fields
        // are re-read, and the validator block runs again.
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and any other id returns false. The cast is unchecked, so
        // a value of another type throws ClassCastException.
        if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            setViewModel((RegistrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
