/*
 * Binds the four card-entry fields of the add-card form two ways to MutableLiveData strings on a
 * PaymentViewModel: expiry, card number, CVV and holder name. Changes from either side only set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later takes those bits, re-reads just
 * the flagged LiveData and writes their text into the views. Typed text travels back through the
 * four InverseBindingListener fields, which the first pass attaches as text watchers along with
 * the validation rules. Flag reads and writes are made under a lock on this object.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.customview.expiry_date.ExpiryDateEditText;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.payment.PaymentViewModel;

import mostafa.ma.saleh.gmail.com.editcredit.EditCredit;

import net.cachapa.expandablelayout.ExpandableLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;
import validation.BasicValidators;
import validation.DateValidator;
import validation.NamedRuleValidator;

public class AddCardBinding extends PreferredCardBinding {
    /**
     * No layouts are included here, so mapBindings gets null for the include table.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the bindings array. Slots 5 to 17 are found by id. Slots 0
     * to 4 hold the root and the four bound inputs, whose tags are cleared in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.container_header, 5);
        sViewsWithIds.put(R.id.image_view_preferred, 6);
        sViewsWithIds.put(R.id.textview_methods_preferred, 7);
        sViewsWithIds.put(R.id.textview_methods_below_card_preferred, 8);
        sViewsWithIds.put(R.id.image_view_next_preferred, 9);
        sViewsWithIds.put(R.id.expandable_layout_preferred, 10);
        sViewsWithIds.put(R.id.main_layout_save_Card_preferred, 11);
        sViewsWithIds.put(R.id.textinput_card_number_preferred, 12);
        sViewsWithIds.put(R.id.textinput_card_holder_name_preferred, 13);
        sViewsWithIds.put(R.id.textinput_expiry_preferred, 14);
        sViewsWithIds.put(R.id.textinput_cvv_preferred, 15);
        sViewsWithIds.put(R.id.checkbox_save_card_preferred, 16);
        sViewsWithIds.put(R.id.button_continue, 17);
    }

    /**
     * Starts with every bit set. The constructor's call to invalidateAll() replaces this with 0x40 before any
     * pass runs.
     */
    public long mDirtyFlags = -1L;

    /**
     * 18 is the slot count, one more than the highest index 17 cast in the other constructor.
     */
    public AddCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    /**
     * The 4 given to the parent is the number of LiveData slots. It matches ids 0 to 3 in
     * onFieldChange and updateLiveDataRegistration.
     */
    public AddCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (AppCompatButton) bindings[17]
                , (CheckBox) bindings[16]
                , (View) bindings[5]
                , (TextInputEditText) bindings[2]
                , (EditCredit) bindings[1]
                , (EditText) bindings[4]
                , (ExpiryDateEditText) bindings[3]
                , (ExpandableLayout) bindings[10]
                , (ImageView) bindings[9]
                , (ImageView) bindings[6]
                , (ConstraintLayout) bindings[11]
                , (ConstraintLayout) bindings[0]
                , (TextInputLayout) bindings[13]
                , (TextInputLayout) bindings[12]
                , (TextInputLayout) bindings[15]
                , (TextInputLayout) bindings[14]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
        );
        // The lookup has finished by this point, so the tags on the bound views and the root
        // layout are cleared.
        this.nameInput.setTag(null);
        this.creditInput.setTag(null);
        this.numberInput.setTag(null);
        this.expiryInput.setTag(null);
        this.body.setTag(null);
        // Links the root view to this binding, so DataBindingUtil can find the binding from the
        // view.
        setRootTag(root);
        // Only 0x40 is set here. It is part of every field mask, so the first executeBindings() reads all four
        // fields (null while no view model is set), writes their text and attaches validators.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings(). 0 expiry, 1 card
        // number, 2 cvv, 3 holder name. Renumbering one side without the other binds the wrong
        // field.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLiveDataExpiry((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelLiveDataCardNumber((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelLiveDataCvv((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelLiveDataHolderName((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PaymentViewModel ViewModel) {
        // The new view model only takes effect in the next pass. Flag 0x10 is in every field mask,
        // so that pass re-reads and re-registers all four LiveData. With null, every field's text
        // becomes null.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        // requestRebind schedules a pass rather than running executeBindings here, so several
        // setter calls made before the pass are handled together.
        super.requestRebind();
    }

    /**
     * Reached through onFieldChange slot 3 when the holder-name LiveData emits. Only fieldId 0
     * sets 0x8. Any other id returns false and marks nothing.
     */
    public final boolean onChangeViewModelLiveDataHolderName(MutableLiveData<String> ViewModelLiveDataHolderName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 sets 0x2, which only the card-number mask 0x52 picks up. Example: with only 0x2
     * dirty, 0x2 & 0x51, 0x2 & 0x54 and 0x2 & 0x58 are all 0, so only creditInput is rewritten.
     */
    public final boolean onChangeViewModelLiveDataCardNumber(MutableLiveData<String> ViewModelLiveDataCardNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 sets 0x1, which only the expiry mask 0x51 reads.
     */
    public final boolean onChangeViewModelLiveDataExpiry(MutableLiveData<String> ViewModelLiveDataExpiry, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 sets 0x4, which only the CVV mask 0x54 reads.
     */
    public final boolean onChangeViewModelLiveDataCvv(MutableLiveData<String> ViewModelLiveDataCvv, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A change that arrives during the
        // pass sets its bit again and is handled on the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLiveDataHolderNameGet = null;
        androidx.lifecycle.MutableLiveData<String> viewModelLiveDataHolderName = null;
        // Read once, so the whole pass uses one view model even if setViewModel runs meanwhile.
        PaymentViewModel viewModel = this.mViewModel;
        java.lang.String viewModelLiveDataCvvGet = null;
        java.lang.String viewModelLiveDataCardNumberGet = null;
        androidx.lifecycle.MutableLiveData<String> viewModelLiveDataExpiry = null;
        androidx.lifecycle.MutableLiveData<String> viewModelLiveDataCvv = null;
        androidx.lifecycle.MutableLiveData<String> viewModelLiveDataCardNumber = null;
        java.lang.String viewModelLiveDataExpiryGet = null;

        // 0x5f is the union of the four field masks. If none of its bits is set, no LiveData is
        // read or registered.
        if ((dirtyFlags & 0x5fL) != 0) {


            // Any one of three bits re-reads expiry: 0x1 (its own change), 0x10 (new view model)
            // or 0x40 (invalidateAll). With no view model, both the LiveData and its value stay
            // null.
            if ((dirtyFlags & 0x51L) != 0) {
                viewModelLiveDataExpiry = viewModel != null ? viewModel.getExpiryDate() : null;
                // Registering on every read keeps slot 0 pointed at whatever LiveData the current
                // view model returns. It replaces the one held before.
                updateLiveDataRegistration(0, viewModelLiveDataExpiry);


                if (viewModelLiveDataExpiry != null) {
                    viewModelLiveDataExpiryGet = viewModelLiveDataExpiry.getValue();
                }
            }
            if ((dirtyFlags & 0x52L) != 0) {
                viewModelLiveDataCardNumber = viewModel != null ? viewModel.getCardNumber() : null;
                updateLiveDataRegistration(1, viewModelLiveDataCardNumber);


                if (viewModelLiveDataCardNumber != null) {
                    viewModelLiveDataCardNumberGet = viewModelLiveDataCardNumber.getValue();
                }
            }
            if ((dirtyFlags & 0x54L) != 0) {
                viewModelLiveDataCvv = viewModel != null ? viewModel.getCvv() : null;
                updateLiveDataRegistration(2, viewModelLiveDataCvv);


                if (viewModelLiveDataCvv != null) {
                    viewModelLiveDataCvvGet = viewModelLiveDataCvv.getValue();
                }
            }
            if ((dirtyFlags & 0x58L) != 0) {
                viewModelLiveDataHolderName = viewModel != null ? viewModel.getCardHolderName() : null;
                updateLiveDataRegistration(3, viewModelLiveDataHolderName);


                if (viewModelLiveDataHolderName != null) {
                    viewModelLiveDataHolderNameGet = viewModelLiveDataHolderName.getValue();
                }
            }
        }
        // Text is only written under the same mask that re-read the value. Otherwise the local
        // would still be null and would blank the field.
        if ((dirtyFlags & 0x58L) != 0) {

            TextViewBindingAdapter.setText(this.nameInput, viewModelLiveDataHolderNameGet);
        }
        // 0x40 is only set by invalidateAll(): validators and text watchers are attached once
        if ((dirtyFlags & 0x40L) != 0) {

            BasicValidators.applyEmptyRule(this.nameInput, true, this.nameInput.getResources().getString(R.string.title_card_holder_name_is_empty_error), false);
            // Each watcher calls its InverseBindingListener after the text changes, which copies
            // the text into the matching LiveData.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, holderNameListener);
            NamedRuleValidator.applyNamedRule(this.nameInput, null, null, true);
            BasicValidators.applyEmptyRule(this.creditInput, true, this.creditInput.getResources().getString(R.string.title_card_number_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.creditInput, null, null, null, cardNumberListener);
            NamedRuleValidator.applyNamedRule(this.creditInput, null, null, true);
            BasicValidators.applyEmptyRule(this.numberInput, true, this.numberInput.getResources().getString(R.string.title_cvv_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.numberInput, null, null, null, cvvListener);
            NamedRuleValidator.applyNamedRule(this.numberInput, null, null, true);
            // Expiry gets a date rule for pattern MM/yy plus max and min length 5. Only two
            // digits, a slash and two digits satisfy all three. The other three fields get just an
            // empty rule and the named rule.
            DateValidator.applyDateRule(this.expiryInput, "MM/yy", this.expiryInput.getResources().getString(R.string.title_expiry_should_valid_error), false);
            BasicValidators.applyEmptyRule(this.expiryInput, true, this.expiryInput.getResources().getString(R.string.title_expiry_is_empty_error), false);
            BasicValidators.applyMaxLengthRule(this.expiryInput, 5, this.expiryInput.getResources().getString(R.string.title_expiry_should_valid_error), false);
            BasicValidators.applyMinLengthRule(this.expiryInput, 5, this.expiryInput.getResources().getString(R.string.title_expiry_should_valid_error), false);
            TextViewBindingAdapter.setTextWatcher(this.expiryInput, null, null, null, expiryListener);
            NamedRuleValidator.applyNamedRule(this.expiryInput, null, null, true);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            TextViewBindingAdapter.setText(this.creditInput, viewModelLiveDataCardNumberGet);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            TextViewBindingAdapter.setText(this.numberInput, viewModelLiveDataCvvGet);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            TextViewBindingAdapter.setText(this.expiryInput, viewModelLiveDataExpiryGet);
        }
    }

    /**
     * Copies nameInput's text into the holder-name LiveData. setValue then reaches onFieldChange
     * slot 3, which sets 0x8, so the next pass writes that same text back.
     */
    public InverseBindingListener holderNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(nameInput);
            // viewModel
            PaymentViewModel viewModel = AddCardBinding.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getCardHolderName()
            androidx.lifecycle.MutableLiveData<String> viewModelLiveDataHolderName = null;
            // viewModel.getCardHolderName() != null
            boolean viewModelLiveDataHolderNameJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model, or a null LiveData, the typed text is dropped and stored
            // nowhere.
            if (viewModelJavaLangObjectNull) {


                viewModelLiveDataHolderName = viewModel.getCardHolderName();

                viewModelLiveDataHolderNameJavaLangObjectNull = (viewModelLiveDataHolderName) != (null);
                if (viewModelLiveDataHolderNameJavaLangObjectNull) {




                    viewModelLiveDataHolderName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path for creditInput into the card-number LiveData, which feeds back through slot 1.
     */
    public InverseBindingListener cardNumberListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(creditInput);
            // viewModel.getCardNumber() != null
            boolean viewModelLiveDataCardNumberJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getCardNumber()
            androidx.lifecycle.MutableLiveData<String> viewModelLiveDataCardNumber = null;
            // viewModel
            PaymentViewModel viewModel = AddCardBinding.this.mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLiveDataCardNumber = viewModel.getCardNumber();

                viewModelLiveDataCardNumberJavaLangObjectNull = (viewModelLiveDataCardNumber) != (null);
                if (viewModelLiveDataCardNumberJavaLangObjectNull) {




                    viewModelLiveDataCardNumber.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * numberInput's text goes into the CVV LiveData and feeds back through slot 2.
     */
    public InverseBindingListener cvvListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(numberInput);
            // viewModel.getCvv() != null
            boolean viewModelLiveDataCvvJavaLangObjectNull = false;
            // viewModel
            PaymentViewModel viewModel = AddCardBinding.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getCvv()
            androidx.lifecycle.MutableLiveData<String> viewModelLiveDataCvv = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLiveDataCvv = viewModel.getCvv();

                viewModelLiveDataCvvJavaLangObjectNull = (viewModelLiveDataCvv) != (null);
                if (viewModelLiveDataCvvJavaLangObjectNull) {




                    viewModelLiveDataCvv.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * expiryInput's text goes into the expiry LiveData and feeds back through slot 0.
     */
    public InverseBindingListener expiryListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(expiryInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getExpiryDate() != null
            boolean viewModelLiveDataExpiryJavaLangObjectNull = false;
            // viewModel
            PaymentViewModel viewModel = AddCardBinding.this.mViewModel;
            // viewModel.getExpiryDate()
            androidx.lifecycle.MutableLiveData<String> viewModelLiveDataExpiry = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLiveDataExpiry = viewModel.getExpiryDate();

                viewModelLiveDataExpiryJavaLangObjectNull = (viewModelLiveDataExpiry) != (null);
                if (viewModelLiveDataExpiryJavaLangObjectNull) {




                    viewModelLiveDataExpiry.setValue(((java.lang.String) (callbackArg_0)));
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
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and any other id returns false. The cast is unchecked, so
        // a value that is not a PaymentViewModel throws ClassCastException.
        if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            setViewModel((PaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
