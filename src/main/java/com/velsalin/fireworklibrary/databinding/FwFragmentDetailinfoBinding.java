/*
 * Exposes the views of the video detail info layout (two buttons, a logo layout, a guideline and a
 * caption text) together with its two bound variables, a video and its view model. Subclasses
 * implement the setters so that a new value schedules a rebind, while the getters here return the
 * last values set.
 */
package com.velsalin.fireworklibrary.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velsalin.fireworklibrary.VideoViewModel;
import com.velsalin.fireworklibrary.models.Video;

public abstract class FwFragmentDetailinfoBinding extends ViewDataBinding {

  public final Button cancelBtn;

  public final LinearLayout logoLayout;

  public final Button shareBtn;

  public final Guideline topViewGuidelineStart;

  public final TextView videoCaption;

  /**
   * Null until setVideo is called; read by the getter below and by the subclass when binding and
   * handling clicks.
   */
  public Video mVideo;

  public VideoViewModel mVideoViewModel;

  public FwFragmentDetailinfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelBtn, LinearLayout logoLayout, Button shareBtn,
      Guideline topViewGuidelineStart, TextView videoCaption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.logoLayout = logoLayout;
    this.shareBtn = shareBtn;
    this.topViewGuidelineStart = topViewGuidelineStart;
    this.videoCaption = videoCaption;
  }

  public abstract void setVideo(Video video);

  public abstract void setVideoViewModel(VideoViewModel videoViewModel);

  @Nullable
  public Video getVideo() {
    return mVideo;
  }

  @Nullable
  public VideoViewModel getVideoViewModel() {
    return mVideoViewModel;
  }
}
