/*
 * Abstract binding for the OTP payment dialog layout. It holds ten views as final fields, which a
 * subclass supplies through the constructor. It also provides inflate methods that build the
 * dialog_otp_payment_page layout and return it as this type. The three-argument inflate() uses
 * DataBindingUtil's default component and delegates to the four-argument version. That version
 * calls ViewDataBinding.inflateInternal() and casts the result.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

public abstract class OtpPaymentDialogBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconImage;
    @androidx.annotation.NonNull
    public final android.widget.Button confirmButton;
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText otpEditText;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;
    @androidx.annotation.NonNull
    public final android.widget.TextView timerText;
    @androidx.annotation.NonNull
    public final android.widget.TextView resendText;
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputLayout otpInputLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView errorText;
    @androidx.annotation.NonNull
    public final android.widget.TextView messageText;

    /**
     * Subclasses must pass the views in this exact order. OtpPaymentDialogBindingImpl, for
     * example, passes bindings[10] as iconImage and bindings[1] as otpEditText. A wrong order
     * would fail at the subclass's casts or assign the wrong views to these fields.
     */
    public OtpPaymentDialogBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView iconImage
        , android.widget.Button confirmButton
        , com.google.android.material.textfield.TextInputEditText otpEditText
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView timerText
        , android.widget.TextView resendText
        , com.google.android.material.textfield.TextInputLayout otpInputLayout
        , android.widget.TextView errorText
        , android.widget.TextView messageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.confirmButton = confirmButton;
        this.otpEditText = otpEditText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timerText = timerText;
        this.resendText = resendText;
        this.otpInputLayout = otpInputLayout;
        this.errorText = errorText;
        this.messageText = messageText;
    }
    @androidx.annotation.NonNull
    public static OtpPaymentDialogBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component so callers do not have to supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static OtpPaymentDialogBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // The cast holds because inflateInternal() produces the binding that belongs to this
        // layout.
        return (OtpPaymentDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_otp_payment_page, root, attachToRoot, bindingComponent);
    }
}
