/*
 * Binds a recipient detail card to ProductScreenViewModel in both directions. The model's email
 * LiveData is shown in nameInput and its name LiveData in phoneInput, and two inverse listeners
 * copy edits back into those LiveData objects. Model replacement and LiveData changes set bits in
 * mDirtyFlags and schedule executeBindings, which re-reads only the dirty values and re-registers
 * their observers. Validators and text watchers are attached only on full invalidation, which the
 * constructor triggers.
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

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import validation.BasicValidators;
import validation.NamedRuleValidator;
import validation.RegexValidator;

public class RecipientDetailBinding extends AbstractProductScreenBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 5 come from these ids. Slots 0 to 2 are the card root and the two edit texts,
        // which are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textview_recipient_detail, 3);
        sViewsWithIds.put(R.id.text_input_name, 4);
        sViewsWithIds.put(R.id.text_input_email, 5);
    }

    /**
     * Watches nameInput, which displays the email, and writes its text into the email LiveData.
     * Nothing happens while the model or that LiveData is null.
     */
    public InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String nameInputInput = TextViewBindingAdapter.getTextString(nameInput);
            ProductScreenViewModel mViewModel = RecipientDetailBinding.this.mViewModel;
            if (mViewModel != null) {
                MutableLiveData<String> email = mViewModel.getEmail();
                if (email != null) {
                    email.setValue(nameInputInput);
                }
            }
        }
    };
    /**
     * Watches phoneInput, which displays the name, and writes its text into the name LiveData with
     * the same null checks.
     */
    public InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String phoneInputInput = TextViewBindingAdapter.getTextString(phoneInput);
            ProductScreenViewModel mViewModel = RecipientDetailBinding.this.mViewModel;
            if (mViewModel != null) {
                MutableLiveData<String> name = mViewModel.getName();
                if (name != null) {
                    name.setValue(phoneInputInput);
                }
            }
        }
    };
    /**
     * Bits: 0x1 means email changed, 0x2 name changed, 0x4 model replaced and 0x8 full
     * invalidation. The field starts as all ones until the constructor's invalidateAll sets 0x8.
     */
    public long mDirtyFlags = -1;

    public RecipientDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public RecipientDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 gives slot 0 for the email observer and slot 1 for the name
        // observer.
        super(bindingComponent, root, 2
                , (androidx.cardview.widget.CardView) bindings[0]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (com.google.android.material.textfield.TextInputLayout) bindings[5]
                , (com.google.android.material.textfield.TextInputLayout) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        this.cardView.setTag(null);
        this.nameInput.setTag(null);
        this.phoneInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes LiveData callbacks by the slot used in updateLiveDataRegistration: 0 is email and
        // 1 is name.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelName((MutableLiveData) object, fieldId);
        }
        return false;
    }


    @Override
    public void setViewModel(@Nullable ProductScreenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both masks 0xd and 0xe, so both values are re-read from the new model.
            // It misses 0x8, so the validators are left as they are.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public final boolean onChangeViewModelEmail(MutableLiveData<String> viewModelEmail, int fieldId) {
        // Only fieldId 0, a whole-value change, marks the slot dirty. Returning true makes the
        // base class request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelName(MutableLiveData<String> viewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so bits set during this pass trigger another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelEmailGetValue = null;
        androidx.lifecycle.LiveData<String> viewModelEmail = null;
        String viewModelNameGetValue = null;
        com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel viewModel = this.mViewModel;
        androidx.lifecycle.LiveData<String> viewModelName = null;

        // Example: typing in nameInput calls emailWatcher, and email.setValue fires the slot 0
        // observer, which sets 0x1. 0x1 & 0xd is nonzero and 0x1 & 0xe is zero, so only the email
        // is read and written back to nameInput.
        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
                    // Done on each email pass so the observer tracks whatever LiveData the current
                    // model returns. With no model it is passed null.
                    updateLiveDataRegistration(0, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.email.getValue()
                        viewModelEmailGetValue = viewModelEmail.getValue();
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    updateLiveDataRegistration(1, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.getValue()
                        viewModelNameGetValue = viewModelName.getValue();
                    }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, viewModelEmailGetValue);
        }
        // Runs only on full invalidation. It sets the empty and email-pattern rules plus the
        // watcher on nameInput, and the empty rule, named rule and watcher on phoneInput. Their
        // arguments are constants, so later passes need not repeat them.
        if ((dirtyFlags & 0x8L) != 0) {

            BasicValidators.applyEmptyRule(this.nameInput, true, this.nameInput.getResources().getString(R.string.title_email_is_empty_error), false);
            // The pattern requires at least one character on each side of an @, so x@y passes and
            // x@ fails.
            RegexValidator.applyRegexRule(this.nameInput, "^(.+)@(.+)$", this.nameInput.getResources().getString(R.string.title_email_should_valid_error), false);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, emailWatcher);
            BasicValidators.applyEmptyRule(this.phoneInput, true, this.phoneInput.getResources().getString(R.string.title_recipient_name_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, nameWatcher);
            NamedRuleValidator.applyNamedRule(this.phoneInput, null, null, true);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, viewModelNameGetValue);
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
            // 0x8 alone intersects every mask in executeBindings, so one pass rebinds both values
            // and attaches the validators.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only the viewModel id is handled. Any other id returns false without a change.
        boolean variableSet = true;
        if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            setViewModel((ProductScreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
