/*
 * Makes a tap on the username text open the edit-name dialog. The first rebind, forced by
 * invalidateAll in the constructor, attaches one click listener to username. A click reaches
 * _internalCallbackOnClick, which asks the ChatViewModel held at that moment to show the
 * edit-username dialog. setChatViewModel only stores the model, sets bit 0x1 and schedules a
 * rebind, since no view reads the model while binding.
 */
package com.velsalin.fireworklibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velsalin.fireworklibrary.BR;

public class FwPlaybackEditNameBindingImpl extends FwPlaybackEditNameBinding implements com.velsalin.fireworklibrary.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    private final android.view.View.OnClickListener mCallback22;

    public FwPlaybackEditNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root editName in slot 0 and the tagged username in slot 1. No view is
        // found by id only.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FwPlaybackEditNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.editName.setTag(null);
        this.username.setTag(null);
        setRootTag(root);
        // listeners
        mCallback22 = new com.velsalin.fireworklibrary.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback22 is built, so the first pass can attach it. Source id 1 is the
        // only id this binding uses.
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
            // 0x2 is the full-rebind bit that executeBindings checks before attaching the
            // listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.chatViewModel == variableId) {
            setChatViewModel((com.velsalin.fireworklibrary.chat.ChatViewModel) variable);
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
    public void setChatViewModel(@Nullable com.velsalin.fireworklibrary.chat.ChatViewModel ChatViewModel) {
        this.mChatViewModel = ChatViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.chatViewModel);
        super.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 from the setter is not tested, so changing the model leaves the listener in
        // place; the callback picks up the new model on its own.
        if ((dirtyFlags & 0x2L) != 0) {

            this.username.setOnClickListener(mCallback22);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // chatViewModel
        com.velsalin.fireworklibrary.chat.ChatViewModel chatViewModel = mChatViewModel;
        // chatViewModel != null
        boolean chatViewModelJavaLangObjectNull = false;

        // Reads the model once into a local. With no model set, the click does nothing.
        chatViewModelJavaLangObjectNull = (chatViewModel) != (null);
        if (chatViewModelJavaLangObjectNull) {

            chatViewModel.setShowEditUsernameDialog(true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chatViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
