/*
 * Declares the registration screen binding. It holds a toolbar, a container ConstraintLayout and
 * the included content_registration form as a nested ActionFormBinding. It also holds a
 * RegistrationViewModel slot, which the concrete binding passes down to the form.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.auth.viewmodel.RegistrationViewModel;

public abstract class RegistrationBinding extends ViewDataBinding {
    /**
     * A nested binding rather than a view; the form's own views are reached through it.
     */
    public final ActionFormBinding contentRegistration;
    public final ConstraintLayout container;
    public final Toolbar toolbar;
    public RegistrationViewModel viewModel;

    public RegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount, ActionFormBinding contentRegistration, ConstraintLayout container, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentRegistration = contentRegistration;
        this.container = container;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(RegistrationViewModel viewModel);
}
