/*
 * Abstract binding base holding a toolbar, the root ConstraintLayout and a nested
 * ContentFormBinding in appBarLayout. It also holds two variables: a ForgetPasswordHandler in
 * mPrimaryViewModel and an AccountViewModel in mSecondaryViewModel. Subclasses supply the binding
 * logic and both setters.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.auth.viewmodel.AccountViewModel;
import handler.ForgetPasswordHandler;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {

    // views
    public final ContentFormBinding appBarLayout;
    public final ConstraintLayout rootLayout;
    public final Toolbar toolbar;
    // variables
    public ForgetPasswordHandler mPrimaryViewModel;
    public AccountViewModel mSecondaryViewModel;
    /**
     * appBarLayout is a binding object, not a View, unlike the other two view fields.
     */
    public ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, 
        ContentFormBinding appBarLayout, ConstraintLayout rootLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }
    public abstract void setForgetPasswordHandler(ForgetPasswordHandler PrimaryViewModel);

    public abstract void setSecondaryViewModel(AccountViewModel SecondaryViewModel);
}
