/*
 * Exposes the single ImaVideoView of its layout and declares a VideoViewFragment event handler as
 * the bound variable, with the setter left to the subclass and a getter returning the last handler
 * set; it also holds the public mVideo and mPos fields.
 */
package com.velsalin.fireworklibrary.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velsalin.fireworklibrary.models.Video;
import com.velsalin.fireworklibrary.views.ImaVideoView;
import com.velsalin.fireworklibrary.views.VideoViewFragment;

public abstract class FwFragmentImaViewBinding extends ViewDataBinding {

  public final ImaVideoView imaVideoView;

  public VideoViewFragment mEventHandler;

  public Video mVideo;

  public Integer mPos;

  public FwFragmentImaViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImaVideoView imaVideoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imaVideoView = imaVideoView;
  }

  public abstract void setEventHandler(VideoViewFragment eventHandler);

  @Nullable
  public VideoViewFragment getEventHandler() {
    return mEventHandler;
  }
}
