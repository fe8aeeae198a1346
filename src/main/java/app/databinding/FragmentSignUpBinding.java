/*
 * Exposes the twenty views of the fragment_sign_up_new layout as final fields and inflates that
 * layout through the data binding runtime. The view fields are set once in the constructor. The
 * OtpViewModel reaches binding expressions only through setViewModel, which a concrete subclass
 * implements. Either inflate overload produces the instance, the shorter one filling in the
 * default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.auth.viewmodel.OtpViewModel;

public abstract class FragmentSignUpBinding extends ViewDataBinding {
    public final ImageView avatarImage;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailInputLayout;
    public final ConstraintLayout emailLayout;
    public final TextView errorText;
    public final TextView footerText;
    public final AppCompatImageView confirmPasswordToggle;
    public final AppCompatImageView passwordToggle;
    public final TextInputEditText nameInput;
    public final TextInputLayout nameInputLayout;
    public final LinearLayout nameLayout;
    public final TextInputEditText phoneInput;
    public final TextInputLayout phoneInputLayout;
    public final LinearLayout phoneLayout;
    public final ConstraintLayout passwordLayout;
    public final Button signUpButton;
    public final TextView subtitleText;
    public final CardView termsCard;
    public final TextView titleText;
    public final Toolbar toolbar;
    /**
     * The constructor does not set this, so it stays null until something assigns it.
     */
    public OtpViewModel mViewModel;

    /**
     * Views are matched by position, not by name, and this parameter order differs from the field
     * order above. A subclass must pass the toggles, layouts, inputs and texts in exactly this
     * sequence. Several neighbours share a type: two AppCompatImageView, three TextInputEditText,
     * three TextInputLayout and four TextView. A swap among them compiles and silently binds the
     * wrong view.
     */
    public FragmentSignUpBinding(Object bindingComponent, View view, int localFieldCount, Button signUpButton, AppCompatImageView passwordToggle, AppCompatImageView confirmPasswordToggle, ConstraintLayout passwordLayout, LinearLayout nameLayout, ConstraintLayout emailLayout, LinearLayout phoneLayout, ImageView avatarImage, CardView termsCard, TextInputEditText nameInput, TextInputEditText emailInput, TextInputEditText phoneInput, TextInputLayout nameInputLayout, TextInputLayout emailInputLayout, TextInputLayout phoneInputLayout, TextView titleText, TextView subtitleText, TextView errorText, TextView footerText, Toolbar toolbar) {
        // localFieldCount tells the base class how many observable slots to allocate for this
        // layout's expressions.
        super(bindingComponent, view, localFieldCount);
        this.signUpButton = signUpButton;
        this.passwordToggle = passwordToggle;
        this.confirmPasswordToggle = confirmPasswordToggle;
        this.passwordLayout = passwordLayout;
        this.nameLayout = nameLayout;
        this.emailLayout = emailLayout;
        this.phoneLayout = phoneLayout;
        this.avatarImage = avatarImage;
        this.termsCard = termsCard;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.nameInputLayout = nameInputLayout;
        this.emailInputLayout = emailInputLayout;
        this.phoneInputLayout = phoneInputLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.errorText = errorText;
        this.footerText = footerText;
        this.toolbar = toolbar;
    }

    public static FragmentSignUpBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Falls back to the default component held by DataBindingUtil.
        return inflate(layoutInflater, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(OtpViewModel otpViewModel);

    public static FragmentSignUpBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // Inflates fragment_sign_up_new and attaches it to viewGroup only when attachToParent is
        // true. The cast relies on the runtime creating this type's subclass for that layout.
        return (FragmentSignUpBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_sign_up_new, viewGroup, attachToParent, bindingComponent);
    }
}
