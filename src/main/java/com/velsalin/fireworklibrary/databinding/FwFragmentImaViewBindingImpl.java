/*
 * Binds the layout holding the ImaVideoView: it maps the root and the video view into fields and
 * keeps the pending-binding flag. The event handler is stored when set, and executeBindings sets
 * no view property; it only clears the flags.
 */
package com.velsalin.fireworklibrary.databinding;
import com.velsalin.fireworklibrary.BR;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velsalin.fireworklibrary.R;
import com.velsalin.fireworklibrary.views.VideoViewFragment;

@SuppressWarnings("unchecked")
public class FwFragmentImaViewBindingImpl extends FwFragmentImaViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The video view sits at index 1 and the root at 0, so mapBindings is asked for two slots.
        sViewsWithIds.put(R.id.imaVideoView, 1);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FwFragmentImaViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FwFragmentImaViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.velsalin.fireworklibrary.views.ImaVideoView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the only flag used; it keeps hasPendingBindings true until
                // executeBindings clears it.
                mDirtyFlags = 0x8L;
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
        // The event handler id is the only one accepted; the value is cast to VideoViewFragment,
        // and any other id returns false.
        if (BR.eventHandler == variableId) {
            setEventHandler((VideoViewFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setEventHandler(VideoViewFragment EventHandler) {
        // Only stores the handler; unlike the other setters in these bindings it sets no dirty bit
        // and requests no rebind.
        this.mEventHandler = EventHandler;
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
        0x8L: invalidate all
    */
}
