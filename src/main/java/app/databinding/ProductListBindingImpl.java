/*
 * Maps the product list layout's nine views into the fields of ProductListBinding. It also keeps
 * the inner content layout as its own field. The constructor casts each bindings slot, clears tags
 * on the three tagged views and calls invalidateAll(), which sets bit 0x1. That bit only makes
 * hasPendingBindings() report true until the next binding pass. The progress bar is looked up with
 * an id from the com.razorpay R class instead of the app's R.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

/**
 * No variables, so executeBindings() has nothing to push and only clears the flags.
 */
public class ProductListBindingImpl extends ProductListBinding   {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps view ids to slots 3 to 8. The root, app bar and content layout (slots 0 to 2) are
        // found by tag.
        viewsWithIds.put(R.id.divider, 3);
        viewsWithIds.put(R.id.nested_scroll, 4);
        viewsWithIds.put(R.id.guidelineleft, 5);
        viewsWithIds.put(R.id.guidelineright, 6);
        viewsWithIds.put(R.id.recyclerview_promotion, 7);
        viewsWithIds.put(com.razorpay.R.id.progressBar, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    // variables
    public long dirtyFlags = -1L;
    public ProductListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: three tagged views plus six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    public ProductListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root goes to the superclass as bindings[0], and bindings[2] is kept here as
        // contentLayout. The other slots follow the superclass parameter order, for example
        // bindings[7] becomes the recycler view.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (com.app.sugarcosmetics.sugar_customs.SugarNestedScrollView) bindings[4]
            , (android.widget.ProgressBar) bindings[8]
            , (com.app.sugarcosmetics.sugar_customs.SugarRecyclerView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.appBar.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // executeBindings() never looks at this bit. Its only effect is that
            // hasPendingBindings() returns true until the next binding pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object _lifeCycleOwner, int state) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
                    // Clearing the flags is enough to make hasPendingBindings() return false.
                    this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, because this layout declares no variables.
        return false;
    }
}
