/*
 * Binds a ProductViewModel to a product layout. Three LiveData values drive the product card
 * image, the product count text and the count label's visibility, and a click on the image
 * container calls back into the view model. Setters and LiveData change callbacks set bits in
 * mDirtyFlags under the object's lock and request a rebind. executeBindings later takes and clears
 * those bits, re-reads only the branches whose masks match, re-registers the LiveData observers at
 * local field ids 0 to 2, and writes the results to the views. The constructor maps the views once
 * from the root and then marks everything dirty through invalidateAll.
 */
package com.velsalin.fireworklibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velsalin.fireworklibrary.BR;
import com.velsalin.fireworklibrary.R;

/**
 * Implementing the Listener interface lets mCallback10 route image-container clicks back to
 * _internalCallbackOnClick on this binding.
 */
public class FwFragmentProductBindingImpl extends FwFragmentProductBinding implements com.velsalin.fireworklibrary.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // product_image has no binding expression of its own, so it is found by its id and placed
        // in slot 3 of the bindings array. The views that do have expressions are located by
        // mapBindings through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.product_image, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public FwFragmentProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 4 entries: 0 is the root ConstraintLayout, 1 the image container, 2 the
        // count label and 3 product_image, matching the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FwFragmentProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, which are the three LiveData that
        // onFieldChange handles under ids 0, 1 and 2.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags were only needed while mapBindings located the views, so they are cleared once
        // the references are held.
        this.mboundView0.setTag(null);
        this.productCountLabel.setTag(null);
        this.productImageContainerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.velsalin.fireworklibrary.generated.callback.OnClickListener(this, 1);
        // This queues the first full bind, so the views show the current values even before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, and every mask in executeBindings contains it. So a full
                // invalidation re-reads all three LiveData and reattaches the click listener.
                // Assigning instead of OR-ing loses nothing, because any pending bit is covered
                // anyway.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means executeBindings has not yet consumed some change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The method returns false for any variable id other than productViewModel, so a caller
        // can tell that the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.productViewModel == variableId) {
            setProductViewModel((com.velsalin.fireworklibrary.ProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProductViewModel(@Nullable com.velsalin.fireworklibrary.ProductViewModel ProductViewModel) {
        // The field is written before the flag, because executeBindings reads mProductViewModel
        // only after taking the flags.
        this.mProductViewModel = ProductViewModel;
        synchronized(this) {
            // 0x8 is flag 3, which is part of the masks 0x19, 0x1a and 0x1c. A new view model
            // therefore re-reads and re-observes all three LiveData. It does not reattach the
            // click listener, which reads mProductViewModel at click time instead.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.productViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument given to updateLiveDataRegistration: 0 is the image
        // URL, 1 the count and 2 the label visibility. A true result means a flag was set and a
        // rebind is needed. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveDataString0((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLiveDataString1((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLiveDataBoolean((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLiveDataString0(androidx.lifecycle.LiveData<java.lang.String> LiveDataString0, int fieldId) {
        // Only a whole-object change (BR._all) marks flag 0. Any other field id is ignored and
        // reports no change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLiveDataString1(androidx.lifecycle.LiveData<java.lang.String> LiveDataString1, int fieldId) {
        // This is the same rule as for id 0, but it sets flag 1 for the product count LiveData.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLiveDataBoolean(androidx.lifecycle.LiveData<java.lang.Boolean> LiveDataBoolean, int fieldId) {
        // This is the same rule again, setting flag 2 for the label-visibility LiveData.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared together under the lock. A change that arrives during
        // this pass sets fresh bits and schedules another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> productCardImageUrl = null;
        java.lang.String productCardImageUrlGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> productCountLabelVisibility = null;
        java.lang.String productCountProductCount = null;
        androidx.lifecycle.LiveData<java.lang.String> productCount = null;
        int productCountLabelVisibilityViewVISIBLEViewINVISIBLE = 0;
        java.lang.Boolean productCountLabelVisibilityGet = null;
        boolean productCountLabelVisible = false;
        // The view model is read once into a local, so the whole pass uses one consistent instance
        // even if the setter runs concurrently.
        com.velsalin.fireworklibrary.ProductViewModel productViewModel = mProductViewModel;

        // 0x1f covers flags 0 to 4, the only bits that mDirtyFlags can hold. Flags 5 and 6 are set
        // only on the local copy further down.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is flags 0, 3 and 4 (URL changed, view model replaced, full invalidation). For
            // example, after setProductViewModel the flags are 0x8, and 0x8 & 0x19 = 0x8, so the
            // URL is re-read.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (productViewModel != null) {
                        // read productViewModel.getProductCardImageUrl()
                        productCardImageUrl = productViewModel.getProductCardImageUrl();
                    }
                    // This runs even when productCardImageUrl is null, so the observer at id 0
                    // always follows the current LiveData, including a view model that has none.
                    updateLiveDataRegistration(0, productCardImageUrl);


                    if (productCardImageUrl != null) {
                        // read productViewModel.getProductCardImageUrl().getValue()
                        productCardImageUrlGet = productCardImageUrl.getValue();
                    }
            }
            // 0x1a is flags 1, 3 and 4. It is the count LiveData's own change, a new view model,
            // or a full invalidation.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (productViewModel != null) {
                        // read productViewModel.getProductCount()
                        productCount = productViewModel.getProductCount();
                    }
                    updateLiveDataRegistration(1, productCount);


                    if (productCount != null) {
                        // read productViewModel.getProductCount().getValue()
                        productCountProductCount = productCount.getValue();
                    }
            }
            // 0x1c is flags 2, 3 and 4. It follows the same pattern for the visibility LiveData.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (productViewModel != null) {
                        // read productViewModel.getProductCountLabelVisibility()
                        productCountLabelVisibility = productViewModel.getProductCountLabelVisibility();
                    }
                    updateLiveDataRegistration(2, productCountLabelVisibility);


                    if (productCountLabelVisibility != null) {
                        // read productViewModel.getProductCountLabelVisibility().getValue()
                        productCountLabelVisibilityGet = productCountLabelVisibility.getValue();
                    }
                    // safeUnbox turns a null Boolean into false. With no view model or no value
                    // yet, the label becomes INVISIBLE.
                    productCountLabelVisible = androidx.databinding.ViewDataBinding.safeUnbox(productCountLabelVisibilityGet);
                // 0x40 (visible) or 0x20 (not visible) records the branch taken, but only in the
                // local dirtyFlags. These bits are never written back to mDirtyFlags.
                if((dirtyFlags & 0x1cL) != 0) {
                    if(productCountLabelVisible) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read ProductViewModel.getProductCountLabelVisibility().getValue() ? View.VISIBLE : View.INVISIBLE
                    productCountLabelVisibilityViewVISIBLEViewINVISIBLE = ((productCountLabelVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            // The image is applied to the root ConstraintLayout mboundView0, and the URL may be
            // null when the view model or its value is missing.
            com.velsalin.fireworklibrary.ProductViewModelKt.loadProductCardImage(this.mboundView0, productCardImageUrlGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The count text is null when there is no view model or no value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productCountLabel, productCountProductCount);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // INVISIBLE keeps the label's layout space, unlike GONE, so hiding the count does not
            // shift the surrounding views.
            this.productCountLabel.setVisibility(productCountLabelVisibilityViewVISIBLEViewINVISIBLE);
        }
        // The listener is set only when flag 4 is present, which means on full invalidation. It
        // needs no rebinding on a view-model change because the handler reads mProductViewModel
        // when clicked.
        if ((dirtyFlags & 0x10L) != 0) {

            this.productImageContainerView.setOnClickListener(mCallback10);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.velsalin.fireworklibrary.ProductViewModel productViewModel = mProductViewModel;
        // productViewModel != null
        boolean productViewModelJavaLangObjectNull = false;



        // If the click comes before any view model is set, nothing happens.
        productViewModelJavaLangObjectNull = (productViewModel) != (null);
        if (productViewModelJavaLangObjectNull) {




            // The highlighted product is read at click time, so the callback gets the value
            // current at the moment of the click, not the one from the last bind.
            productViewModel.onProductClicked(callbackArg_0, productViewModel.getHighlightedProduct());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): productViewModel.productCardImageUrl
        flag 1 (0x2L): productViewModel.productCount
        flag 2 (0x4L): productViewModel.productCountLabelVisibility
        flag 3 (0x8L): productViewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): ProductViewModel.getProductCountLabelVisibility().getValue() ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): ProductViewModel.getProductCountLabelVisibility().getValue() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
