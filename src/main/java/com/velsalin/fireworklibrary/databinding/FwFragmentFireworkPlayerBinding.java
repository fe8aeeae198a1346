/*
 * Exposes the views of the firework player layout (an error text, a guideline, previous and next
 * icons, a tooltip layout and a FireworkViewPager) plus one bound variable, the PlaybackViewModel.
 * The subclass implements the setter so that a new model schedules a rebind; the getter returns
 * the last one set.
 */
package com.velsalin.fireworklibrary.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velsalin.fireworklibrary.PlaybackViewModel;
import com.velsalin.fireworklibrary.views.FireworkViewPager;

public abstract class FwFragmentFireworkPlayerBinding extends ViewDataBinding {

  public final TextView errorView;

  public final Guideline guideline;

  public final ImageView nextIco;

  public final ImageView prevIco;

  public final ConstraintLayout tooltipLayout;

  public final FireworkViewPager viewPager;

  /**
   * Null until setPlaybackViewModel runs; the subclass reads it in executeBindings to drive the
   * tooltip visibility.
   */
  public PlaybackViewModel mPlaybackViewModel;

  public FwFragmentFireworkPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView errorView, Guideline guideline, ImageView nextIco,
      ImageView prevIco, ConstraintLayout tooltipLayout, FireworkViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorView = errorView;
    this.guideline = guideline;
    this.nextIco = nextIco;
    this.prevIco = prevIco;
    this.tooltipLayout = tooltipLayout;
    this.viewPager = viewPager;
  }

  public abstract void setPlaybackViewModel(PlaybackViewModel playbackViewModel);

  @Nullable
  public PlaybackViewModel getPlaybackViewModel() {
    return mPlaybackViewModel;
  }
}
