/*
 * Gives typed access to the views of the adapter_available layout and inflates that layout through
 * the data binding runtime. The view fields are fixed once the constructor runs. The
 * PaymentViewModel reaches binding expressions only through setPresenter, which a concrete
 * subclass implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;
import com.google.android.material.textfield.TextInputLayout;

import app.payment.PaymentViewModel;
import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class AdapterAvailableBinding extends ViewDataBinding {
    public final AppCompatButton actionButton;
    public final ExpandableLayout expandableLayout;
    public final EditText inputField;
    public final TextInputLayout inputLayout;
    public final ImageView iconLeft;
    public final ConstraintLayout itemLayout;
    public final ImageView iconRight;
    public final TextView labelText;
    /**
     * The constructor does not set this, so it stays null until something assigns it.
     */
    public PaymentViewModel mPresenter;

    /**
     * Views arrive by position, and the parameter order differs from the field order above. A
     * caller must pass them in exactly this sequence, because swapping the two ImageView arguments
     * still compiles but wires the wrong icons.
     */
    public AdapterAvailableBinding(Object bindingComponent, View view, int localFieldCount, AppCompatButton actionButton, ConstraintLayout itemLayout, EditText inputField, ExpandableLayout expandableLayout, ImageView iconLeft, ImageView iconRight, TextInputLayout inputLayout, TextView labelText) {
        super(bindingComponent, view, localFieldCount);
        this.actionButton = actionButton;
        this.itemLayout = itemLayout;
        this.inputField = inputField;
        this.expandableLayout = expandableLayout;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.inputLayout = inputLayout;
        this.labelText = labelText;
    }

    public abstract void setPresenter(PaymentViewModel upiViewModel);

    public static AdapterAvailableBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Delegates to the four-argument overload, passing whatever component DataBindingUtil
        // holds as its default.
        return inflate(layoutInflater, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static AdapterAvailableBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // inflateInternal inflates the layout into viewGroup and attaches it only when
        // attachToParent is true. It returns the binding created for that layout, which this cast
        // expects to be a subclass of this type.
        return (AdapterAvailableBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.adapter_available, viewGroup, attachToParent, bindingComponent);
    }
}
