/*
 * Exposes the product layout's count label, image and image container as typed fields, and holds a
 * ProductViewModel as its one bound variable. A subclass implements its setter, and the getter
 * returns the last value set, or null before any.
 */
package com.velsalin.fireworklibrary.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velsalin.fireworklibrary.ProductViewModel;

public abstract class FwFragmentProductBinding extends ViewDataBinding {

  public final TextView productCountLabel;

  public final ImageView productImage;

  public final ConstraintLayout productImageContainerView;

  public ProductViewModel mProductViewModel;

  /**
   * Stores the views given by the subclass; the fields are final, so they cannot be swapped after
   * construction.
   */
  public FwFragmentProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView productCountLabel, ImageView productImage,
      ConstraintLayout productImageContainerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productCountLabel = productCountLabel;
    this.productImage = productImage;
    this.productImageContainerView = productImageContainerView;
  }

  public abstract void setProductViewModel(ProductViewModel productViewModel);

  @Nullable
  public ProductViewModel getProductViewModel() {
    return mProductViewModel;
  }
}
