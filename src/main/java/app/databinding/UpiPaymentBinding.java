/*
 * Keeps a VPA text field and the LiveData of an AddressItem in step by means of three dirty bits.
 * Setting the item marks bit 2, a change in the observed LiveData marks bit 1 through
 * onFieldChange, and invalidateAll marks bit 4. Any of the three makes executeBindings re-read the
 * LiveData, re-register it as the observed field and copy its value into the field. Only bit 4
 * also installs the empty and regex validators and the text watcher that carries edits back to the
 * LiveData.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.referral.AddressItem;
import validation.BasicValidators;
import validation.RegexValidator;

/**
 * Binds the VPA LiveData of an AddressItem to the text in flatNumberEdit in both directions, and
 * installs the field's validators.
 */
public class UpiPaymentBinding extends AddressBinding {
    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 3 to 11. Slots 0 to 2 hold the root, appBar and flatNumberEdit, which are
     * found through binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;
    /**
     * Built in the constructor and attached as the field's text watcher during a full rebind.
     */
    public InverseBindingListener vpaChangeListener;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_for_vpa, 3);
        sViewsWithIds.put(R.id.textview_label, 4);
        sViewsWithIds.put(R.id.textinput_vpa, 5);
        sViewsWithIds.put(R.id.button_save_upi, 6);
        sViewsWithIds.put(R.id.layout_payments, 7);
        sViewsWithIds.put(R.id.image_view_payments, 8);
        sViewsWithIds.put(R.id.text_view_payments_others, 9);
        sViewsWithIds.put(R.id.layout_save_button, 10);
        sViewsWithIds.put(R.id.secure, 11);
    }

    public UpiPaymentBinding(DataBindingComponent component, View root) {
        // 12 is the slot count, one more than the highest slot index used.
        this(component, root, ViewDataBinding.mapBindings(component, root, 12, sIncludes, sViewsWithIds));
    }

    public UpiPaymentBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 2 becomes flatNumberEdit, the field that both directions of the binding use.
        // localFieldCount 1 reserves observation slot 0 for the VPA LiveData.
        super(component, root, 1, (AppBarLayout) bindings[1], (AppCompatButton) bindings[6], (TextInputEditText) bindings[2], (AppCompatImageView) bindings[8], (ConstraintLayout) bindings[3], (LinearLayout) bindings[7], (ConstraintLayout) bindings[10], (TextView) bindings[11], (TextView) bindings[9], (TextInputLayout) bindings[5], (TextView) bindings[4]);
        // Writes the text typed into the VPA field back to the bound LiveData
        this.vpaChangeListener = new InverseBindingListener() {
            @Override // androidx.databinding.InverseBindingListener
            public void onChange() {
                String stringValue = TextViewBindingAdapter.getTextString(UpiPaymentBinding.this.flatNumberEdit);
                AddressItem addressItem = UpiPaymentBinding.this.mAddress;
                boolean hasVpa = true;
                // With no item bound, or when getUpi returns null, the typed text is dropped.
                // Otherwise setValue, LiveData's main-thread setter, stores it; text watchers fire
                // on the UI thread.
                boolean hasAddress = addressItem != null;
                if (hasAddress) {
                    MutableLiveData<String> vpa = addressItem.getUpi();
                    if (vpa == null) {
                        hasVpa = false;
                    }
                    if (hasVpa) {
                        vpa.setValue(stringValue);
                    }
                }
            }
        };
        // Starts with every bit set; invalidateAll below replaces that with the full-rebind bit 4.
        this.mDirtyFlags = -1L;
        this.appBar.setTag(null);
        this.flatNumberEdit.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the VPA LiveData registered in executeBindings, and every other slot
                // reports no change.
                return onChangeVpaValue((MutableLiveData) variable, fieldId);
            default:
                return false;
        }
    }

    @Override // app.databinding.AddressBinding
    public void setViewModel(AddressItem Address) {
        // Bit 2 marks a new item. The next pass stops observing the old item's LiveData and
        // observes the new one.
        this.mAddress = Address;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * fieldId 0 means the LiveData's value changed. It sets bit 1 so the next pass copies the new
     * value into the field.
     */
    public final boolean onChangeVpaValue(MutableLiveData<String> vpaValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        String vpaValue;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes arriving during this pass set bits for
            // the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AddressItem addressItem = this.mAddress;
        // 7 covers bits 1, 2 and 4, so a value change, a new item or a full rebind each re-read
        // the LiveData. Example: typing sets the LiveData, onChangeVpaValue sets bit 1, and this
        // pass writes the same text back. TextViewBindingAdapter.setText skips that write because
        // the content is unchanged, so no loop forms.
        long vpaFlags = dirtyFlags & 7;
        String value = null;
        if (vpaFlags != 0) {
            MutableLiveData<String> vpa = addressItem != null ? addressItem.getUpi() : null;
            // Re-points observation slot 0 to the current item's LiveData, or clears it when the
            // item or its LiveData is null. Only the bound item's value then triggers rebinds.
            updateLiveDataRegistration(0, vpa);
            if (vpa != null) {
                value = vpa.getValue();
            }
            vpaValue = value;
        } else {
            vpaValue = null;
        }
        if (vpaFlags != 0) {
            // With no item or a null value, null is written, which empties the field.
            TextViewBindingAdapter.setText(this.flatNumberEdit, vpaValue);
        }
        // Bit 4 is set only by invalidateAll, so the validators and watcher are installed on a
        // full rebind rather than on every value change.
        if ((dirtyFlags & 4) != 0) {
            EditText editText = this.flatNumberEdit;
            BasicValidators.applyEmptyRule(editText, true, editText.getResources().getString(R.string.title_vpa_is_empty_error), false);
            RegexValidator.applyRegexRule(editText, "[A-Z0-9a-z._%+-]+@[A-Za-z.-]+", editText.getResources().getString(R.string.title_vpa_should_valid_error), false);
            // With the three callback slots null, the watcher only calls vpaChangeListener on each
            // text change.
            TextViewBindingAdapter.setTextWatcher(this.flatNumberEdit, null, null, null, this.vpaChangeListener);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4, which still falls inside the 7 mask and so also re-reads the
            // LiveData.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false.
        if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            setViewModel((AddressItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
