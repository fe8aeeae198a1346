/*
 * Two-way binds a UPI address field to the view model's MutableLiveData and validates the field.
 * executeBindings() reads mViewModel.getUpi() and registers it in observer slot 0. A change in its
 * value then calls onValueChanged(), which sets bit 0x1. The current value is written into
 * editText. On a full rebind (0x4) the pass also installs an empty-field rule, a regex rule and a
 * text watcher. The watcher's InverseBindingListener copies typed text back into the same live
 * data. mViewModel comes from FormToolbarBinding, and setVariable() accepts no ids.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.app.sugarcosmetics.R;
import app.referral.AddressItem;
import validation.BasicValidators;
import validation.RegexValidator;

public class VpaBindingImpl extends FormToolbarBinding  {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Bits used here are 0x1 (live data value changed) and 0x4 (full rebind, set by invalidateAll()). The
     * constructor's invalidateAll() replaces this -1 with 0x4.
     */
    public long dirtyFlags = -1L;

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    public static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();

    static {
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.textinput_vpa, 3);
        viewsWithIds.put(R.id.button_save_upi, 4);
    }

    public VpaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots: 0 is the root and 1 is the edit text, both found by tag. 2 to 4 are the
        // toolbar, input layout and save button, found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    public VpaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which executeBindings() uses for the
        // UPI live data.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (com.google.android.material.textfield.TextInputLayout) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
        );

        this.editText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, leaving only 0x4. The next executeBindings() then rebinds the text and
            // reinstalls validators and the watcher.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object _lifeCycleOwner, int state) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 only ever holds the live data registered in executeBindings(), so the
                // cast matches.
                return onValueChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) _lifeCycleOwner, state);
        }
        return false;
    }
    public final boolean onValueChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTextLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Returning true lets the library schedule a pass. The mask 0x1 then falls
                    // inside 0x7, so the text is set again from the new value.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AddressItem viewModel = this.mViewModel;
        java.lang.String viewModelGetTextLiveDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTextLiveData = null;

        // 0x7 covers 0x1, 0x2 and 0x4. No code here sets 0x2.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.textLiveData
                    viewModelTextLiveData = viewModel.getUpi();
                }
                // Called even when the live data is null. This replaces whatever slot 0 observed
                // before, so a view model without live data stops the old observation.
                updateLiveDataRegistration(0, viewModelTextLiveData);

                // With no view model or no live data, the text is set to null.
                if (viewModelTextLiveData != null) {
                    // read viewModel.textLiveData.getValue()
                    viewModelGetTextLiveDataGetValue = viewModelTextLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on a value change (0x1) as well as a full rebind. For example, with only 0x1
            // set the text updates but the validators are not added again.
            TextViewBindingAdapter.setText(this.editText, viewModelGetTextLiveDataGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Guarded by 0x4 alone, so validators and the text watcher are installed once per invalidateAll(),
            // not on every text change.
            BasicValidators.applyEmptyRule(this.editText, true, this.editText.getResources().getString(R.string.title_vpa_is_empty_error), false);
            // The pattern needs one or more letters, digits or any of . _ % + -, then @, then one
            // or more letters, digits, dots or hyphens. For example, name@bank fits it.
            RegexValidator.applyRegexRule(this.editText, "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+", this.editText.getResources().getString(R.string.title_vpa_should_valid_error), false);
            // Only the last listener is non-null, so textChangedCallback runs when the text
            // changes.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, textChangedCallback);
        }
    }
    // Writes the edited text back into the view model's live data
    public androidx.databinding.InverseBindingListener textChangedCallback  = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text first, then writes it back only when both the view model and
            // its live data are non-null. Otherwise the edit is dropped.
            String view = TextViewBindingAdapter.getTextString(editText);
            AddressItem viewModel = VpaBindingImpl.this.mViewModel;
            boolean viewModelNotNull = ((viewModel != null) ? true : false);
            if (viewModelNotNull) {
                androidx.lifecycle.MutableLiveData<String> instance = viewModel.getUpi();
                boolean instanceNotNull = ((instance == null) ? false : true);
                if (instanceNotNull) {
                    // setValue() has to run on the main thread, which is the thread the text
                    // watcher calls this listener on.
                    instance.setValue(view);
                }
            }
        }
    };

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so mViewModel has to be set through the superclass.
        return false;
    }
}
