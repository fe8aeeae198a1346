/*
 * Binds the reveal layout, which has a container, an icon and a video-type label but no data
 * expressions. The constructor maps three views by id and tag, clears the root container's tag and
 * sets the one full-rebind flag. That flag is the only dirty state. No variable is accepted and no
 * field is observed, so executeBindings has nothing to refresh and only clears the flag.
 * hasPendingBindings is therefore true only between an invalidation and the next binding pass.
 */
package com.velsalin.fireworklibrary.databinding;
import com.velsalin.fireworklibrary.BR;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velsalin.fireworklibrary.R;

public class FwPlaybackRevealBindingImpl extends FwPlaybackRevealBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Icon and label go to slots 1 and 2; slot 0 is the tagged root container.
        sViewsWithIds.put(R.id.reveal_icon, 1);
        sViewsWithIds.put(R.id.video_type, 2);
    }

    public FwPlaybackRevealBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root container plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FwPlaybackRevealBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange is never needed and returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.revealContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; it marks a full rebind.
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
        // No variable exists, so every id is rejected with false.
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
            // Clearing the flag is the only work done, which ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
