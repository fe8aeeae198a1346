/*
 * Binds a card-payment form's four text inputs to four MutableLiveData<String> fields of a
 * PaymentViewModel in both directions. Live data changes arrive through onFieldChange, which sets
 * one bit per field in dirtyFlags. executeBindings then takes and clears those bits under the
 * lock, re-reads only the affected live data and pushes the values into the views. View edits
 * travel back through four InverseBindingListener objects, each copying one view's text into one
 * live data field. Validators and text watchers are attached only on a pass where invalidateAll's
 * setup bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.payment.PaymentViewModel;
import validation.BasicValidators;
import validation.DateValidator;
import validation.NamedRuleValidator;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.customview.expiry_date.ExpiryDateEditText;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mostafa.ma.saleh.gmail.com.editcredit.EditCredit;

import net.cachapa.expandablelayout.ExpandableLayout;

public class CardPaymentBinding extends AdapterCardBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // Maps ids of views that carry no binding tag to their slot in the bindings array. Slots 0
        // to 4 hold the root and the four bound inputs, which are found by tag, so this table
        // starts at 5 and fills the 19 slots up to 18.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.textview_methods_header, 5);
        viewsWithIds.put(R.id.image_view, 6);
        viewsWithIds.put(R.id.text_view_card, 7);
        viewsWithIds.put(R.id.linear_layout_logo, 8);
        viewsWithIds.put(R.id.image_view_logo, 9);
        viewsWithIds.put(R.id.expand_card_add, 10);
        viewsWithIds.put(R.id.main_layout_save_Card, 11);
        viewsWithIds.put(R.id.textinput_card_number, 12);
        viewsWithIds.put(R.id.textinput_card_holder_name, 13);
        viewsWithIds.put(R.id.textinput_expiry, 14);
        viewsWithIds.put(R.id.textinput_cvv, 15);
        viewsWithIds.put(R.id.checkbox_save_card, 16);
        viewsWithIds.put(R.id.checkbox_agree_payment_terms, 17);
        viewsWithIds.put(R.id.button_continue, 18);
    }

    /**
     * Copies cardNumberInput's text into the view model's customer-id live data. It does nothing
     * while no view model is set or the getter returns null.
     */
    public InverseBindingListener cardHolderNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(cardNumberInput);
            PaymentViewModel model = mViewModel;
            boolean componentAvailable = (model != null);
            if (componentAvailable) {
                MutableLiveData<String> liveData = model.getCustomerIdLiveData();
                boolean liveDataAvailable = (liveData != null);
                if (liveDataAvailable) {
                    // setValue needs the main thread, and text watcher callbacks run there.
                    liveData.setValue(text);
                }
            }
        }
    };
    /**
     * Same pattern: creditCardInput's text goes to the UPI live data.
     */
    public InverseBindingListener cardNumberListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(creditCardInput);
            PaymentViewModel model = mViewModel;
            boolean componentAvailable = (model != null);
            if (componentAvailable) {
                MutableLiveData<String> liveData = model.getUpiLiveData();
                boolean liveDataAvailable = (liveData != null);
                if (liveDataAvailable) {
                    liveData.setValue(text);
                }
            }
        }
    };
    /**
     * Same pattern: nameInput's text goes to the loading live data.
     */
    public InverseBindingListener cvvListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(nameInput);
            PaymentViewModel model = mViewModel;
            boolean componentAvailable = (model != null);
            if (componentAvailable) {
                MutableLiveData<String> liveData = model.getLoadingLiveData();
                boolean liveDataAvailable = (liveData != null);
                if (liveDataAvailable) {
                    liveData.setValue(text);
                }
            }
        }
    };

    /**
     * Same pattern: expiryDateInput's text goes to the razorpay live data.
     */
    public InverseBindingListener expiryListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(expiryDateInput);
            PaymentViewModel model = mViewModel;
            boolean componentAvailable = (model != null);
            if (componentAvailable) {
                MutableLiveData<String> liveData = model.getRazorpayLiveData();
                boolean liveDataAvailable = (liveData != null);
                if (liveDataAvailable) {
                    liveData.setValue(text);
                }
            }
        }
    };
    // Bits 0x1-0x8: observed live data fields, 0x10: view model, 0x40: one-time setup
    public long dirtyFlags = -1L;

    /**
     * Finds all 19 views under root in one pass and hands the array to the next constructor.
     */
    public CardPaymentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includedLayouts, viewsWithIds));
    }

    public CardPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 given to the base is the number of observed live data fields, matching the four
        // cases in onFieldChange. Each cast takes one view out of its slot.
        super(bindingComponent, root, 4
                , (AppCompatButton) bindings[18]
                , (CheckBox) bindings[16]
                , (CheckBox) bindings[17]
                , (TextInputEditText) bindings[2]
                , (EditCredit) bindings[1]
                , (EditText) bindings[4]
                , (ExpiryDateEditText) bindings[3]
                , (ExpandableLayout) bindings[10]
                , (ImageView) bindings[6]
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[8]
                , (ConstraintLayout) bindings[11]
                , (ConstraintLayout) bindings[0]
                , (TextInputLayout) bindings[13]
                , (TextInputLayout) bindings[12]
                , (TextInputLayout) bindings[15]
                , (TextInputLayout) bindings[14]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
        );
        // Removes the binding tags that mapBindings used to find these views.
        this.cardNumberInput.setTag((Object) null);
        this.creditCardInput.setTag((Object) null);
        this.nameInput.setTag((Object) null);
        this.expiryDateInput.setTag((Object) null);
        this.layoutExpiry.setTag((Object) null);
        setRootTag(root);
        // Replaces the initial -1 with only the setup bit 0x40 and schedules the first
        // executeBindings. Because 0x40 is in every mask there, that pass reads all four live data
        // fields and attaches the validators.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration in executeBindings: 0
        // loading, 1 razorpay, 2 customer id, 3 UPI. Any other id returns false, so no rebind
        // follows.
        switch (localFieldId) {
            case 0:
                return onChangeCvv((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeExpiry((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeHolderName((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeCardNumber((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PaymentViewModel viewModel) {
        // Bit 0x10 makes every live data group in executeBindings re-read from the new model and
        // move its observer registration onto that model's live data.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public final boolean onChangeHolderName(MutableLiveData<String> viewModelCustomerIdLiveData, int fieldId) {
        // fieldId 0 means the live data value itself changed. Only then is 0x4 set and true
        // returned so a rebind is scheduled; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCardNumber(MutableLiveData<String> viewModelUpiLiveData, int fieldId) {
        // Same rule as above, setting bit 0x8 for the UPI live data.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCvv(MutableLiveData<String> viewModelLoadingLiveData, int fieldId) {
        // Same rule, setting bit 0x1 for the loading live data.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeExpiry(MutableLiveData<String> viewModelRazorpayLiveData, int fieldId) {
        // Same rule, setting bit 0x2 for the razorpay live data.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so a change flagged while views are being
        // updated lands in the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MutableLiveData<java.lang.String> viewModelLoadingLiveData = null;
        java.lang.String viewModelLoadingLiveDataGetValue = null;
        MutableLiveData<java.lang.String> viewModelRazorpayLiveData = null;
        java.lang.String viewModelRazorpayLiveDataGetValue = null;
        MutableLiveData<java.lang.String> viewModelCustomerIdLiveData = null;
        java.lang.String viewModelCustomerIdLiveDataGetValue = null;
        PaymentViewModel viewModel = this.mViewModel;
        java.lang.String viewModelUpiLiveDataGetValue = null;
        MutableLiveData<java.lang.String> viewModelUpiLiveData = null;

        // 0x5f covers the four field bits, the view-model bit and the setup bit. If none is set,
        // no live data is read.
        if ((dirtyFlags & 0x5fL) != 0) {


            // Worked case: only the loading live data changed, so the flags are 0x1. 0x1 & 0x51 is
            // nonzero while 0x52, 0x54 and 0x58 give 0, so only nameInput is updated.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingLiveData
                        viewModelLoadingLiveData = viewModel.getLoadingLiveData();
                    }
                    // Moves observer slot 0 onto the current live data, or drops it when the model
                    // or the getter gives null. This keeps the observer on the right object after
                    // the view model is swapped.
                    updateLiveDataRegistration(0, viewModelLoadingLiveData);


                // Without live data the value stays null, and nameInput then gets null text.
                if (viewModelLoadingLiveData != null) {
                    // read viewModel.loadingLiveData.getValue()
                    viewModelLoadingLiveDataGetValue = viewModelLoadingLiveData.getValue();
                }
            }
            // Same steps for slot 1, the razorpay live data, which feeds expiryDateInput.
            if ((dirtyFlags & 0x52L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.razorpayLiveData
                        viewModelRazorpayLiveData = viewModel.getRazorpayLiveData();
                    }
                    updateLiveDataRegistration(1, viewModelRazorpayLiveData);


                if (viewModelRazorpayLiveData != null) {
                    // read viewModel.razorpayLiveData.getValue()
                    viewModelRazorpayLiveDataGetValue = viewModelRazorpayLiveData.getValue();
                }
            }
            // Same steps for slot 2, the customer-id live data, which feeds cardNumberInput.
            if ((dirtyFlags & 0x54L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.customerIdLiveData
                        viewModelCustomerIdLiveData = viewModel.getCustomerIdLiveData();
                    }
                    updateLiveDataRegistration(2, viewModelCustomerIdLiveData);


                if (viewModelCustomerIdLiveData != null) {
                    // read viewModel.customerIdLiveData.getValue()
                    viewModelCustomerIdLiveDataGetValue = viewModelCustomerIdLiveData.getValue();
                }
            }
            // Same steps for slot 3, the UPI live data, which feeds creditCardInput.
            if ((dirtyFlags & 0x58L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.upiLiveData
                        viewModelUpiLiveData = viewModel.getUpiLiveData();
                    }
                    updateLiveDataRegistration(3, viewModelUpiLiveData);


                if (viewModelUpiLiveData != null) {
                    // read viewModel.upiLiveData.getValue()
                    viewModelUpiLiveDataGetValue = viewModelUpiLiveData.getValue();
                }
            }
        }
        // cardNumberInput gets its text before the setup block attaches its watcher, so on the
        // first pass this write does not reach cardHolderNameListener.
        // TextViewBindingAdapter.setText also skips text equal to the current text, which stops a
        // listener write-back from rebinding in a loop.
        if ((dirtyFlags & 0x54L) != 0) {

            TextViewBindingAdapter.setText(this.cardNumberInput, viewModelCustomerIdLiveDataGetValue);
        }
        // Runs only when 0x40 is set. Only invalidateAll sets that bit; setViewModel and field
        // changes never do, so watchers are attached once per invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {

            // Each text input gets an empty-text rule with its own error string, then its inverse
            // listener through a text watcher, then applyNamedRule.
            BasicValidators.applyEmptyRule(cardNumberInput,true,cardNumberInput.getResources().getString(R.string.title_card_holder_name_is_empty_error),false);
            TextViewBindingAdapter.setTextWatcher(this.cardNumberInput, null, null, null, cardHolderNameListener);
            NamedRuleValidator.applyNamedRule(this.cardNumberInput, null, null, true);
            BasicValidators.applyEmptyRule(creditCardInput,true,creditCardInput.getResources().getString(R.string.title_card_number_is_empty_error),false);
            TextViewBindingAdapter.setTextWatcher(this.creditCardInput, null, null, null, cardNumberListener);
            NamedRuleValidator.applyNamedRule(this.creditCardInput, null, null, true);
            BasicValidators.applyEmptyRule(nameInput,true,nameInput.getResources().getString(R.string.title_cvv_is_empty_error),false);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, cvvListener);
            NamedRuleValidator.applyNamedRule(this.nameInput, null, null, true);
            // The expiry input also gets a date rule with pattern MM/yy. Both length rules receive
            // 5, the length of that pattern.
            DateValidator.applyDateRule(this.expiryDateInput, "MM/yy", this.expiryDateInput.getResources().getString(R.string.title_expiry_should_valid_error), false);
            BasicValidators.applyEmptyRule(this.expiryDateInput, true, this.expiryDateInput.getResources().getString(R.string.title_expiry_is_empty_error), false);
            BasicValidators.applyMaxLengthRule(this.expiryDateInput, 5, this.expiryDateInput.getResources().getString(R.string.title_expiry_should_valid_error), false);
            BasicValidators.applyMinLengthRule(this.expiryDateInput, 5, this.expiryDateInput.getResources().getString(R.string.title_expiry_should_valid_error), false);
            TextViewBindingAdapter.setTextWatcher(this.expiryDateInput, null, null, null, expiryListener);
            NamedRuleValidator.applyNamedRule(this.expiryDateInput, null, null, true);

        }
        if ((dirtyFlags & 0x58L) != 0) {

            TextViewBindingAdapter.setText(this.creditCardInput, viewModelUpiLiveDataGetValue);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            TextViewBindingAdapter.setText(this.nameInput, viewModelLoadingLiveDataGetValue);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            TextViewBindingAdapter.setText(this.expiryDateInput, viewModelRazorpayLiveDataGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the setup bit, counts as pending.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending field bits are dropped. This loses nothing,
            // because 0x40 alone selects every group in executeBindings.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false, so the caller knows this
        // binding does not hold that variable.
        if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            setViewModel((PaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
