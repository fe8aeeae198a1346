/*
 * Binds a CVV entry row to a PaymentViewModel in both directions: the presenter's cvv LiveData
 * fills inputField, and cvvInverseListener writes user edits back into that same LiveData.
 * setPresenter and LiveData updates set dirty bits and request a rebind. executeBindings re-reads
 * the text when any of the three bits is set, and only on a full rebind attaches the empty and
 * length checks and the text watcher. The presenter may be null or replaced at any time, and each
 * read checks for null first.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.payment.PaymentViewModel;

import com.app.sugarcosmetics.R;
import com.google.android.material.textfield.TextInputLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;

import validation.BasicValidators;

public class CvvBinding2 extends AdapterAvailableBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 and 1, the item layout and the input field, are found by binding tags; only slots 2
     * to 7 are listed here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textview_got_to_cvv, 2);
        sViewsWithIds.put(R.id.textview_locker, 3);
        sViewsWithIds.put(R.id.textview_title, 4);
        sViewsWithIds.put(R.id.layout_expandable_cvv, 5);
        sViewsWithIds.put(R.id.textinput_cvv, 6);
        sViewsWithIds.put(R.id.button_confirm_cvv, 7);
    }
    // pushes the edited CVV back into presenter.getCvv()
    public InverseBindingListener cvvInverseListener = new InverseBindingListener() {
        // Called after the user edits inputField. With no presenter, or a presenter whose cvv
        // LiveData is null, the text is dropped. Setting the value notifies this binding's own
        // observer, and the next pass writes the same text back, which
        // TextViewBindingAdapter.setText skips when the content is unchanged.
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputField);
            MutableLiveData<String> presenterCvv = null;
            boolean presenterJavaLangObjectNull = false;
            boolean presenterJavaLangObjectNull1 = false;
            PaymentViewModel presenter = mPresenter;

            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {

                presenterCvv = presenter.getCvv();

                presenterJavaLangObjectNull1 = (presenterCvv) != (null);
                if (presenterJavaLangObjectNull1) {

                    presenterCvv.setValue(callbackArg_0);
                }
            }
        }
    };
    // dirty bits: 0x1 cvv, 0x2 presenter, 0x4 full rebind
    public long mDirtyFlags = -1L;

    public CvvBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public CvvBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, local id 0, the presenter's cvv LiveData.
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[7]
                , (ConstraintLayout) bindings[0]
                , (EditText) bindings[1]
                , (ExpandableLayout) bindings[5]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (TextInputLayout) bindings[6]
                , (TextView) bindings[4]
                );
        this.itemLayout.setTag(null);
        this.inputField.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTokenChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setPresenter(PaymentViewModel Presenter) {
        this.mPresenter = Presenter;
        // Bit 0x2 lies in the 0x7 mask, so the next pass moves the observer to the new presenter's
        // cvv LiveData and refreshes the text.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    // field id 0 is BR._all
    public final boolean onTokenChanged(MutableLiveData<String> observable, int fieldId) {
        // Only the whole-object notification counts; it sets 0x1 so the next pass re-reads the
        // text.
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
        // Snapshot and clear under the lock, so a change made while this pass runs schedules
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String presenterCvv = null;
        PaymentViewModel presenter = mPresenter;

        // For example, a presenter change alone gives 0x2 & 0x7 = 0x2, so the text is read again;
        // so does a cvv change (0x1) or a full rebind (0x4).
        long dirtyFlags_7 = dirtyFlags & 0x7L;
        if ((dirtyFlags_7) != 0) {
            LiveData<String> presenterTokenAvailable = null;
            if (presenter != null) {
                presenterTokenAvailable = presenter.getCvv();
            }
            // Registering null when there is no presenter removes the observer from any earlier
            // presenter, and the field then receives null text.
            updateLiveDataRegistration(0, presenterTokenAvailable);
            if (presenterTokenAvailable != null) {
                presenterCvv = presenterTokenAvailable.getValue();
            }
        }
        if ((dirtyFlags_7) != 0) {
            TextViewBindingAdapter.setText(this.inputField, presenterCvv);
        }
        // Entered only when invalidateAll set 0x4, so the checks and watcher are attached per full
        // rebind, not on each value change.
        if ((dirtyFlags & 0x4L) != 0) {
            BasicValidators.applyEmptyRule(this.inputField, true, this.inputField.getResources().getString(R.string.title_cvv_is_empty_error), false);
            // The limits passed are 4 and 3 characters, and both share one error string while the
            // empty check has its own.
            BasicValidators.applyMaxLengthRule(this.inputField, 4, this.inputField.getResources().getString(R.string.title_cvv_should_valid_error), false);
            BasicValidators.applyMinLengthRule(this.inputField, 3, this.inputField.getResources().getString(R.string.title_cvv_should_valid_error), false);
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, cvvInverseListener);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (com.app.sugarcosmetics.BR.presenter == variableId) {
            setPresenter((PaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
