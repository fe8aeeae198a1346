/*
 * Defines the fields and inflate entry points for the host chat-message row layout. The layout
 * exposes the sender TextView, its LinearLayout container, a type icon and the message TextView,
 * plus a ChatMessage variable. The inflate methods delegate to ViewDataBinding.inflateInternal
 * with the fw_host_message_item layout id. The concrete subclass supplies setMessageItem and the
 * binding logic.
 */
package com.velsalin.fireworklibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velsalin.fireworklibrary.R;
import com.velsalin.fireworklibrary.data.model.ChatMessage;

public abstract class FwHostMessageItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView from;

  @NonNull
  public final LinearLayout fromContainer;

  @NonNull
  public final ImageView imType;

  @NonNull
  public final TextView message;

  /**
   * This field is assigned only through setMessageItem in the subclass, which also schedules the
   * rebind. Writing it directly skips that step.
   */
  public ChatMessage mMessageItem;

  /**
   * The views arrive already resolved from the layout, and _localFieldCount tells the base class
   * how many observable fields the subclass tracks.
   */
  public FwHostMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView from, LinearLayout fromContainer, ImageView imType, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.from = from;
    this.fromContainer = fromContainer;
    this.imType = imType;
    this.message = message;
  }

  public abstract void setMessageItem(@Nullable ChatMessage messageItem);

  @NonNull
  public static FwHostMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload uses the process-wide default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FwHostMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on fw_host_message_item being bound by this type.
    return (FwHostMessageItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fw_host_message_item, root, attachToRoot, component);
  }

  @Nullable
  public ChatMessage getMessageItem() {
    return mMessageItem;
  }
}
