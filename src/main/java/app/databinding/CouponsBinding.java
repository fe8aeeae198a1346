/*
 * Concrete binding for the coupons layout, which has no variables and no bound expressions. The
 * constructor maps the root into slot 0 and six id-carrying views into slots 1 to 6, and
 * executeBindings only clears the dirty flags. setVariable and onFieldChange always return false,
 * so nothing set from outside reaches these views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

public class CouponsBinding extends CouponsBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.guidelineleft, 2);
        sViewsWithIds.put(R.id.guidelineright, 3);
        sViewsWithIds.put(R.id.label_text_view_available_coupons, 4);
        sViewsWithIds.put(R.id.recyclerview_available_coupons, 5);
        // This id is taken from the com.razorpay R class, not the app's own.
        sViewsWithIds.put(com.razorpay.R.id.progressBar, 6);
    }
    public long mDirtyFlags = -1L;
    public final ConstraintLayout root;

    public CouponsBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six ids listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    // this layout has no bound expressions, so only the dirty flags are cleared
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Nothing tests which bit is set; any nonzero value just keeps hasPendingBindings true
            // until the next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public CouponsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The views go in the superclass's parameter order, so the progress
        // bar at slot 6 comes before the RecyclerView at slot 5.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (Guideline) bindings[2]
                , (Guideline) bindings[3]
                , (TextView) bindings[4]
                , (ProgressBar) bindings[6]
                , (RecyclerView) bindings[5]
                );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
