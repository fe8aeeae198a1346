/*
 * Places the included content_forget_password layout inside a coordinator with an app bar and
 * collapsing toolbar. It forwards a ForgetPasswordViewModel and a ForgetPasswordHandler to that
 * inner ContentBinding. Setters mark bits in mDirtyFlags. executeBindings then passes only the
 * changed values down and runs the inner binding's pass straight away. Lifecycle owner, pending
 * state and invalidation are forwarded too, so the inner binding stays in step with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.app.sugarcosmetics.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import handler.ForgetPasswordHandler;
import app.auth.viewmodel.ForgetPasswordViewModel;

public class CollapsingToolbarBinding2 extends CollapsingToolbarBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Five slots. Slot 1 is filled by inflating content_forget_password as an included binding
        // rather than a plain view.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"content_forget_password"}, new int[]{1}, new int[]{R.layout.content_forget_password});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.toolbar_layout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }

    public long mDirtyFlags = -1L;

    public CollapsingToolbarBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public CollapsingToolbarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[2]
                , (ContentBinding) bindings[1]
                , (CoordinatorLayout) bindings[0]
                , (Toolbar) bindings[4]
                , (CollapsingToolbarLayout) bindings[3]
        );
        // Registers the inner binding as contained in local slot 0, which is the slot
        // onFieldChange handles.
        this.setContainedBinding(contentLayout);
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeLayout((ContentBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Without this, LiveData used by the inner layout would have no lifecycle owner to observe
        // with.
        contentLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setHandler(@Nullable ForgetPasswordHandler Presenter) {
        // Stored in mPresenter and handed to the inner binding's setPresenter in the next pass.
        // Bit 0x2 marks it.
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ForgetPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public final boolean onChangeIncludeLayout(ContentBinding IncludeLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ForgetPasswordHandler presenter = this.mPresenter;
        ForgetPasswordViewModel viewModel = this.mViewModel;

        // Flags are 0x1 for an inner binding change, 0x2 presenter, 0x4 view model and 0x8
        // invalidateAll. Example: after setHandler only 0x2 is set. 0x2 & 0xc is 0, so the view
        // model is not pushed again, while 0x2 & 0xa pushes the presenter.
        if ((dirtyFlags & 0xcL) != 0) {

            this.contentLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.contentLayout.setPresenter(presenter);
        }
        // Runs the inner binding's pending work now, so its views are current when this pass
        // returns.
        executeBindingsOn(contentLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the inner binding counts as pending here, so a caller waiting on this
        // binding also covers the included layout.
        if (contentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // The inner binding is invalidated too, so a full rebind reaches every view in both
        // layouts.
        contentLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            setViewModel((ForgetPasswordViewModel) variable);
        }
        else if (com.app.sugarcosmetics.BR.handler == variableId) {
            setHandler((ForgetPasswordHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
