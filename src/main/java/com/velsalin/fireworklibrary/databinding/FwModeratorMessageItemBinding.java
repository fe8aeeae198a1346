/*
 * Holds the sender TextView, its LinearLayout container, the message TextView and a ChatMessage
 * field for the moderator message row. The constructor passes the root and the local field count
 * to ViewDataBinding and stores the views it is given.
 */
package com.velsalin.fireworklibrary.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velsalin.fireworklibrary.data.model.ChatMessage;

public abstract class FwModeratorMessageItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView from;

  @NonNull
  public final LinearLayout fromContainer;

  public ChatMessage mMessageItem;

  @NonNull
  public final TextView message;

  /**
   * The views arrive already resolved, and this constructor only stores them after the base class
   * is initialised.
   */
  public FwModeratorMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView from, LinearLayout fromContainer, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.from = from;
    this.fromContainer = fromContainer;
    this.message = message;
  }
}
