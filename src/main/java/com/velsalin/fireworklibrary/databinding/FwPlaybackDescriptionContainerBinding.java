/*
 * Declares the description overlay binding: its container, two ImageView buttons and three
 * variables the generated subclass uses. The LivestreamViewModel and the VideoViewModel decide the
 * share button's visibility and handle clicks, and the Video is passed along with share clicks.
 * Each setter is abstract and implemented by the subclass; each getter returns the stored field
 * directly.
 */
package com.velsalin.fireworklibrary.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FwPlaybackDescriptionContainerBinding extends ViewDataBinding {
    public final ConstraintLayout descriptionContainer;
    public final ImageView playPauseBtn;
    public final ImageView share;
    
    public FwPlaybackDescriptionContainerBinding(Object _bindingComponent, View _root,
          int _localFieldCount, ConstraintLayout descriptionContainer,
          ImageView playPauseBtn, ImageView share) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionContainer = descriptionContainer;
        this.playPauseBtn = playPauseBtn;
        this.share = share;
    }
    
    public abstract void setLivestreamViewModel(@Nullable com.velsalin.fireworklibrary.livestream.viewmodels.LivestreamViewModel LivestreamViewModel);
    
    public abstract void setVideo(@Nullable com.velsalin.fireworklibrary.models.Video Video);
    
    public abstract void setVideoViewModel(@Nullable com.velsalin.fireworklibrary.VideoViewModel VideoViewModel);
    
    /**
     * These fields are public and non-final. The subclass setters write them and then set dirty
     * bits and schedule a rebind, so writing a field directly changes no view until the next
     * rebind.
     */
    public com.velsalin.fireworklibrary.livestream.viewmodels.LivestreamViewModel mLivestreamViewModel;
    public com.velsalin.fireworklibrary.models.Video mVideo;
    public com.velsalin.fireworklibrary.VideoViewModel mVideoViewModel;

  @Nullable
  public com.velsalin.fireworklibrary.livestream.viewmodels.LivestreamViewModel getLivestreamViewModel() {
    return mLivestreamViewModel;
  }

  @Nullable
  public com.velsalin.fireworklibrary.models.Video getVideo() {
    return mVideo;
  }

  @Nullable
  public com.velsalin.fireworklibrary.VideoViewModel getVideoViewModel() {
    return mVideoViewModel;
  }
}
