/*
 * Declares the binding for the fragment_otp_v2 layout. It holds a submit button, a terms checkbox,
 * the OTP input and its layout, and title, subtitle, timer, help and contact texts. It also holds
 * images, a card, a divider, a toolbar, two ConstraintLayouts and an OtpViewModel slot. Callers
 * create it through the inflate methods and set the model through setViewModel, which a concrete
 * subclass implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import app.auth.viewmodel.OtpViewModel;

import com.app.sugarcosmetics.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds seventeen final view references, each assigned once in the constructor.
 */
public abstract class FragmentOtpV2Binding extends ViewDataBinding {
    public final Button submitButton;
    public final CheckBox termsCheckBox;
    public final TextInputEditText otpEditText;
    public final AppCompatImageView phoneImageView;
    public final ImageView logoImage;
    public final View divider;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout cardLayout;
    public final ImageView iconImage;
    public final CardView cardView;
    public final TextView titleText;
    public final TextInputLayout otpInputLayout;
    public final TextView subtitleText;
    public final TextView timerText;
    public final TextView helpText;
    public final TextView contactText;
    public final Toolbar toolbar;
    /**
     * Public and mutable, and null until a model is assigned. It has the same OtpViewModel type as
     * the receive screen's binding.
     */
    public OtpViewModel viewModel;

    /**
     * Views are stored exactly as passed. Many parameters share a type, so arguments given in the
     * wrong order still compile but bind the wrong views.
     */
    public FragmentOtpV2Binding(Object bindingComponent, View root, int localFieldCount, Button submitButton, CheckBox termsCheckBox, TextInputEditText otpEditText, AppCompatImageView phoneImageView, ImageView logoImage, View divider, ConstraintLayout contentLayout, ConstraintLayout cardLayout, ImageView iconImage, CardView cardView, TextView titleText, TextInputLayout otpInputLayout, TextView subtitleText, TextView timerText, TextView helpText, TextView contactText, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.termsCheckBox = termsCheckBox;
        this.otpEditText = otpEditText;
        this.phoneImageView = phoneImageView;
        this.logoImage = logoImage;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.cardLayout = cardLayout;
        this.iconImage = iconImage;
        this.cardView = cardView;
        this.titleText = titleText;
        this.otpInputLayout = otpInputLayout;
        this.subtitleText = subtitleText;
        this.timerText = timerText;
        this.helpText = helpText;
        this.contactText = contactText;
        this.toolbar = toolbar;
    }

    public static FragmentOtpV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Looks up R.layout.fragment_otp_v2; with attachToRoot true, the inflated view is added to
     * root.
     */
    public static FragmentOtpV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentOtpV2Binding) inflateInternal(inflater, R.layout.fragment_otp_v2, root, attachToRoot, bindingComponent);
    }

    /**
     * Abstract, so the subclass decides which dirty flags mark the new model.
     */
    public abstract void setViewModel(OtpViewModel viewModel);
}
