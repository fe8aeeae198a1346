/*
 * Declares the binding for the fragment_otp_recieve layout. It holds a validate button, the OTP
 * input, phone number views, help and contact texts, an error text, a toolbar and layout
 * containers, plus an OtpViewModel slot. Instances come from the two inflate methods.
 * FragmentOtpReceiveBindingImpl supplies setViewModel and the two-way OTP text binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Holds fourteen final view references, each set once in the constructor and never reassigned.
 */
public abstract class FragmentOtpReceiveBinding extends ViewDataBinding {
    public final Button validateButton;
    public final TextInputEditText otpEditText;
    public final AppCompatImageView phoneImageView;
    public final ConstraintLayout contentCardsLayout;
    public final ConstraintLayout mobileNumberLayout;
    public final ImageView loginBackground;
    public final CardView loginCardView;
    public final TextView countDownText;
    public final TextView phoneNumberText;
    public final TextInputLayout phoneInputLayout;
    public final TextView contactUsText;
    public final TextView needHelpText;
    public final TextView otpErrorText;
    public final Toolbar toolbar;
    /**
     * Null until setViewModel runs. The concrete binding reads it when writing OTP edits back.
     */
    public OtpViewModel viewModel;

    /**
     * Views are stored in the order given. The concrete binding picks each one out of its bindings
     * array by index, so that order must match the parameter list here.
     */
    public FragmentOtpReceiveBinding(Object _bindingComponent, View _root, int _localFieldCount, Button validateButton, TextInputEditText otpEditText, AppCompatImageView phoneImageView, ConstraintLayout contentCardsLayout, ConstraintLayout mobileNumberLayout, ImageView loginBackground, CardView loginCardView, TextView countDownText, TextView phoneNumberText, TextInputLayout phoneInputLayout, TextView contactUsText, TextView needHelpText, TextView otpErrorText, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.validateButton = validateButton;
        this.otpEditText = otpEditText;
        this.phoneImageView = phoneImageView;
        this.contentCardsLayout = contentCardsLayout;
        this.mobileNumberLayout = mobileNumberLayout;
        this.loginBackground = loginBackground;
        this.loginCardView = loginCardView;
        this.countDownText = countDownText;
        this.phoneNumberText = phoneNumberText;
        this.phoneInputLayout = phoneInputLayout;
        this.contactUsText = contactUsText;
        this.needHelpText = needHelpText;
        this.otpErrorText = otpErrorText;
        this.toolbar = toolbar;
    }

    public static FragmentOtpReceiveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Looks up R.layout.fragment_otp_recieve. The cast holds because the binding created for that
     * layout extends this class.
     */
    public static FragmentOtpReceiveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentOtpReceiveBinding) inflateInternal(inflater, R.layout.fragment_otp_recieve, root, attachToRoot, bindingComponent);
    }

    /**
     * FragmentOtpReceiveBindingImpl implements this: it stores the model, marks it dirty and
     * requests a rebind.
     */
    public abstract void setViewModel(OtpViewModel viewModel);
}
