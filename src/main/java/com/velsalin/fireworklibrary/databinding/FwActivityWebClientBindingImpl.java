/*
 * Binds the web client layout, which has no variables or expressions: it only resolves the root
 * and its five identified views into the typed fields and keeps the pending-binding state.
 * Construction maps the views, tags the root and marks everything dirty; the next executeBindings
 * pass simply clears the flag, since no view property is set from data.
 */
package com.velsalin.fireworklibrary.databinding;
import com.velsalin.fireworklibrary.BR;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velsalin.fireworklibrary.R;

@SuppressWarnings("unchecked")
public class FwActivityWebClientBindingImpl extends FwActivityWebClientBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each listed view id to its index in the bindings array; index 0 holds the root,
        // which is why mapBindings is asked for six slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.video_type, 3);
        sViewsWithIds.put(R.id.webview, 4);
        sViewsWithIds.put(R.id.loading, 5);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public FwActivityWebClientBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * The casts below pick views by the indices registered in the static block, so bindings[2] is
     * the back image; the local field count is 0 because nothing is observed.
     */
    public FwActivityWebClientBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.webkit.WebView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the single invalidate-all bit, so
        // hasPendingBindings reports true until the first executeBindings run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id, since this layout declares no variables.
        variableSet = false;
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: invalidate all
    */
}
