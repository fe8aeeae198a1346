/*
 * Binds three text inputs to three LiveData strings of an OtpViewModel (full name, phone and otp)
 * in both directions. Each value has an observer that refreshes its field and an inverse listener
 * that writes user edits back. The field each listener and handler serves is fixed by its body and
 * by the registrations in executeBindings, not by its name. setViewModel and LiveData callbacks
 * set dirty bits and request a rebind. executeBindings refreshes only fields whose bits are set
 * and, on a full rebind, attaches the validators and text watchers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import validation.RegexValidator;

public class SignUpBinding2 extends FragmentSignUpBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seventeen id-mapped views at slots 4 to 20. Slots 0 to 3, the root and the three inputs,
     * come from binding tags and are cleared in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.login_bg, 4);
        sViewsWithIds.put(R.id.layout_mobile_number, 5);
        sViewsWithIds.put(R.id.login_cardview, 6);
        sViewsWithIds.put(R.id.layout_content_cards, 7);
        sViewsWithIds.put(R.id.textinput_last_name, 8);
        sViewsWithIds.put(R.id.textinput_first_name, 9);
        sViewsWithIds.put(R.id.textinput_email, 10);
        sViewsWithIds.put(R.id.button_sign_me_up, 11);
        sViewsWithIds.put(R.id.layout_continue_with, 12);
        sViewsWithIds.put(R.id.textview_or_connect_with, 13);
        sViewsWithIds.put(R.id.layout_social_login, 14);
        sViewsWithIds.put(R.id.iv_google, 15);
        sViewsWithIds.put(R.id.iv_facebook, 16);
        sViewsWithIds.put(R.id.footer_text, 17);
        sViewsWithIds.put(R.id.toolbar, 18);
        sViewsWithIds.put(R.id.textview_need_help, 19);
        sViewsWithIds.put(R.id.textview_contact_us, 20);
    }
    // Inverse Binding Event Handlers: push edited text back into the view model
    public InverseBindingListener emailInverseListener = new InverseBindingListener() {
        // Drops the edit when the view model or its LiveData is null. Otherwise the new value
        // reaches this binding's observer, and the resulting pass writes identical text back,
        // which setText leaves alone.
        @Override
        public void onChange() {
            // nameInput -> viewModel.getFullName()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(nameInput);
            boolean viewModelJavaLangObjectNull = false;
            MutableLiveData<String> viewModelFullName = null;
            boolean viewModelJavaLangObjectNull1 = false;
            OtpViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelFullName = viewModel.getFullName();

                viewModelJavaLangObjectNull1 = (viewModelFullName) != (null);
                if (viewModelJavaLangObjectNull1) {

                    viewModelFullName.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same null checks as the listener above. It is attached to emailInput during the full-rebind
     * pass.
     */
    public InverseBindingListener firstNameInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // emailInput -> viewModel.getPhone()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(emailInput);
            MutableLiveData<String> viewModelName = null;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull1 = false;
            OtpViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelName = viewModel.getPhone();

                viewModelJavaLangObjectNull1 = (viewModelName) != (null);
                if (viewModelJavaLangObjectNull1) {

                    viewModelName.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Attached to phoneInput. The LiveData it writes is the one observed as local field 0.
     */
    public InverseBindingListener lastNameInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // phoneInput -> viewModel.getOtp()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneInput);
            MutableLiveData<String> viewModelLastName = null;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull1 = false;
            OtpViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelLastName = viewModel.getOtp();

                viewModelJavaLangObjectNull1 = (viewModelLastName) != (null);
                if (viewModelJavaLangObjectNull1) {

                    viewModelLastName.setValue(callbackArg_0);
                }
            }
        }
    };
    // dirty bits: 0x1 otp, 0x2 full name, 0x4 phone, 0x8 view model, 0x10 full rebind
    public long mDirtyFlags = -1L;
    public final ConstraintLayout root;

    public SignUpBinding2(DataBindingComponent bindingComponent, View root) {
        // Twenty-one slots: the root, three tag-mapped inputs and seventeen id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public SignUpBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields, local ids 0 to 2. The views go in the superclass's parameter
        // order, so the slot indexes here are not ascending.
        super(bindingComponent, root, 3
                , (Button) bindings[11]
                , (AppCompatImageView) bindings[16]
                , (AppCompatImageView) bindings[15]
                , (ConstraintLayout) bindings[7]
                , (LinearLayout) bindings[12]
                , (ConstraintLayout) bindings[5]
                , (LinearLayout) bindings[14]
                , (ImageView) bindings[4]
                , (CardView) bindings[6]
                , (TextInputEditText) bindings[3]
                , (TextInputEditText) bindings[1]
                , (TextInputEditText) bindings[2]
                , (TextInputLayout) bindings[10]
                , (TextInputLayout) bindings[8]
                , (TextInputLayout) bindings[9]
                , (TextView) bindings[20]
                , (TextView) bindings[19]
                , (TextView) bindings[13]
                , (TextView) bindings[17]
                , (Toolbar) bindings[18]
                );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.nameInput.setTag(null);
        this.emailInput.setTag(null);
        this.phoneInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Go by the registrations in executeBindings: id 0 is getOtp (bit 0x1), id 1 is
        // getFullName (bit 0x2) and id 2 is getPhone (bit 0x4).
        switch (localFieldId) {
            case 0 :
                return onLastNameChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onEmailChanged((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onFirstNameChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(OtpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of all three field masks, so a new view model re-registers every
            // observer and refreshes all three inputs.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    // field id 0 is BR._all
    public final boolean onEmailChanged(MutableLiveData<String> observable, int fieldId) {
        // Only the whole-object notification counts, and it sets 0x2, the full-name bit.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onFirstNameChanged(MutableLiveData<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLastNameChanged(MutableLiveData<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so updates landing mid-pass set new bits and trigger
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OtpViewModel viewModel = mViewModel;
        String viewModelOtp = null;
        String viewModelFullName = null;
        String viewModelPhone = null;

        // Each inner mask pairs one field bit with the view-model bit 0x8 and the full-rebind bit
        // 0x10, for example 0x19 = 0x10|0x8|0x1 for otp. An otp change alone gives 0x1, which
        // passes only the 0x19 test, so only phoneInput is rewritten.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<String> viewModelLastName = null;
                if (viewModel != null) {
                    viewModelLastName = viewModel.getOtp();
                }
                // A null view model registers null, which detaches any observer on the previous
                // model and leaves the value null.
                updateLiveDataRegistration(0, viewModelLastName);
                if (viewModelLastName != null) {
                    viewModelOtp = viewModelLastName.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<String> viewModelEmail = null;
                if (viewModel != null) {
                    viewModelEmail = viewModel.getFullName();
                }
                updateLiveDataRegistration(1, viewModelEmail);
                if (viewModelEmail != null) {
                    viewModelFullName = viewModelEmail.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<String> viewModelName = null;
                if (viewModel != null) {
                    viewModelName = viewModel.getPhone();
                }
                updateLiveDataRegistration(2, viewModelName);
                if (viewModelName != null) {
                    viewModelPhone = viewModelName.getValue();
                }
            }
        }

        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, viewModelFullName);
        }
        // Runs only on a full rebind, so the checks and watchers are attached once per rebind, not
        // on each value change. By the string resources passed, nameInput gets the email empty and
        // pattern checks, emailInput the first-name empty check and phoneInput the last-name empty
        // check.
        if ((dirtyFlags & 0x10L) != 0) {
            BasicValidators.applyEmptyRule(this.nameInput, true, this.nameInput.getResources().getString(R.string.title_email_is_empty_error), false);
            // The pattern needs at least one character on each side of an @: for example "a@b"
            // matches and "@b" does not.
            RegexValidator.applyRegexRule(this.nameInput, "^(.+)@(.+)$", this.nameInput.getResources().getString(R.string.title_email_should_valid_error), false);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, emailInverseListener);
            NamedRuleValidator.applyNamedRule(this.nameInput, null, null, true);
            BasicValidators.applyEmptyRule(this.emailInput, true, this.emailInput.getResources().getString(R.string.title_first_name_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, firstNameInverseListener);
            NamedRuleValidator.applyNamedRule(this.emailInput, null, null, true);
            BasicValidators.applyEmptyRule(this.phoneInput, true, this.phoneInput.getResources().getString(R.string.title_last_name_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, lastNameInverseListener);
            NamedRuleValidator.applyNamedRule(this.phoneInput, null, null, true);
        }
        // Each field is rewritten only when its own bit, the view-model bit or the full-rebind bit
        // is set.
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, viewModelPhone);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, viewModelOtp);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 alone passes every mask in executeBindings, so the first pass fills all three
            // inputs and attaches the validators.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false.
        if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            setViewModel((OtpViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
