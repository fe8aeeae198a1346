/*
 * Holds final references to the reveal layout's container, icon and video-type label; it declares
 * no variables or setters.
 */
package com.velsalin.fireworklibrary.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FwPlaybackRevealBinding extends ViewDataBinding {
  public final LinearLayout revealContainer;

  public final ImageView revealIcon;

  public final TextView videoType;

  public FwPlaybackRevealBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout revealContainer, ImageView revealIcon, TextView videoType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.revealContainer = revealContainer;
    this.revealIcon = revealIcon;
    this.videoType = videoType;
  }
}
