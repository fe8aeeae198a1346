/*
 * Binds the live action buttons. Two LiveData booleans from LivestreamViewModel control the
 * visibility of the heart and shopping-bag icons. Clicks on share and shopping bag go to
 * VideoViewModel and ProductViewModel through two OnClickListener callbacks. Each setter sets its
 * own bit in mDirtyFlags under the lock, but only the livestream model's bit and full invalidation
 * appear in executeBindings' masks. The other three variables take effect solely when a click
 * handler reads them. executeBindings takes and clears the flags, re-registers the observers at
 * local ids 0 and 1, and updates visibility. Listeners are attached only on full invalidation.
 */
package com.velsalin.fireworklibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velsalin.fireworklibrary.BR;

public class FwLiveActionButtonsBindingImpl extends FwLiveActionButtonsBinding implements com.velsalin.fireworklibrary.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No view is found by id alone; every referenced view carries a binding tag.
    sViewsWithIds = null;
  }
  // variables
  @Nullable
  private final android.view.View.OnClickListener mCallback9;
  @Nullable
  private final android.view.View.OnClickListener mCallback8;

  public FwLiveActionButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // There are four slots: 0 is the parent LinearLayout, 1 share, 2 shopping bag and 3 heart,
    // matching the constructor casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public FwLiveActionButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // 2 local fields: id 0 is enableShoppingCart and id 1 is enableHeart, both LiveData of
    // Boolean.
    super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        );
    this.liveHeart.setTag(null);
    this.liveShare.setTag(null);
    this.liveShoppingBag.setTag(null);
    this.parentLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback9 = new com.velsalin.fireworklibrary.generated.callback.OnClickListener(this, 2);
    mCallback8 = new com.velsalin.fireworklibrary.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 is flag 6, and it is included in every mask used in executeBindings.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.livestreamViewModel == variableId) {
      setLivestreamViewModel((com.velsalin.fireworklibrary.livestream.viewmodels.LivestreamViewModel) variable);
    }
    else if (BR.productViewModel == variableId) {
      setProductViewModel((com.velsalin.fireworklibrary.ProductViewModel) variable);
    }
    else if (BR.video == variableId) {
      setVideo((com.velsalin.fireworklibrary.models.Video) variable);
    }
    else if (BR.videoViewModel == variableId) {
      setVideoViewModel((com.velsalin.fireworklibrary.VideoViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setLivestreamViewModel(@Nullable com.velsalin.fireworklibrary.livestream.viewmodels.LivestreamViewModel LivestreamViewModel) {
    this.mLivestreamViewModel = LivestreamViewModel;
    synchronized(this) {
      // 0x4 (flag 2) sits in masks 0x45 and 0x46, so a new livestream model re-reads and
      // re-observes both LiveData.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.livestreamViewModel);
    super.requestRebind();
  }
  @Override
  public void setProductViewModel(@Nullable com.velsalin.fireworklibrary.ProductViewModel ProductViewModel) {
    this.mProductViewModel = ProductViewModel;
    synchronized(this) {
      // 0x10 appears in no mask, so this causes a rebind pass that changes no view. The new model
      // is used at the next shopping-bag click.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.productViewModel);
    super.requestRebind();
  }
  @Override
  public void setVideo(@Nullable com.velsalin.fireworklibrary.models.Video Video) {
    this.mVideo = Video;
    synchronized(this) {
      // 0x8 matches no mask. For example, 0x8 & 0x47 = 0, so nothing is redrawn, but the next
      // share click passes this video.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.video);
    super.requestRebind();
  }
  @Override
  public void setVideoViewModel(@Nullable com.velsalin.fireworklibrary.VideoViewModel VideoViewModel) {
    this.mVideoViewModel = VideoViewModel;
    synchronized(this) {
      // 0x20 also matches no mask, and the value is read only by the share click handler.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.videoViewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The ids match updateLiveDataRegistration: 0 is the shopping cart flag and 1 is the heart
    // flag. Anything else returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeLiveDataBoolean0((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeLiveDataBoolean1((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeLiveDataBoolean0(androidx.lifecycle.LiveData<java.lang.Boolean> LiveDataBoolean, int fieldId) {
    // Only a whole-object change (BR._all) marks flag 0. Other field ids report no change.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeLiveDataBoolean1(androidx.lifecycle.LiveData<java.lang.Boolean> LiveDataBoolean, int fieldId) {
    // This is the same rule, setting flag 1 for the heart LiveData.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a change that arrives mid-pass sets
      // new bits for another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.Boolean> livestreamViewModelEnableShoppingCart = null;
    java.lang.Boolean livestreamViewModelEnableHeartGet = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> livestreamViewModelEnableHeart = null;
    int livestreamViewModelEnableShoppingCartViewGONEViewVISIBLE = 0;
    int livestreamViewModelEnableHeartViewGONEViewVISIBLE = 0;
    com.velsalin.fireworklibrary.livestream.viewmodels.LivestreamViewModel livestreamViewModel = mLivestreamViewModel;
    java.lang.Boolean livestreamViewModelEnableShoppingCartGet = null;
    boolean shoppingCartEnabled = false;
    boolean heartEnabled = false;

    // 0x47 is flags 0, 1, 2 and 6. Flags 3 to 5 (video, productViewModel, videoViewModel) never
    // reach this block.
    if ((dirtyFlags & 0x47L) != 0) {


        // 0x45 is flags 0, 2 and 6: the cart LiveData changed, a new livestream model, or a full
        // invalidation.
        if ((dirtyFlags & 0x45L) != 0) {

                if (livestreamViewModel != null) {
                    // read livestreamViewModel.getEnableShoppingCart()
                    livestreamViewModelEnableShoppingCart = livestreamViewModel.getEnableShoppingCart();
                }
                // This runs even for a null LiveData, so the observer at id 0 always tracks the
                // current source.
                updateLiveDataRegistration(0, livestreamViewModelEnableShoppingCart);


                if (livestreamViewModelEnableShoppingCart != null) {
                    // read livestreamViewModel.getEnableShoppingCart().getValue()
                    livestreamViewModelEnableShoppingCartGet = livestreamViewModelEnableShoppingCart.getValue();
                }
                // A null Boolean unboxes to false, so with no livestream model the shopping bag
                // becomes GONE.
                shoppingCartEnabled = androidx.databinding.ViewDataBinding.safeUnbox(livestreamViewModelEnableShoppingCartGet);
            if((dirtyFlags & 0x45L) != 0) {
                if(shoppingCartEnabled) {
                        // 0x100 or 0x80 records the branch taken on the local copy only. Nothing
                        // later tests it.
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read LivestreamViewModel.getEnableShoppingCart().getValue() ? View.VISIBLE : View.GONE
                livestreamViewModelEnableShoppingCartViewGONEViewVISIBLE = ((shoppingCartEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // 0x46 is flags 1, 2 and 6, following the same pattern for the heart.
        if ((dirtyFlags & 0x46L) != 0) {

                if (livestreamViewModel != null) {
                    // read livestreamViewModel.getEnableHeart()
                    livestreamViewModelEnableHeart = livestreamViewModel.getEnableHeart();
                }
                updateLiveDataRegistration(1, livestreamViewModelEnableHeart);


                if (livestreamViewModelEnableHeart != null) {
                    // read livestreamViewModel.getEnableHeart().getValue()
                    livestreamViewModelEnableHeartGet = livestreamViewModelEnableHeart.getValue();
                }
                // A missing value is false here too, which makes the heart GONE and frees its
                // space in the row.
                heartEnabled = androidx.databinding.ViewDataBinding.safeUnbox(livestreamViewModelEnableHeartGet);
            if((dirtyFlags & 0x46L) != 0) {
                if(heartEnabled) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read LivestreamViewModel.getEnableHeart().getValue() ? View.VISIBLE : View.GONE
                livestreamViewModelEnableHeartViewGONEViewVISIBLE = ((heartEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
    }
    // batch finished
    if ((dirtyFlags & 0x46L) != 0) {

      this.liveHeart.setVisibility(livestreamViewModelEnableHeartViewGONEViewVISIBLE);
    }
    // The listeners are attached only on full invalidation. The handlers read the current
    // variables at click time, so replacing a variable needs no reattachment.
    if ((dirtyFlags & 0x40L) != 0) {

      this.liveShare.setOnClickListener(mCallback8);
      this.liveShoppingBag.setOnClickListener(mCallback9);
    }
    if ((dirtyFlags & 0x45L) != 0) {

      this.liveShoppingBag.setVisibility(livestreamViewModelEnableShoppingCartViewGONEViewVISIBLE);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // sourceId is the id given to each OnClickListener in the constructor: 2 is the shopping bag
    // and 1 is share.
    switch(sourceId) {
      case 2: {
        // localize variables for thread safety
        boolean productViewModelNull = false;
        com.velsalin.fireworklibrary.ProductViewModel productViewModel = mProductViewModel;
        // productViewModel != null
        productViewModelNull = (productViewModel) != (null);
        // A click before setProductViewModel does nothing.
        if (productViewModelNull) {


          productViewModel.onProductListClicked(callbackArg_0);
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        // videoViewModel
        com.velsalin.fireworklibrary.VideoViewModel videoViewModel = mVideoViewModel;
        // video
        com.velsalin.fireworklibrary.models.Video video = mVideo;
        // videoViewModel != null
        boolean videoViewModelNull = false;



        videoViewModelNull = (videoViewModel) != (null);
        // Only videoViewModel is checked, so postShareEvent can receive a null video if setVideo
        // was never called.
        if (videoViewModelNull) {




            videoViewModel.postShareEvent(callbackArg_0, video);
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): livestreamViewModel.enableShoppingCart
      flag 1 (0x2L): livestreamViewModel.enableHeart
      flag 2 (0x4L): livestreamViewModel
      flag 3 (0x8L): video
      flag 4 (0x10L): productViewModel
      flag 5 (0x20L): videoViewModel
      flag 6 (0x40L): null
      flag 7 (0x80L): LivestreamViewModel.getEnableShoppingCart().getValue() ? View.VISIBLE : View.GONE
      flag 8 (0x100L): LivestreamViewModel.getEnableShoppingCart().getValue() ? View.VISIBLE : View.GONE
      flag 9 (0x200L): LivestreamViewModel.getEnableHeart().getValue() ? View.VISIBLE : View.GONE
      flag 10 (0x400L): LivestreamViewModel.getEnableHeart().getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
