/*
 * Holds typed references to the views of the adapter_card layout (the card number, name, expiry
 * and CVV inputs, the two checkboxes, the expandable section with its icons, and the labels) plus
 * a PaymentViewModel slot. The static inflate methods build the view tree through the data binding
 * runtime and return it cast to this type. A concrete subclass supplies setViewModel and the code
 * that pushes model values into these views. Callers inflate first, then hand over the view model
 * so the layout's expressions have something to read.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.payment.PaymentViewModel;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.customview.expiry_date.ExpiryDateEditText;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mostafa.ma.saleh.gmail.com.editcredit.EditCredit;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class AdapterCardBinding extends ViewDataBinding {

    /**
     * Not final, unlike the view fields, so the model can be replaced after inflation;
     * setViewModel is the entry point for doing so.
     */
    public PaymentViewModel mViewModel;
    public final AppCompatButton button;
    public final CheckBox checkBoxSaveCard;
    public final CheckBox checkBoxDefault;
    public final TextInputEditText cardNumberInput;
    public final EditCredit creditCardInput;
    public final EditText nameInput;
    public final ExpiryDateEditText expiryDateInput;
    public final ExpandableLayout expandableLayout;
    public final ImageView iconFront;
    public final ImageView iconBack;
    public final LinearLayout layoutActions;
    public final ConstraintLayout layoutCardNumber;
    public final ConstraintLayout layoutExpiry;
    public final TextInputLayout inputLayoutCardNumber;
    public final TextInputLayout inputLayoutName;
    public final TextInputLayout inputLayoutExpiry;
    public final TextInputLayout inputLayoutCvv;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Only stores the view references. The superclass keeps the binding component, the root and
     * the number of observable fields the concrete binding watches. No lookup happens here, so
     * every view must already be resolved by the caller.
     */
    public AdapterCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton button, CheckBox checkBoxSaveCard, CheckBox checkBoxDefault
        , TextInputEditText cardNumberInput, EditCredit creditCardInput
        , EditText nameInput, ExpiryDateEditText expiryDateInput
        , ExpandableLayout expandableLayout, ImageView iconFront, ImageView iconBack
        , LinearLayout layoutActions
        , ConstraintLayout layoutCardNumber
        , ConstraintLayout layoutExpiry, TextInputLayout inputLayoutCardNumber
        , TextInputLayout inputLayoutName, TextInputLayout inputLayoutExpiry
        , TextInputLayout inputLayoutCvv, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.checkBoxSaveCard = checkBoxSaveCard;
        this.checkBoxDefault = checkBoxDefault;
        this.cardNumberInput = cardNumberInput;
        this.creditCardInput = creditCardInput;
        this.nameInput = nameInput;
        this.expiryDateInput = expiryDateInput;
        this.expandableLayout = expandableLayout;
        this.iconFront = iconFront;
        this.iconBack = iconBack;
        this.layoutActions = layoutActions;
        this.layoutCardNumber = layoutCardNumber;
        this.layoutExpiry = layoutExpiry;
        this.inputLayoutCardNumber = inputLayoutCardNumber;
        this.inputLayoutName = inputLayoutName;
        this.inputLayoutExpiry = inputLayoutExpiry;
        this.inputLayoutCvv = inputLayoutCvv;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Uses the process-wide default binding component from DataBindingUtil, which stays null
     * unless the app installed one.
     */
    public static AdapterCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static AdapterCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates R.layout.adapter_card and returns the binding created for it,
        // so the cast holds only when that layout's binding class extends this one. When
        // attachToRoot is false, the parent is used only for layout parameters.
        return ((AdapterCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_card, root, attachToRoot, bindingComponent));
    }

    /**
     * Abstract so the concrete binding decides how a new view model is stored and when the views
     * are refreshed.
     */
    public abstract void setViewModel(PaymentViewModel viewModel);
}
