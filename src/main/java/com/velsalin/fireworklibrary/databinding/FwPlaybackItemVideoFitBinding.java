/*
 * Declares the binding for a playback item layout that fits the video: final references to its
 * views, the nested bindings of included sub-layouts, and nullable variable fields. A subclass
 * supplies the setters and the bindings they drive. The constructor stores each view passed in and
 * registers each nested binding as contained, which links it to this binding. The getters return
 * whatever the setters last stored, or null before any setter runs.
 */
package com.velsalin.fireworklibrary.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velsalin.fireworklibrary.PlaybackViewModel;
import com.velsalin.fireworklibrary.ProductViewModel;
import com.velsalin.fireworklibrary.VideoViewModel;
import com.velsalin.fireworklibrary.chat.ChatViewModel;
import com.velsalin.fireworklibrary.livestream.viewmodels.LivestreamViewModel;
import com.velsalin.fireworklibrary.models.Video;
import com.velsalin.fireworklibrary.views.StarView;
import com.velsalin.fireworklibrary.views.VideoView;
import com.velsalin.fireworklibrary.views.VideoViewDecorateLayout;
import com.velsalin.fireworklibrary.views.expandlayout.ExpandTextView;

public abstract class FwPlaybackItemVideoFitBinding extends ViewDataBinding {
  public final FrameLayout adParentLayout;

  /**
   * Nested binding for an included sub-layout rather than a plain view. The constructor registers
   * it with setContainedBinding.
   */
  public final FwPlaybackCtaBinding animatedContainer;

  public final ImageView back;

  public final TextView caption;

  public final FrameLayout conPin;

  public final FwPlaybackDescriptionContainerBinding descriptionContainer;

  public final FwFragmentDetailinfoBinding detailInfoLayout;

  public final FwPlaybackEditNameBinding editName;

  /**
   * Nested edit-name dialog binding; its own implementation takes a ChatViewModel and handles the
   * cancel and save clicks.
   */
  public final FwPlaybackEditNameDialogBinding editNameDialog;

  public final ImageView imArrowDown;

  public final ImageView imPin;

  public final TextView liveLabel;

  public final TextView liveStreampausedLabel;

  public final ImageView moreMenu;

  public final RelativeLayout outerParentLayout;

  public final ImageView playerBottomGradient;

  /**
   * Custom VideoView from the library's views package, typed directly and not as a plain View.
   */
  public final VideoView playerView;

  public final FwFragmentProductBinding productCard;

  public final ConstraintLayout profileBackContainer;

  public final SeekBar progressBar;

  public final RecyclerView recyclerViewChat;

  public final FwPlaybackRevealBinding revealContainer;

  public final TextView sponsoredTag;

  public final StarView starView;

  /**
   * Typed as a plain View, so only base View methods are available without a cast.
   */
  public final View tapToEnter;

  public final Guideline topReferenceGuideline;

  public final ExpandTextView tvPin;

  public final com.velsalin.fireworklibrary.views.EmojiGridView videoChatEmoji;

  public final FwPlaybackVideoToolsBinding videoTools;

  public final ConstraintLayout videoViewContainer;

  public final VideoViewDecorateLayout videoViewDecorate;

  public final LinearLayout viewerCountContainer;

  public final ImageView volume;

  /**
   * Variable fields are public and mutable. They are expected to change through the abstract
   * setters so a rebind is scheduled.
   */
  public Video mVideo;

  public LivestreamViewModel mLivestreamViewModel;

  public VideoViewModel mVideoViewModel;

  public ChatViewModel mChatViewModel;

  public ProductViewModel mProductViewModel;

  public PlaybackViewModel mPlaybackViewModel;

  /**
   * Position and ad label type are boxed Integers, so they can be null until set. Unboxing one
   * before it is set throws.
   */
  public Integer mPos;

  public Integer mAdLabelType;

  /**
   * The event handler is typed as the fragment class itself.
   */
  public com.velsalin.fireworklibrary.views.VideoViewFragment mEventHandler;

  public FwPlaybackItemVideoFitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adParentLayout, FwPlaybackCtaBinding animatedContainer, ImageView back,
      TextView caption, FrameLayout conPin, FwPlaybackDescriptionContainerBinding descriptionContainer,
      FwFragmentDetailinfoBinding detailInfoLayout, FwPlaybackEditNameBinding editName,
      FwPlaybackEditNameDialogBinding editNameDialog, ImageView imArrowDown, ImageView imPin,
      TextView liveLabel, TextView liveStreampausedLabel, ImageView moreMenu,
      RelativeLayout outerParentLayout, ImageView playerBottomGradient, VideoView playerView,
      FwFragmentProductBinding productCard, ConstraintLayout profileBackContainer, SeekBar progressBar,
      RecyclerView recyclerViewChat, FwPlaybackRevealBinding revealContainer,
      TextView sponsoredTag, StarView starView, View tapToEnter, Guideline topReferenceGuideline,
      ExpandTextView tvPin, com.velsalin.fireworklibrary.views.EmojiGridView videoChatEmoji,
      FwPlaybackVideoToolsBinding videoTools, ConstraintLayout videoViewContainer,
      VideoViewDecorateLayout videoViewDecorate, LinearLayout viewerCountContainer,
      ImageView volume) {
    // _localFieldCount sizes the slots the subclass uses to observe data; the layout views passed
    // in are already resolved.
    super(_bindingComponent, _root, _localFieldCount);
    this.adParentLayout = adParentLayout;
    this.animatedContainer = animatedContainer;
    // Registered right after assignment so the nested binding is linked to this one. The same
    // pairing repeats for each of the eight nested bindings below.
    setContainedBinding(this.animatedContainer);
    this.back = back;
    this.caption = caption;
    this.conPin = conPin;
    this.descriptionContainer = descriptionContainer;
    setContainedBinding(this.descriptionContainer);
    this.detailInfoLayout = detailInfoLayout;
    setContainedBinding(this.detailInfoLayout);
    this.editName = editName;
    setContainedBinding(this.editName);
    this.editNameDialog = editNameDialog;
    setContainedBinding(this.editNameDialog);
    this.imArrowDown = imArrowDown;
    this.imPin = imPin;
    this.liveLabel = liveLabel;
    this.liveStreampausedLabel = liveStreampausedLabel;
    this.moreMenu = moreMenu;
    this.outerParentLayout = outerParentLayout;
    this.playerBottomGradient = playerBottomGradient;
    this.playerView = playerView;
    this.productCard = productCard;
    setContainedBinding(this.productCard);
    this.profileBackContainer = profileBackContainer;
    this.progressBar = progressBar;
    this.recyclerViewChat = recyclerViewChat;
    this.revealContainer = revealContainer;
    setContainedBinding(this.revealContainer);
    this.sponsoredTag = sponsoredTag;
    this.starView = starView;
    this.tapToEnter = tapToEnter;
    this.topReferenceGuideline = topReferenceGuideline;
    this.tvPin = tvPin;
    this.videoChatEmoji = videoChatEmoji;
    this.videoTools = videoTools;
    // Last nested binding; the remaining views are plain widgets and need no registration.
    setContainedBinding(this.videoTools);
    this.videoViewContainer = videoViewContainer;
    this.videoViewDecorate = videoViewDecorate;
    this.viewerCountContainer = viewerCountContainer;
    this.volume = volume;
  }

  /**
   * The subclass implements each setter. Setting a value through the public field instead bypasses
   * the setter.
   */
  public abstract void setVideo(Video Video);

  public abstract void setLivestreamViewModel(LivestreamViewModel LivestreamViewModel);

  public abstract void setVideoViewModel(VideoViewModel VideoViewModel);

  public abstract void setChatViewModel(ChatViewModel ChatViewModel);

  public abstract void setProductViewModel(ProductViewModel ProductViewModel);

  /**
   * Takes a boxed Integer, so null is allowed.
   */
  public abstract void setPos(Integer Pos);

  public abstract void setAdLabelType(Integer AdLabelType);

  public abstract void setEventHandler(com.velsalin.fireworklibrary.views.VideoViewFragment EventHandler);

  /**
   * Returns the stored reference itself, not a copy; null until setVideo runs.
   */
  @Nullable
  public Video getVideo() {
    return mVideo;
  }

  @Nullable
  public LivestreamViewModel getLivestreamViewModel() {
    return mLivestreamViewModel;
  }

  @Nullable
  public VideoViewModel getVideoViewModel() {
    return mVideoViewModel;
  }

  @Nullable
  public ChatViewModel getChatViewModel() {
    return mChatViewModel;
  }

  @Nullable
  public ProductViewModel getProductViewModel() {
    return mProductViewModel;
  }

  @Nullable
  public Integer getPos() {
    return mPos;
  }

  @Nullable
  public Integer getAdLabelType() {
    return mAdLabelType;
  }

  /**
   * Returns null until setEventHandler runs.
   */
  @Nullable
  public com.velsalin.fireworklibrary.views.VideoViewFragment getEventHandler() {
    return mEventHandler;
  }
}
