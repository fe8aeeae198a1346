package app.cart2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.s0_2;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard;
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit;
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches;
import com.app.sugarcosmetics.entity.addtocart.SingleProduct;
import com.app.sugarcosmetics.entity.removeOOS.RemoveOOS;

import dp.j_2;
import dp.k_2;

import app.cart.AddMultipleItemsRequest;
import app.cart.RemoveGiftCardRequest;
import app.cart.RemoveKitRequest;
import app.cart.RemoveOutOfStockRequest;
import app.cart.RemoveSingleProductRequest;
import app.cart.RemoveSwatchesRequest;

import rp.r_2;

/**
 * Cart requests grouped by product kind. Each add method sends through the Remove request class
 * its getter returns. Both out-of-stock methods take the same RemoveOOS input but use different
 * request classes.
 */
public final class CartProductViewModel extends s0_2 {
   public final j_2 giftCardRequest$delegate$1;
   public final j_2 giftWithProductsRequest$delegate$1;
   public final j_2 kitRequest$delegate$1;
   public final j_2 removeOosRequest$delegate$1;
   public final j_2 singleProductRequest$delegate$1;
   public final j_2 swatchesRequest$delegate$1;

   public CartProductViewModel() {
      this.singleProductRequest$delegate$1 = k_2.b(SingleProductRequestFactory.INSTANCE);
      this.giftCardRequest$delegate$1 = k_2.b(GiftCardRequestFactory.INSTANCE);
      this.kitRequest$delegate$1 = k_2.b(KitRequestFactory.INSTANCE);
      this.swatchesRequest$delegate$1 = k_2.b(SwatchesRequestFactory.INSTANCE);
      this.removeOosRequest$delegate$1 = k_2.b(RemoveOosRequestFactory.INSTANCE);
      // The field named giftWithProducts is filled by RemoveOosGiftRequestFactory and holds an
      // AddMultipleItemsRequest.
      this.giftWithProductsRequest$delegate$1 = k_2.b(RemoveOosGiftRequestFactory.INSTANCE);
   }

   /**
    * Each getter's cast must match the type its factory builds. Swapping a factory in the
    * constructor without changing the cast throws ClassCastException on first use.
    */
   public final AddMultipleItemsRequest getGiftWithProductsRequest() {
      return (AddMultipleItemsRequest)this.giftWithProductsRequest$delegate$1.getValue();
   }

   public final RemoveGiftCardRequest getGiftCardRequest() {
      return (RemoveGiftCardRequest)this.giftCardRequest$delegate$1.getValue();
   }

   public final RemoveKitRequest getKitRequest() {
      return (RemoveKitRequest)this.kitRequest$delegate$1.getValue();
   }

   public final RemoveSwatchesRequest getSwatchesRequest() {
      return (RemoveSwatchesRequest)this.swatchesRequest$delegate$1.getValue();
   }

   public final RemoveSingleProductRequest getSingleProductRequest() {
      return (RemoveSingleProductRequest)this.singleProductRequest$delegate$1.getValue();
   }

   public final RemoveOutOfStockRequest getRemoveOosRequest() {
      return (RemoveOutOfStockRequest)this.removeOosRequest$delegate$1.getValue();
   }

   public final LiveData<CartDetailResponse> addGiftCardProduct(final ProductWithGiftCard productWithGiftCard) {
      r_2.g(productWithGiftCard, "productWithGiftCard");
      return this.getGiftCardRequest().request(productWithGiftCard);
   }

   public final LiveData<CartDetailResponse> addKitProduct(final ProductWithKit productWithKit) {
      r_2.g(productWithKit, "productWithKit");
      return this.getKitRequest().request(productWithKit);
   }

   public final LiveData<CartDetailResponse> addSingleProduct(final SingleProduct singleProduct) {
      r_2.g(singleProduct, "singleProduct");
      return this.getSingleProductRequest().request(singleProduct);
   }

   public final LiveData<CartDetailResponse> addSwatchesProduct(final ProductWithSwatches productWithSwatches) {
      r_2.g(productWithSwatches, "productWithSwatches");
      return this.getSwatchesRequest().request(productWithSwatches);
   }

   /**
    * Sends RemoveOOS through AddMultipleItemsRequest. removeOutOfStockProducts below sends the
    * same input through RemoveOutOfStockRequest, so choose by the request class wanted.
    */
   public final LiveData<CartDetailResponse> removeOutOfStockItems(final RemoveOOS removeOOS) {
      r_2.g(removeOOS, "removeOOS");
      return this.getGiftWithProductsRequest().request(removeOOS);
   }

   public final LiveData<CartDetailResponse> removeOutOfStockProducts(final RemoveOOS removeOOS) {
      r_2.g(removeOOS, "removeOOS");
      return this.getRemoveOosRequest().request(removeOOS);
   }
}
