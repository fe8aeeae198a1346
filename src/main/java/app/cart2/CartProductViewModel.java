/*
 * Routes cart product changes and out-of-stock cleanup to request objects. Each public method
 * null-checks its argument, gets its request from a Lazy delegate, and returns that request's live
 * data of CartDetailResponse. Six delegates back six request types, and each is created on first
 * use by its singleton factory and then reused. The four add methods send their argument to the
 * Remove request of the same product kind: RemoveGiftCardRequest, RemoveKitRequest,
 * RemoveSingleProductRequest and RemoveSwatchesRequest.
 */
package app.cart2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard;
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit;
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches;
import com.app.sugarcosmetics.entity.addtocart.SingleProduct;
import com.app.sugarcosmetics.entity.removeOOS.RemoveOOS;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.cart.AddMultipleItemsRequest;
import app.cart.RemoveGiftCardRequest;
import app.cart.RemoveKitRequest;
import app.cart.RemoveOutOfStockRequest;
import app.cart.RemoveSingleProductRequest;
import app.cart.RemoveSwatchesRequest;

import kotlin.jvm.internal.Intrinsics;

public final class CartProductViewModel extends ViewModel {
   public final Lazy giftCardRequestDelegate;
   /**
    * Filled by RemoveOosGiftRequestFactory, so it yields an AddMultipleItemsRequest. The getter
    * named getGiftWithProductsRequest casts to that type, and removeOutOfStockItems is its only
    * caller.
    */
   public final Lazy giftWithProductsRequestDelegate;
   public final Lazy kitRequestDelegate;
   /**
    * Yields the RemoveOutOfStockRequest that removeOutOfStockProducts uses.
    */
   public final Lazy removeOosRequestDelegate;
   public final Lazy singleProductRequestDelegate;
   public final Lazy swatchesRequestDelegate;

   public CartProductViewModel() {
      this.singleProductRequestDelegate = LazyKt.lazy(SingleProductRequestFactory.INSTANCE);
      this.giftCardRequestDelegate = LazyKt.lazy(GiftCardRequestFactory.INSTANCE);
      this.kitRequestDelegate = LazyKt.lazy(KitRequestFactory.INSTANCE);
      this.swatchesRequestDelegate = LazyKt.lazy(SwatchesRequestFactory.INSTANCE);
      this.removeOosRequestDelegate = LazyKt.lazy(RemoveOosRequestFactory.INSTANCE);
      this.giftWithProductsRequestDelegate = LazyKt.lazy(RemoveOosGiftRequestFactory.INSTANCE);
   }

   public final AddMultipleItemsRequest getGiftWithProductsRequest() {
      return (AddMultipleItemsRequest)this.giftWithProductsRequestDelegate.getValue();
   }

   public final RemoveGiftCardRequest getGiftCardRequest() {
      return (RemoveGiftCardRequest)this.giftCardRequestDelegate.getValue();
   }

   public final RemoveKitRequest getKitRequest() {
      return (RemoveKitRequest)this.kitRequestDelegate.getValue();
   }

   public final RemoveSwatchesRequest getSwatchesRequest() {
      return (RemoveSwatchesRequest)this.swatchesRequestDelegate.getValue();
   }

   public final RemoveSingleProductRequest getSingleProductRequest() {
      return (RemoveSingleProductRequest)this.singleProductRequestDelegate.getValue();
   }

   public final RemoveOutOfStockRequest getRemoveOosRequest() {
      return (RemoveOutOfStockRequest)this.removeOosRequestDelegate.getValue();
   }

   /**
    * Passes a gift card product to RemoveGiftCardRequest. The kit, single product and swatches
    * methods below follow the same pattern, each with its own lazily built request.
    */
   public final LiveData<CartDetailResponse> addGiftCardProduct(final ProductWithGiftCard productWithGiftCard) {
      Intrinsics.checkNotNullParameter(productWithGiftCard, "productWithGiftCard");
      return this.getGiftCardRequest().request(productWithGiftCard);
   }

   public final LiveData<CartDetailResponse> addKitProduct(final ProductWithKit productWithKit) {
      Intrinsics.checkNotNullParameter(productWithKit, "productWithKit");
      return this.getKitRequest().request(productWithKit);
   }

   public final LiveData<CartDetailResponse> addSingleProduct(final SingleProduct singleProduct) {
      Intrinsics.checkNotNullParameter(singleProduct, "singleProduct");
      return this.getSingleProductRequest().request(singleProduct);
   }

   public final LiveData<CartDetailResponse> addSwatchesProduct(final ProductWithSwatches productWithSwatches) {
      Intrinsics.checkNotNullParameter(productWithSwatches, "productWithSwatches");
      return this.getSwatchesRequest().request(productWithSwatches);
   }

   /**
    * Both out-of-stock methods take the same RemoveOOS value but send it to different requests:
    * this one to AddMultipleItemsRequest, and removeOutOfStockProducts to RemoveOutOfStockRequest.
    * Callers therefore choose the request by choosing the method.
    */
   public final LiveData<CartDetailResponse> removeOutOfStockItems(final RemoveOOS removeOOS) {
      Intrinsics.checkNotNullParameter(removeOOS, "removeOOS");
      return this.getGiftWithProductsRequest().request(removeOOS);
   }

   public final LiveData<CartDetailResponse> removeOutOfStockProducts(final RemoveOOS removeOOS) {
      Intrinsics.checkNotNullParameter(removeOOS, "removeOOS");
      return this.getRemoveOosRequest().request(removeOOS);
   }
}
