/*
 * Holds direct references to the views of a form with four input layouts, three buttons, a scroll
 * container and three text views, along with the RegistrationViewModel it is bound to. The class
 * is abstract. A concrete subclass locates the views, passes them to the constructor and
 * implements setViewModel. Callers reach the views through the public final fields instead of
 * looking them up by id.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.auth.viewmodel.RegistrationViewModel;
import com.google.android.material.textfield.TextInputLayout;
import com.omega_r.libs.OmegaCenterIconButton;

public abstract class ActionFormBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final OmegaCenterIconButton primaryButton;
    @NonNull
    public final OmegaCenterIconButton secondaryButton;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextInputLayout firstLayout;
    @NonNull
    public final TextInputLayout secondLayout;
    @NonNull
    public final TextInputLayout thirdLayout;
    @NonNull
    public final TextInputLayout fourthLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView footerText;
    /**
     * Public and not final, and nothing in this class assigns it, so it stays null until something
     * stores a model. Code that reads it must check for null.
     */
    public RegistrationViewModel mViewModel;

    public ActionFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton submitButton
        , OmegaCenterIconButton primaryButton
        , OmegaCenterIconButton secondaryButton
        , NestedScrollView scrollView
        , TextInputLayout firstLayout
        , TextInputLayout secondLayout
        , TextInputLayout thirdLayout
        , TextInputLayout fourthLayout
        , TextView titleText
        , TextView messageText
        , TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.scrollView = scrollView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.titleText = titleText;
        this.messageText = messageText;
        this.footerText = footerText;
    }

    public abstract void setViewModel(@Nullable RegistrationViewModel ViewModel);

}
