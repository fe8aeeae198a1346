/*
 * Turns the forgot-password layout into a live form. Construction maps four views, clears their
 * layout tags and schedules a full rebind. executeBindings then reads the dirty bits,
 * re-subscribes to the e-mail LiveData, installs the empty and pattern validators once, and pushes
 * the LiveData value into the field. In the other direction, the text watcher writes each edit
 * back into that LiveData, whose change sets bit 0x1 and schedules another pass. setViewModel sets
 * 0x2, and the presenter is only stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.auth.viewmodel.ForgetPasswordViewModel;
import handler.ForgetPasswordHandler;
import com.app.sugarcosmetics.R;
import validation.BasicValidators;
import validation.RegexValidator;

/**
 * Binds the forgot-password form to ForgetPasswordViewModel: the e-mail field is two-way bound to
 * viewModel.getEmail() (slot 0). Dirty bits: 0x1 slot 0, 0x2 view model replaced, 0x4 full rebind.
 */
public class ContentForgetPasswordBinding extends ContentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Index 0 is the root and 1 the e-mail field, both found through tags.
        sViewsWithIds = new SparseIntArray();
        // The layout and the button are found by id and land in slots 2 and 3 of the bindings
        // array.
        sViewsWithIds.put(R.id.textinput_email, 2);
        sViewsWithIds.put(R.id.button_submit, 3);
    }

    // Inverse Binding Event Handlers
    public InverseBindingListener emailInputAttrChanged = new InverseBindingListener() {
        // Writes the text of emailInput into viewModel.getEmail(); dropped while either is null.
        @Override
        public void onChange() {
            String emailInputText = TextViewBindingAdapter.getTextString(emailInput);
            ForgetPasswordViewModel mViewModel = ContentForgetPasswordBinding.this.mViewModel;
            if (mViewModel != null) {
                MutableLiveData<String> mViewModelEmail = mViewModel.getEmail();
                if (mViewModelEmail != null) {
                    // Text watchers run on the main thread, where setValue is allowed. The
                    // LiveData then marks bit 0x1, and the next pass puts the same text back,
                    // which TextViewBindingAdapter.setText skips when it already matches, so
                    // typing does not loop.
                    mViewModelEmail.setValue(emailInputText);
                }
            }
        }
    };
    /**
     * Starts with every bit set, so the binding reports pending work before invalidateAll narrows
     * it to 0x4.
     */
    public long mDirtyFlags = -1;

    public ContentForgetPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array: root, input, layout and button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ContentForgetPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One LiveData slot: viewModel.getEmail().
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (com.google.android.material.textfield.TextInputLayout) bindings[2]
                , (androidx.core.widget.NestedScrollView) bindings[0]
        );
        this.emailInput.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (com.app.sugarcosmetics.BR.presenter == variableId) {
            setPresenter((ForgetPasswordHandler) variable);
        } else if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            setViewModel((ForgetPasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ForgetPasswordHandler Presenter) {
        // Only stores the handler: the layout binds no call on it.
        this.mPresenter = Presenter;
    }

    @Override
    public void setViewModel(@Nullable ForgetPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 alone satisfies the 0x7 checks in executeBindings, so a new model rereads
            // and re-subscribes the e-mail LiveData without reinstalling validators.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModelEmail(MutableLiveData<String> viewModelEmail, int fieldId) {
        // Only whole-object changes count; LiveData updates arrive with this id, so any setValue
        // on the e-mail marks bit 0x1.
        if (fieldId == com.app.sugarcosmetics.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that lands during this pass sets
            // fresh bits and triggers another.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<String> viewModelEmail = null;
        String viewModelEmailGetValue = null;
        ForgetPasswordViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.email
                viewModelEmail = viewModel.getEmail();
            }
            // Rebinds slot 0 to the current LiveData and drops the observer on a previous one.
            // With no model the slot is released and the field is cleared.
            updateLiveDataRegistration(0, viewModelEmail);
            if (viewModelEmail != null) {
                // read viewModel.email.getValue()
                viewModelEmailGetValue = viewModelEmail.getValue();
            }
        }
        // Validators and the text watcher are attached once, on the full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            BasicValidators.applyEmptyRule(this.emailInput, true, this.emailInput.getResources().getString(R.string.title_email_is_empty_error), false);
            // The pattern needs at least one character on each side of an @: "a@b" passes, "@b"
            // and "a@" do not.
            RegexValidator.applyRegexRule(this.emailInput, "^(.+)@(.+)$", this.emailInput.getResources().getString(R.string.title_email_should_valid_error), false);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailInputAttrChanged);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, viewModelEmailGetValue);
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
            // Only 0x4 is set, yet it still passes the 0x7 test, so the first pass both installs
            // validators and loads the text.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
