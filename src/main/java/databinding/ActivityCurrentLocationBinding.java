/*
 * The static block maps each view id to its slot. mapBindings fills a five-slot array with the
 * root in slot 0, and the second constructor casts slots 1 to 4 into the fields. mDirtyFlags marks
 * a pending rebind: it starts at -1, invalidateAll sets it to 1 and executeBindings clears it to
 * 0, each under the object's lock. The layout declares no variables or observed fields, so
 * setVariable and onFieldChange handle nothing.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

/**
 * Views of activity_current_location.xml: the geocoded address line, its area, and the change and
 * confirm buttons. The layout binds no expressions.
 */
public class ActivityCurrentLocationBinding extends ViewDataBinding {
    /**
     * Null means the layout has no included layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textview_address, 1);
        sViewsWithIds.put(R.id.textview_area, 2);
        sViewsWithIds.put(R.id.button_change, 3);
        sViewsWithIds.put(R.id.button_confirm_address, 4);
    }

    public final TextView textviewAddress;
    public final TextView textviewArea;
    public final View buttonChange;
    public final View buttonConfirmAddress;
    public long mDirtyFlags = -1L;

    public ActivityCurrentLocationBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the slot count: the root plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ActivityCurrentLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.textviewAddress = (TextView) bindings[1];
        this.textviewArea = (TextView) bindings[2];
        this.buttonChange = (View) bindings[3];
        this.buttonConfirmAddress = (View) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marking everything dirty schedules a first executeBindings, which here only resets the
        // flag.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending, including the initial -1.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
