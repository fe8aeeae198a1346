/*
 * Holds direct references to a single-input form. The form has two icon buttons, a continue
 * button, a scroll container, one edit text, two input layouts and three text views, along with an
 * AccountViewModel and a ForgetPasswordHandler. Concrete subclasses such as LoginFormBinding map
 * views from the inflated layout into the constructor and implement the two setters. Those setters
 * decide whether a change schedules a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.auth.viewmodel.AccountViewModel;
import handler.ForgetPasswordHandler;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.omega_r.libs.OmegaCenterIconButton;

public abstract class ContentFormBinding extends ViewDataBinding {

    @NonNull
    public final OmegaCenterIconButton primaryButton;
    @NonNull
    public final OmegaCenterIconButton secondaryButton;
    @NonNull
    public final AppCompatButton continueButton;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextInputEditText textInput;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final TextInputLayout secondInputLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView footerText;
    /**
     * Read by LoginFormBinding's executeBindings and its inverse text listeners. It may be null,
     * and every one of those reads checks for that.
     */
    public AccountViewModel mViewModel;
    /**
     * Only stored. In LoginFormBinding no binding code reads it, so setting it schedules no
     * rebind.
     */
    public ForgetPasswordHandler mPresenter;

    public ContentFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , OmegaCenterIconButton primaryButton
        , OmegaCenterIconButton secondaryButton
        , AppCompatButton continueButton
        , NestedScrollView scrollView
        , TextInputEditText textInput
        , TextView titleText
        , TextInputLayout inputLayout
        , TextInputLayout secondInputLayout
        , TextView subtitleText
        , TextView footerText
    ) {
        // The base class receives the component, root and slot count, and the ten views follow in
        // the same order as the fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.continueButton = continueButton;
        this.scrollView = scrollView;
        this.textInput = textInput;
        this.titleText = titleText;
        this.inputLayout = inputLayout;
        this.secondInputLayout = secondInputLayout;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    public abstract void setViewModel(@Nullable AccountViewModel ViewModel);

    public abstract void setPresenter(@Nullable ForgetPasswordHandler Presenter);
}
