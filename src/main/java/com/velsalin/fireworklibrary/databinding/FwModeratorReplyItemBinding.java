/*
 * Declares the public face of the moderator reply row binding: four view references found in
 * fw_moderator_reply_item and one ChatMessage variable. Callers inflate through the static
 * methods, which return the concrete binding the data binding runtime creates for that layout, and
 * then hand it a message through setMessageItem.
 */
package com.velsalin.fireworklibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velsalin.fireworklibrary.R;

public abstract class FwModeratorReplyItemBinding extends ViewDataBinding {
    public final TextView from;
    public final LinearLayout fromContainer;
    public final TextView message;
    public final TextView tvOriginComment;
    
    public FwModeratorReplyItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView from, LinearLayout fromContainer, TextView message, TextView tvOriginComment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.from = from;
        this.fromContainer = fromContainer;
        this.message = message;
        this.tvOriginComment = tvOriginComment;
    }
    
    public static FwModeratorReplyItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the app-wide default DataBindingComponent, so binding adapters configured there
        // apply to this row.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    
    public static FwModeratorReplyItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            Object bindingComponent) {
        // The cast relies on the runtime mapping this layout id to this binding type.
        // attachToParent decides whether the inflated root joins parent.
        return (FwModeratorReplyItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fw_moderator_reply_item, parent, attachToParent, bindingComponent);
    }
    
    public abstract void setMessageItem(@Nullable com.velsalin.fireworklibrary.data.model.ChatMessage MessageItem);
    
    /**
     * The subclass setter writes this field and the binding pass reads it; the getter returns it
     * unchanged.
     */
    public com.velsalin.fireworklibrary.data.model.ChatMessage mMessageItem;

  @Nullable
  public com.velsalin.fireworklibrary.data.model.ChatMessage getMessageItem() {
    return mMessageItem;
  }
}
