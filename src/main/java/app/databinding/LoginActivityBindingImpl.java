/*
 * Binds the login screen, made of a root layout, a toolbar and an included content_login layout
 * held as appBarLayout (a ContentFormBinding). Two variables, a ForgetPasswordHandler and an
 * AccountViewModel, are forwarded into that included binding. The setters set bits 0x2 and 0x4,
 * invalidateAll() sets 0x8, and a change on the included binding sets 0x1. executeBindings()
 * pushes the view model when 0x4 or 0x8 is set and the handler when 0x2 or 0x8 is set. It then
 * always runs the included binding's own pending bindings. The lifecycle owner, invalidation and
 * pending checks are all passed down to the included binding too.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;
import handler.ForgetPasswordHandler;
import app.auth.viewmodel.AccountViewModel;

public class LoginActivityBindingImpl extends ToolbarLayoutBinding {

    public long dirtyFlags = -1L;

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    public static final android.util.SparseIntArray viewsWithIds;

    static {
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // The root (slot 0) includes content_login, whose binding goes into slot 1 of the bindings
        // array.
        includes.setIncludes(0, new String[]{"content_login"}, new int[]{1}, new int[]{R.layout.content_login});

        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 2);
    }

    public LoginActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 slots: 0 is the root, 1 is the included binding and 2 is the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    public LoginActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which onFieldChange() maps to the
        // included binding.
        super(bindingComponent, root, 1
                , (ContentFormBinding) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
        );

        // Makes this binding the container of the included one, so changes in the included binding
        // are reported here.
        setContainedBinding(this.appBarLayout);
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appBarLayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        // Pending when either this binding's mask or the included binding has work left.
        if (appBarLayout.hasPendingBindings()) {
            return true;
        }

        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        // Invalidates the included binding as well, so a full rebind here also rebinds the content
        // layout completely.
        appBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object _lifeCycleOwner, int state) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the included binding, so the cast matches what was registered there.
                return onContentLoginChanged((ContentFormBinding) _lifeCycleOwner, state);
        }
        return false;
    }
    public final boolean onContentLoginChanged(ContentFormBinding AppBarLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x1 matches neither 0xc nor 0xa. It only triggers a pass in which
                    // executeBindingsOn() runs the included binding. Returning true tells the data
                    // binding library to schedule that pass.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setForgetPasswordHandler(ForgetPasswordHandler Presenter) {
        this.mPrimaryViewModel = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Stores the handler, marks bit 0x2, notifies property observers and then requests a
        // rebind.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setSecondaryViewModel(AccountViewModel secondaryViewModel) {
        this.mSecondaryViewModel = secondaryViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ForgetPasswordHandler primaryViewModel = this.mPrimaryViewModel;
        AccountViewModel secondaryViewModel = this.mSecondaryViewModel;

        // 0xc is 0x4 | 0x8. After only setSecondaryViewModel() the mask is 0x4, so the view model
        // is pushed and the presenter is left as it was.
        if ((dirtyFlags & 0xcL) != 0) {

            this.appBarLayout.setViewModel(secondaryViewModel);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.appBarLayout.setPresenter(primaryViewModel);
        }
        // Runs whatever the mask holds, so the included binding's own changes get applied in every
        // pass.
        ViewDataBinding.executeBindingsOn(appBarLayout);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns true only for the two known ids. A value of the wrong type for one of these ids
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        if (com.app.sugarcosmetics.BR.forgetPasswordHandler == variableId) {
            setForgetPasswordHandler((ForgetPasswordHandler) variable);
        }
        else if (com.app.sugarcosmetics.BR.secondaryViewModel == variableId) {
            setSecondaryViewModel((AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
