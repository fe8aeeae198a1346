/*
 * Declares the views and bindable variables of the playback tools layout: a chat input, a post
 * button, the root LinearLayout, and two nested bindings for the status bar and the action
 * buttons. Subclasses implement the five abstract setters, which flag changes for the next pass,
 * while the getters simply return the stored fields.
 */
package com.velsalin.fireworklibrary.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velsalin.fireworklibrary.ProductViewModel;
import com.velsalin.fireworklibrary.VideoViewModel;
import com.velsalin.fireworklibrary.chat.ChatViewModel;
import com.velsalin.fireworklibrary.livestream.viewmodels.LivestreamViewModel;
import com.velsalin.fireworklibrary.models.Video;
import com.velsalin.fireworklibrary.views.EmojiEditText;

public abstract class FwPlaybackVideoToolsBinding extends ViewDataBinding {
  @NonNull
  public final EmojiEditText chatInput;

  @NonNull
  public final Button chatPost;

  /**
   * Nested binding for the action-buttons layout. It is registered as contained in the
   * constructor, as is videoStatus below.
   */
  @NonNull
  public final FwLiveActionButtonsBinding liveActionButtons;

  @NonNull
  public final FwPlaybackVideoStatusBinding videoStatus;

  @NonNull
  public final LinearLayout videoTools;

  /**
   * These fields hold the last value passed to a setter. Writing a field directly sets no dirty
   * bit, so views update only through the setters.
   */
  @Bindable
  public ChatViewModel mChatViewModel;

  @Bindable
  public LivestreamViewModel mLivestreamViewModel;

  @Bindable
  public Video mVideo;

  @Bindable
  public ProductViewModel mProductViewModel;

  @Bindable
  public VideoViewModel mVideoViewModel;

  /**
   * _localFieldCount sizes the base class's observer slots. Both nested bindings are registered as
   * contained, so their rebind requests are routed through this binding and run within its pass.
   */
  public FwPlaybackVideoToolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmojiEditText chatInput, Button chatPost, FwLiveActionButtonsBinding liveActionButtons,
      FwPlaybackVideoStatusBinding videoStatus, LinearLayout videoTools) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatInput = chatInput;
    this.chatPost = chatPost;
    this.liveActionButtons = liveActionButtons;
    setContainedBinding(this.liveActionButtons);
    this.videoStatus = videoStatus;
    setContainedBinding(this.videoStatus);
    this.videoTools = videoTools;
  }

  /**
   * In the implementation each setter stores the value, sets its dirty bit and requests a rebind.
   */
  public abstract void setChatViewModel(@Nullable ChatViewModel chatViewModel);

  public abstract void setLivestreamViewModel(@Nullable LivestreamViewModel livestreamViewModel);

  public abstract void setVideo(@Nullable Video video);

  public abstract void setProductViewModel(@Nullable ProductViewModel productViewModel);

  public abstract void setVideoViewModel(@Nullable VideoViewModel videoViewModel);

  @Nullable
  public ChatViewModel getChatViewModel() {
    return mChatViewModel;
  }

  @Nullable
  public LivestreamViewModel getLivestreamViewModel() {
    return mLivestreamViewModel;
  }

  @Nullable
  public Video getVideo() {
    return mVideo;
  }

  @Nullable
  public ProductViewModel getProductViewModel() {
    return mProductViewModel;
  }

  @Nullable
  public VideoViewModel getVideoViewModel() {
    return mVideoViewModel;
  }
}
