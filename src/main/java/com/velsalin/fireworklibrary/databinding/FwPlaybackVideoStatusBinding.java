/*
 * Declares the binding for the video status bar: a pause icon, a progress area with current and
 * total time labels, a status container and a SeekBar. It also holds three nullable variables: the
 * Video, a LivestreamViewModel and a VideoViewModel. A subclass implements the three setters. The
 * getters return the last stored values.
 */
package com.velsalin.fireworklibrary.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velsalin.fireworklibrary.VideoViewModel;
import com.velsalin.fireworklibrary.livestream.viewmodels.LivestreamViewModel;
import com.velsalin.fireworklibrary.models.Video;

public abstract class FwPlaybackVideoStatusBinding extends ViewDataBinding {
  public final ImageView videoPause;

  public final ConstraintLayout videoProgress;

  public final TextView videoProgressCurrent;

  public final TextView videoProgressTotal;

  public final ConstraintLayout videoProgressValue;

  public final LinearLayout videoStatus;

  public final SeekBar videoToolProgressBar;

  /**
   * Public mutable fields. Setting them directly rather than through a setter schedules no rebind.
   */
  public Video mVideo;

  public LivestreamViewModel mLivestreamViewModel;

  public VideoViewModel mVideoViewModel;

  public FwPlaybackVideoStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView videoPause, ConstraintLayout videoProgress, TextView videoProgressCurrent,
      TextView videoProgressTotal, ConstraintLayout videoProgressValue, LinearLayout videoStatus,
      SeekBar videoToolProgressBar) {
    // Passes the observed-field count to the base class, then stores each resolved view.
    super(_bindingComponent, _root, _localFieldCount);
    this.videoPause = videoPause;
    this.videoProgress = videoProgress;
    this.videoProgressCurrent = videoProgressCurrent;
    this.videoProgressTotal = videoProgressTotal;
    this.videoProgressValue = videoProgressValue;
    this.videoStatus = videoStatus;
    this.videoToolProgressBar = videoToolProgressBar;
  }

  /**
   * Implemented by the subclass, which is expected to store the value and request a rebind.
   */
  public abstract void setVideo(Video Video);

  public abstract void setLivestreamViewModel(LivestreamViewModel LivestreamViewModel);

  public abstract void setVideoViewModel(VideoViewModel VideoViewModel);

  /**
   * Returns the stored reference, or null until setVideo runs.
   */
  @Nullable
  public Video getVideo() {
    return mVideo;
  }

  @Nullable
  public LivestreamViewModel getLivestreamViewModel() {
    return mLivestreamViewModel;
  }

  /**
   * Returns null until setVideoViewModel runs.
   */
  @Nullable
  public VideoViewModel getVideoViewModel() {
    return mVideoViewModel;
  }
}
