/*
 * Binds a moderator chat row to a ChatMessage. The root ConstraintLayout and the from_container
 * LinearLayout are located once, and each rebind then copies the message's sender and text into
 * the two TextViews. State moves through mDirtyFlags: invalidateAll marks a full rebind and asks
 * the framework to schedule one, and executeBindings later snapshots and clears the flags before
 * reading mMessageItem. Every change to the flags happens under the binding's own monitor, so the
 * scheduling side and the binding pass see a consistent value.
 */
package com.velsalin.fireworklibrary.databinding;
import com.velsalin.fireworklibrary.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velsalin.fireworklibrary.R;

public class FwModeratorMessageItemBindingImpl extends FwModeratorMessageItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // from_container has no binding expression, so it is found by id and stored in slot 3 of
        // the array that mapBindings fills. Slots 0 to 2 hold the root and the two tagged
        // TextViews, which is why four slots are requested.
        sViewsWithIds.put(R.id.from_container, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FwModeratorMessageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FwModeratorMessageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The tags served only as markers for mapBindings, so clearing them after lookup leaves
        // the views' tags unused by the binding.
        this.from.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind flag so the first pass fills both TextViews even when no
        // message has been set.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit. It lies inside the 0x3 mask that executeBindings tests,
            // so both TextViews are refreshed.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen in one locked step, so a flag set while this pass runs
            // survives for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velsalin.fireworklibrary.data.model.ChatMessage messageItem = mMessageItem;
        java.lang.String messageItemFrom = null;
        java.lang.String messageItemMessage = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no message both strings stay null, and both TextViews are given null text.
                if (messageItem != null) {
                    // read messageItem.from
                    messageItemFrom = messageItem.getFrom();
                    // read messageItem.message
                    messageItemMessage = messageItem.getMessage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.from, messageItemFrom);
            TextViewBindingAdapter.setText(this.message, messageItemMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): messageItem
        flag 1 (0x2L): null
    flag mapping end*/
}
