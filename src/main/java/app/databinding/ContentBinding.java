/*
 * Declares the four views of the forgot-password form and two variable slots; the concrete
 * subclass fills both slots through its setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.auth.viewmodel.ForgetPasswordViewModel;
import handler.ForgetPasswordHandler;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base for the forgot-password form (content_forget_password) bound to ForgetPasswordViewModel and
 * ForgetPasswordHandler. The screen reaches it as CollapsingToolbarBinding.contentLayout.
 */
public abstract class ContentBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton buttonSubmit;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * Written by the subclass setters.
     */
    public ForgetPasswordViewModel mViewModel;
    /**
     * Neither slot has a getter in this class; callers read these public fields directly.
     */
    public ForgetPasswordHandler mPresenter;

    /**
     * Views arrive in the order button, input, layout, scroll view, and the subclass casts them
     * from its bindings array in that order.
     */
    public ContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton buttonSubmit
        , TextInputEditText emailInput
        , TextInputLayout emailLayout
        , NestedScrollView scrollView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonSubmit = buttonSubmit;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.scrollView = scrollView;
    }

    /**
     * Both setters accept null; whether a call triggers a rebind is up to the subclass.
     */
    public abstract void setViewModel(@Nullable ForgetPasswordViewModel ViewModel);

    public abstract void setPresenter(@Nullable ForgetPasswordHandler Presenter);
}
