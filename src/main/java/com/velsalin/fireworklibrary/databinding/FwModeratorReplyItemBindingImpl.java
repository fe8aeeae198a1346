/*
 * Fills a moderator reply row from a ChatMessage. The row's message text comes from the message
 * itself, while the sender name and the quoted original comment come from its attached Reply.
 * setMessageItem stores the message, sets dirty bit 0x1 and requests a rebind; executeBindings
 * later takes and clears the bits and writes all three TextViews whenever bit 0x1 or the
 * full-rebind bit 0x2 is set. Nothing here observes the message, so later edits to it appear only
 * after setMessageItem or invalidateAll is called again.
 */
package com.velsalin.fireworklibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velsalin.fireworklibrary.BR;
import com.velsalin.fireworklibrary.R;

public class FwModeratorReplyItemBindingImpl extends FwModeratorReplyItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only from_container lacks a binding expression, so it is looked up by id into slot 4.
        // Slots 0 to 3 hold the root and the three tagged TextViews, giving the five slots passed
        // to mapBindings.
        sViewsWithIds.put(R.id.from_container, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FwModeratorReplyItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FwModeratorReplyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the layout's tags, not the parameter order: from is slot 1,
        // tvOriginComment is slot 2 and message is slot 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.from.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        this.tvOriginComment.setTag(null);
        setRootTag(root);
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
        // Returns true only for BR.messageItem. The cast assumes the caller passes a ChatMessage
        // or null.
        if (BR.messageItem == variableId) {
            setMessageItem((com.velsalin.fireworklibrary.data.model.ChatMessage) variable);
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
    public void setMessageItem(@Nullable com.velsalin.fireworklibrary.data.model.ChatMessage MessageItem) {
        this.mMessageItem = MessageItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers first, then schedules the rebind that will read the new
        // message.
        notifyPropertyChanged(BR.messageItem);
        super.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velsalin.fireworklibrary.data.model.ChatMessage messageItem = mMessageItem;
        java.lang.String messageItemReplyText = null;
        java.lang.String messageItemMessage = null;
        com.velsalin.fireworklibrary.data.model.Reply messageItemReply = null;
        java.lang.String messageItemFrom = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null message leaves every text null. A message without a reply still sets its
                // own text but clears the sender and the original comment.
                if (messageItem != null) {
                    // read messageItem.reply
                    messageItemReply = messageItem.getReply();
                    // read messageItem.message
                    messageItemMessage = messageItem.getMessage();
                }

                if (messageItemReply != null) {
                    // read messageItem.reply.text
                    messageItemReplyText = messageItemReply.getText();
                    // read messageItem.reply.username
                    messageItemFrom = messageItemReply.getUsername();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The sender shown is the reply's username, not messageItem.getFrom.
            TextViewBindingAdapter.setText(this.from, messageItemFrom);
            TextViewBindingAdapter.setText(this.message, messageItemMessage);
            TextViewBindingAdapter.setText(this.tvOriginComment, messageItemReplyText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): messageItem
        flag 1 (0x2L): null
    flag mapping end*/
}
