/*
 * Wires the call-to-action button to a VideoViewModel. The first rebind, triggered by
 * invalidateAll in the constructor, attaches one click listener to cta. That listener calls back
 * into _internalCallbackOnClick, which forwards the click to the model held at that moment.
 * Setting a new model only stores it and marks bit 0x1, because clicks read mVideoViewModel
 * directly and no view depends on it.
 */
package com.velsalin.fireworklibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velsalin.fireworklibrary.BR;
import com.velsalin.fireworklibrary.R;

public class FwPlaybackCtaBindingImpl extends FwPlaybackCtaBinding implements com.velsalin.fireworklibrary.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 are views found by id. Slot 0 is the root and slot 1 is the tagged cta
        // view, giving five slots.
        sViewsWithIds.put(R.id.cta_container, 2);
        sViewsWithIds.put(R.id.light, 3);
        sViewsWithIds.put(R.id.colorful, 4);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback14;

    public FwPlaybackCtaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FwPlaybackCtaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.animatedContainer.setTag(null);
        this.cta.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.velsalin.fireworklibrary.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback14 is built, so the first binding pass has a listener to attach.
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.videoViewModel == variableId) {
            setVideoViewModel((com.velsalin.fireworklibrary.VideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
    }

    @Override
    public void setVideoViewModel(@Nullable com.velsalin.fireworklibrary.VideoViewModel VideoViewModel) {
        this.mVideoViewModel = VideoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.videoViewModel);
        super.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit 0x2 attaches the listener; bit 0x1 from setVideoViewModel alone
        // does nothing here.
        if ((dirtyFlags & 0x2L) != 0) {

            this.cta.setOnClickListener(mCallback14);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // videoViewModel
        com.velsalin.fireworklibrary.VideoViewModel videoViewModel = mVideoViewModel;
        // videoViewModel != null
        boolean videoViewModelJavaLangObjectNull = false;

        // The model is copied to a local, so the null check and the call see the same object. With
        // no model the click is dropped.
        videoViewModelJavaLangObjectNull = (videoViewModel) != (null);
        if (videoViewModelJavaLangObjectNull) {

            videoViewModel.onCtaViewClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
