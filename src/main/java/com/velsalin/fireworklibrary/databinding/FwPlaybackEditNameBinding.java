/*
 * Declares the edit-name row binding: the root LinearLayout, the username TextView and one
 * ChatViewModel variable that the generated subclass stores and uses for clicks. The setter is
 * abstract; the getter returns the field as stored.
 */
package com.velsalin.fireworklibrary.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FwPlaybackEditNameBinding extends ViewDataBinding {
    public final LinearLayout editName;
    public final TextView username;
    
    public FwPlaybackEditNameBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout editName,
      TextView username) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editName = editName;
        this.username = username;
    }
    
    public abstract void setChatViewModel(@Nullable com.velsalin.fireworklibrary.chat.ChatViewModel ChatViewModel);
    
    /**
     * Writing this directly bypasses the subclass setter's dirty-flag update.
     */
    public com.velsalin.fireworklibrary.chat.ChatViewModel mChatViewModel;

  @Nullable
  public com.velsalin.fireworklibrary.chat.ChatViewModel getChatViewModel() {
    return mChatViewModel;
  }
}
