/*
 * Keeps the text field for a payment address in step with a string LiveData of a PaymentViewModel,
 * in both directions, and attaches an empty-value rule and a pattern rule to it. Constructor,
 * dirty bits, rebinding and the inverse listener work as a cycle: setting the view model or a
 * LiveData change sets a bit, executeBindings consumes the bits, writes the LiveData value into
 * the field, and on a full invalidation installs the rules and the watcher whose callback writes
 * typed text back.
 */
package app.databinding;

import android.view.View;

import com.app.sugarcosmetics.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import validation.BasicValidators;
import validation.RegexValidator;

public class UpiVpaBindingImpl extends AdapterUpiBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No included layouts. Views with ids occupy slots 2 to 16, while slot 0 is the root and
        // slot 1 is the edit text located by its tag.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.checkbox_upi, 2);
        sViewsWithIds.put(R.id.main_methods, 3);
        sViewsWithIds.put(R.id.recyclerview_upi, 4);
        sViewsWithIds.put(R.id.separator_payment_modes, 5);
        sViewsWithIds.put(R.id.recyclerview_linked_upi, 6);
        sViewsWithIds.put(R.id.separator_payment_modes_two, 7);
        sViewsWithIds.put(R.id.image_view_upi_apps, 8);
        sViewsWithIds.put(R.id.image_view, 9);
        sViewsWithIds.put(R.id.textview_methods_header, 10);
        sViewsWithIds.put(R.id.image_view_next_upi, 11);
        sViewsWithIds.put(R.id.expandable_layout_upi, 12);
        sViewsWithIds.put(R.id.main_layout_upi, 13);
        sViewsWithIds.put(R.id.textinput_vpa, 14);
        sViewsWithIds.put(R.id.checkbox_save_vpa, 15);
        sViewsWithIds.put(R.id.button_pay, 16);
    }

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    public androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getMessageLiveData().getValue()
            //         is viewModel.getMessageLiveData().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(upiEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getMessageLiveData() != null
            boolean viewModelMessageLiveDataJavaLangObjectNull = false;
            // viewModel
            app.payment.PaymentViewModel viewModel = UpiVpaBindingImpl.this.viewModel;
            // viewModel.getMessageLiveData()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMessageLiveData = null;


            // A missing view model or LiveData means the typed text goes nowhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMessageLiveData = viewModel.getMessageLiveData();

                viewModelMessageLiveDataJavaLangObjectNull = (viewModelMessageLiveData) != (null);
                if (viewModelMessageLiveDataJavaLangObjectNull) {




                    // This runs on the main thread because text watchers are called there. A
                    // change here may come back as a rebind through onVpaTextChanged, and the text
                    // setter ignores text equal to what the field already shows.
                    viewModelMessageLiveData.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public UpiVpaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 slots, 0 to 16, one per entry of the bindings array read by the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public UpiVpaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields, here only the LiveData in local field 0. The
        // other arguments are the slots cast to the superclass's views.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatButton) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.widget.CheckBox) bindings[15]
                , (android.widget.EditText) bindings[1]
                , (net.cachapa.expandablelayout.ExpandableLayout) bindings[12]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (com.google.android.material.textfield.TextInputLayout) bindings[14]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[10]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[7]
        );
        // Clears the tags used to find these views, then setRootTag ties this binding to the root.
        this.upiEditText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the first full pass, the only kind that installs the rules and the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than merges. During construction this drops the all-ones
                // initial value of mDirtyFlags, leaving just 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(app.payment.PaymentViewModel ViewModel) {
        // The field is stored before the bit, so the pass that follows sees it. A null view model
        // unregisters the LiveData and sets the field's text to null.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, which executeBindings registers, is watched; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onVpaTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onVpaTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMessageLiveData, int fieldId) {
        // Only fieldId 0 counts: it sets bit 0x1, and the true result asks the base class for a
        // rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step keeps changes made during the pass for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMessageLiveDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMessageLiveData = null;
        app.payment.PaymentViewModel viewModel = this.viewModel;


        // Any of the bits 0x1, 0x2 or 0x4 triggers the read. For example, a LiveData change alone
        // gives 0x1 & 0x7 = 1.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        // read viewModel.getMessageLiveData()
                        ViewModelMessageLiveData = viewModel.getMessageLiveData();
                    }
            // Rebinds slot 0 to the current LiveData, or to nothing when there is no view model,
            // so the old LiveData stops sending changes.
            updateLiveDataRegistration(0, ViewModelMessageLiveData);


            if ((ViewModelMessageLiveData) != (null)) {
                // read viewModel.getMessageLiveData().getValue()
                viewModelMessageLiveDataGetValue = ViewModelMessageLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The field always gets the value read above, which is null when there is no view
            // model or LiveData.
            TextViewBindingAdapter.setText(this.upiEditText, viewModelMessageLiveDataGetValue);
        }
        // Only bit 0x4, set by invalidateAll, installs the rules and the watcher, so they are not
        // attached again on ordinary updates.
        if ((dirtyFlags & 0x4L) != 0) {


            BasicValidators.applyEmptyRule(upiEditText, true, this.upiEditText.getResources().getString(R.string.title_vpa_is_empty_error), false);

            // A value such as name.1@bank fits the pattern: one or more letters, digits or ._%+-
            // before the @, then one or more letters, digits, dots or hyphens. A value with
            // nothing after the @ does not fit.
            RegexValidator.applyRegexRule(upiEditText, "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+", this.upiEditText.getResources().getString(R.string.title_vpa_should_valid_error), false);
                    // With all three plain callbacks null, the inverse listener is the only hook,
                    // and it copies each edit into the LiveData.
                    TextViewBindingAdapter.setTextWatcher(this.upiEditText,
                        null,
                        null,
                        null,
                    mboundView1androidTextAttrChanged);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.messageLiveData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the view model id is handled, and a value of another type makes the cast throw.
        // Other ids leave the binding unchanged and return false.
        if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            setViewModel((app.payment.PaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
