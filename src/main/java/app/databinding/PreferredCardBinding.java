/*
 * Holds references to the views of a payment card entry item. These are a collapsible body, header
 * icons and texts, name, number, expiry and CVV input layouts, a checkbox, a divider and a save
 * button, plus the PaymentViewModel it binds. Static inflate methods create the concrete binding
 * for the card layout, and subclasses implement setViewModel. The constructor only copies each
 * argument into its field, so a subclass must pass the views in exactly this parameter order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public abstract class PreferredCardBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton saveButton;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final View divider;
    @NonNull
    public final TextInputEditText nameInput;
    @NonNull
    public final EditCredit creditInput;
    /**
     * A plain EditText, held separately from creditInput, which has its own input view type.
     */
    @NonNull
    public final EditText numberInput;
    @NonNull
    public final ExpiryDateEditText expiryInput;
    @NonNull
    public final ExpandableLayout expandableLayout;
    @NonNull
    public final ImageView cardIcon;
    @NonNull
    public final ImageView brandIcon;
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final ConstraintLayout body;
    @NonNull
    public final TextInputLayout nameLayout;
    @NonNull
    public final TextInputLayout numberLayout;
    @NonNull
    public final TextInputLayout expiryLayout;
    @NonNull
    public final TextInputLayout cvvLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    /**
     * Public and not final, and nothing in this class assigns it. It stays null until setViewModel
     * or another caller stores a model.
     */
    public PaymentViewModel mViewModel;

    public PreferredCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton saveButton
        , CheckBox checkBox
        , View divider
        , TextInputEditText nameInput
        , EditCredit creditInput
        , EditText numberInput
        , ExpiryDateEditText expiryInput
        , ExpandableLayout expandableLayout
        , ImageView cardIcon
        , ImageView brandIcon
        , ConstraintLayout header
        , ConstraintLayout body
        , TextInputLayout nameLayout
        , TextInputLayout numberLayout
        , TextInputLayout expiryLayout
        , TextInputLayout cvvLayout
        , TextView titleText
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.checkBox = checkBox;
        this.divider = divider;
        this.nameInput = nameInput;
        this.creditInput = creditInput;
        this.numberInput = numberInput;
        this.expiryInput = expiryInput;
        this.expandableLayout = expandableLayout;
        this.cardIcon = cardIcon;
        this.brandIcon = brandIcon;
        this.header = header;
        this.body = body;
        this.nameLayout = nameLayout;
        this.numberLayout = numberLayout;
        this.expiryLayout = expiryLayout;
        this.cvvLayout = cvvLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Left to the subclass, which decides whether storing the model schedules a rebind.
     */
    public abstract void setViewModel(@Nullable PaymentViewModel ViewModel);

    @NonNull
    public static PreferredCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component from DataBindingUtil, so callers need not
        // pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PreferredCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                     @Nullable Object component) {
        // inflateInternal inflates the card layout, attaches it to root only when attachToRoot is
        // true, and returns the binding paired with that layout. The cast succeeds only if that
        // binding extends this class.
        return (PreferredCardBinding)inflateInternal(inflater, R.layout.adapter_preferred_card, root, attachToRoot, component);
    }
}
