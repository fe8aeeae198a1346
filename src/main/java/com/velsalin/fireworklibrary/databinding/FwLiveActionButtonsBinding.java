/*
 * Declares the views and variables for the live action-button row: heart, share and shopping-bag
 * images inside a LinearLayout. It holds four bindable variables: a LivestreamViewModel, a
 * ProductViewModel, a Video and a VideoViewModel. The getters only return the stored fields, and
 * the abstract setters are left to the concrete subclass, which schedules rebinding. Unlike the
 * message bindings shown, this class has no inflate helpers.
 */
package com.velsalin.fireworklibrary.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velsalin.fireworklibrary.ProductViewModel;
import com.velsalin.fireworklibrary.VideoViewModel;
import com.velsalin.fireworklibrary.livestream.viewmodels.LivestreamViewModel;
import com.velsalin.fireworklibrary.models.Video;

public abstract class FwLiveActionButtonsBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView liveHeart;

  @NonNull
  public final ImageView liveShare;

  @NonNull
  public final ImageView liveShoppingBag;

  /**
   * The variable fields are public but are meant to be assigned through the abstract setters. Only
   * those setters mark the binding dirty.
   */
  public LivestreamViewModel mLivestreamViewModel;

  @NonNull
  public final LinearLayout parentLayout;

  public ProductViewModel mProductViewModel;

  public Video mVideo;

  public VideoViewModel mVideoViewModel;

  /**
   * The view references are resolved before this constructor is called and are only stored here.
   */
  public FwLiveActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView liveHeart, ImageView liveShare, ImageView liveShoppingBag, LinearLayout parentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveHeart = liveHeart;
    this.liveShare = liveShare;
    this.liveShoppingBag = liveShoppingBag;
    this.parentLayout = parentLayout;
  }

  public abstract void setLivestreamViewModel(@Nullable LivestreamViewModel livestreamViewModel);

  public abstract void setProductViewModel(@Nullable ProductViewModel productViewModel);

  public abstract void setVideo(@Nullable Video video);

  public abstract void setVideoViewModel(@Nullable VideoViewModel videoViewModel);

  @Nullable
  public LivestreamViewModel getLivestreamViewModel() {
    return mLivestreamViewModel;
  }

  @Nullable
  public ProductViewModel getProductViewModel() {
    return mProductViewModel;
  }

  @Nullable
  public Video getVideo() {
    return mVideo;
  }

  @Nullable
  public VideoViewModel getVideoViewModel() {
    return mVideoViewModel;
  }
}
