/*
 * Declares the call-to-action overlay binding: five view references and a single VideoViewModel
 * variable, whose setter the generated subclass implements.
 */
package com.velsalin.fireworklibrary.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FwPlaybackCtaBinding extends ViewDataBinding {
    /**
     * The layout's root; the subclass takes it from slot 0.
     */
    public final LinearLayout animatedContainer;
    /**
     * colorful, light and ctaContainer carry no bindings and are located by id only.
     */
    public final View colorful;
    public final TextView cta;
    public final ConstraintLayout ctaContainer;
    public final View light;
    
    public FwPlaybackCtaBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout animatedContainer, View colorful, TextView cta, ConstraintLayout ctaContainer, View light) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animatedContainer = animatedContainer;
        this.colorful = colorful;
        this.cta = cta;
        this.ctaContainer = ctaContainer;
        this.light = light;
    }
    
    public abstract void setVideoViewModel(@Nullable com.velsalin.fireworklibrary.VideoViewModel VideoViewModel);
    
    /**
     * The subclass reads this at click time, so replacing it changes which model receives the next
     * click.
     */
    public com.velsalin.fireworklibrary.VideoViewModel mVideoViewModel;

  @Nullable
  public com.velsalin.fireworklibrary.VideoViewModel getVideoViewModel() {
    return mVideoViewModel;
  }
}
