/*
 * Holds typed references to the views of a web client screen: a title layout with a back image and
 * a text label, a web view and a progress bar.
 */
package com.velsalin.fireworklibrary.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FwActivityWebClientBinding extends ViewDataBinding {

  public final ImageView back;

  public final ProgressBar loading;

  public final LinearLayout titleLayout;

  public final TextView videoType;

  public final WebView webview;

  /**
   * Stores each view passed in by the subclass constructor; the fields are final, so the same view
   * instances stay bound for the binding's whole lifetime.
   */
  public FwActivityWebClientBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, ProgressBar loading, LinearLayout titleLayout, TextView videoType,
      WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.loading = loading;
    this.titleLayout = titleLayout;
    this.videoType = videoType;
    this.webview = webview;
  }
}
