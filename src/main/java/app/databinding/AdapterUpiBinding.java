/*
 * Declares the binding for the adapter_upi layout. It holds final references to sixteen of that
 * layout's views, plus a slot for a PaymentViewModel. Callers get an instance from one of the two
 * inflate methods, which build it through inflateInternal. They then pass the model through
 * setViewModel, whose body comes from the concrete binding that inflateInternal returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.PaymentViewModel;

import com.app.sugarcosmetics.R;
import com.google.android.material.textfield.TextInputLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Abstract, so the class that inflateInternal creates supplies setViewModel. The cast in inflate()
 * only holds if that class extends this one.
 */
public abstract class AdapterUpiBinding extends ViewDataBinding {
    public final AppCompatButton upiButton;
    public final ConstraintLayout upiLayout;
    public final CheckBox checkBox;
    public final EditText upiEditText;
    public final ExpandableLayout expandableLayout;
    public final ImageView iconImage;
    public final ImageView arrowImage;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout headerLayout;
    public final RecyclerView recyclerView;
    public final RecyclerView listRecyclerView;
    public final TextInputLayout inputLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View topDivider;
    public final View bottomDivider;
    /**
     * Public and not final, so it can be assigned directly as well as through setViewModel. It
     * stays null until something assigns a model.
     */
    public PaymentViewModel viewModel;

    /**
     * Each view argument is stored as given, with no null checks. localFieldCount goes unchanged
     * to ViewDataBinding and sets how many observable fields this binding can register.
     */
    public AdapterUpiBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton upiButton, ConstraintLayout upiLayout, CheckBox checkBox, EditText upiEditText, ExpandableLayout expandableLayout, ImageView iconImage, ImageView arrowImage, ConstraintLayout contentLayout, ConstraintLayout headerLayout, RecyclerView recyclerView, RecyclerView listRecyclerView, TextInputLayout inputLayout, TextView titleText, TextView subtitleText, View topDivider, View bottomDivider) {
        super(bindingComponent, root, localFieldCount);
        this.upiButton = upiButton;
        this.upiLayout = upiLayout;
        this.checkBox = checkBox;
        this.upiEditText = upiEditText;
        this.expandableLayout = expandableLayout;
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.listRecyclerView = listRecyclerView;
        this.inputLayout = inputLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    public static AdapterUpiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Resolves R.layout.adapter_upi through inflateInternal. attachToRoot follows LayoutInflater's
     * rule, so with true the inflated view is added to root as a child.
     */
    public static AdapterUpiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (AdapterUpiBinding) inflateInternal(inflater, R.layout.adapter_upi, root, attachToRoot, bindingComponent);
    }

    /**
     * This is the only bindable variable declared here, and its body comes from the concrete
     * binding.
     */
    public abstract void setViewModel(PaymentViewModel viewModel);
}
