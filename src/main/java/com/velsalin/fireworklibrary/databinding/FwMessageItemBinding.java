/*
 * Declares the sender and message TextViews and the ChatMessage variable for the plain
 * chat-message row. Its inflate methods build the fw_message_item layout through
 * ViewDataBinding.inflateInternal and cast the result to this type. The concrete subclass
 * implements setMessageItem and the binding work, so the message should be assigned through it
 * rather than through the public field.
 */
package com.velsalin.fireworklibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velsalin.fireworklibrary.R;
import com.velsalin.fireworklibrary.data.model.ChatMessage;

public abstract class FwMessageItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView from;

  /**
   * Writing this field directly does not schedule a rebind; setMessageItem does.
   */
  public ChatMessage mMessageItem;

  @NonNull
  public final TextView message;

  public FwMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView from, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.from = from;
    this.message = message;
  }

  public abstract void setMessageItem(@Nullable ChatMessage messageItem);

  @NonNull
  public static FwMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload passes the default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FwMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while fw_message_item is bound by this type.
    return (FwMessageItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fw_message_item, root, attachToRoot, component);
  }

  @Nullable
  public ChatMessage getMessageItem() {
    return mMessageItem;
  }
}
