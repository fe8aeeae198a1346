package app.cart2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.s0_2;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard;
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit;
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches;
import com.app.sugarcosmetics.entity.addtocart.SingleProduct;

import dp.j_2;
import dp.k_2;

import app.cart.UpdateCartItemRequest;
import app.cart.UpdateCartKitRequest;
import app.cart.UpdateCartSingleProductRequest;
import app.cart.UpdateCartSwatchesRequest;

import rp.r_2;

/**
 * Covers the same four product kinds as CartProductViewModel, with identical add method names, but
 * routes them to the UpdateCart request classes. Which view model is used decides which request is
 * sent.
 */
public final class CartProductTypeViewModel extends s0_2 {
   public final j_2 giftCardRequest$delegate$1;
   public final j_2 kitRequest$delegate$1;
   public final j_2 singleProductRequest$delegate$1;
   public final j_2 swatchesRequest$delegate$1;

   public CartProductTypeViewModel() {
      this.singleProductRequest$delegate$1 = k_2.b(SingleProductTypeRequestFactory.INSTANCE);
      // The gift-card slot holds UpdateCartItemRequest, the only one of the four not named after
      // its product kind.
      this.giftCardRequest$delegate$1 = k_2.b(GiftCardTypeRequestFactory.INSTANCE);
      this.swatchesRequest$delegate$1 = k_2.b(SwatchesTypeRequestFactory.INSTANCE);
      this.kitRequest$delegate$1 = k_2.b(KitTypeRequestFactory.INSTANCE);
   }

   /**
    * Each cast must match its factory's output type. A mismatch throws ClassCastException on first
    * use.
    */
   public final UpdateCartItemRequest getGiftCardRequest() {
      return (UpdateCartItemRequest)this.giftCardRequest$delegate$1.getValue();
   }

   public final UpdateCartKitRequest getKitRequest() {
      return (UpdateCartKitRequest)this.kitRequest$delegate$1.getValue();
   }

   public final UpdateCartSingleProductRequest getSingleProductRequest() {
      return (UpdateCartSingleProductRequest)this.singleProductRequest$delegate$1.getValue();
   }

   public final UpdateCartSwatchesRequest getSwatchesRequest() {
      return (UpdateCartSwatchesRequest)this.swatchesRequest$delegate$1.getValue();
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
}
