/*
 * Binds the registration screen and forwards its view model into the included form binding.
 * invalidateAll() and setLifecycleOwner() propagate to the include, and hasPendingBindings()
 * reports pending work in either binding. executeBindings() hands the current
 * RegistrationViewModel to the include on bit 2 or 4, then runs the include's own pending
 * bindings. Bit 1 marks a change reported by the include, bit 2 a setViewModel call and bit 4 a
 * full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.auth.viewmodel.RegistrationViewModel;

import com.app.sugarcosmetics.R;

public class RegistrationBindingImpl extends RegistrationBinding {
    /**
     * Has one entry, for slot 0, which holds the single include.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    public RegistrationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the container root, 1 the included form and 2 the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public RegistrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 leaves room for field 0, which onChangeContentRegistration handles.
        super(bindingComponent, root, 1, (ActionFormBinding) bindings[1], (ConstraintLayout) bindings[0], (Toolbar) bindings[2]);
        // Makes the include's rebind requests go through this binding, so the form rebinds during
        // this binding's pass.
        setContainedBinding(this.contentRegistration);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // The include sits inside slot 0, takes slot 1, and is inflated from
        // R.layout.content_registration.
        sIncludes.setIncludes(0, new String[]{"content_registration"}, new int[]{1}, new int[]{R.layout.content_registration});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock and after this binding's own flags, so a clean parent with a
        // dirty form still reports pending work.
        if (this.contentRegistration.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // The included form is marked for a full rebind too, before requestRebind() runs here.
        this.contentRegistration.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContentRegistration((ActionFormBinding) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeContentRegistration(ActionFormBinding ContentRegistration, int fieldId) {
        // Only field id 0, the whole-binding change, sets a bit; other ids are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Sets bit 1, but executeBindings() tests only bits 2 and 4, so a change in the include alone does
            // not re-set its view model.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData observed by the form follows the same lifecycle as this
        // binding.
        this.contentRegistration.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(RegistrationViewModel Viewmodel) {
        this.viewModel = Viewmodel;
        synchronized (this) {
            // OR-ing keeps a pending full rebind, and bit 2 makes the next pass hand viewModel to
            // the form.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RegistrationViewModel viewModel = this.viewModel;
        // Flag 2: view model set, flag 4: full rebind
        if ((6 & dirtyFlags) != 0) {
            // A null viewModel is passed on as well. Example: calling setViewModel on a bound
            // screen gives flags 2, so 6 & 2 is nonzero and the form receives the model.
            this.contentRegistration.setViewModel(viewModel);
        }
        // Runs after the model hand-off, so the form binds with the new model in the same pass.
        executeBindingsOn(this.contentRegistration);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts only BR.viewModel; other ids return false.
        boolean variableSet = true;
        if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            setViewModel((RegistrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
