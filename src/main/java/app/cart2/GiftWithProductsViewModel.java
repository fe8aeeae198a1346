package app.cart2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.s0_2;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.GiftWithProducts;

import dp.j_2;
import dp.k_2;

import app.cart.ApplyGiftOfferRequest;

import rp.r_2;

/**
 * Routes requestGiftWithProducts through the ApplyGiftOfferRequest built by
 * GiftWithProductsRequestFactory.
 */
public final class GiftWithProductsViewModel extends s0_2 {
   public final j_2 giftWithProductsRequest$delegate$1;

   public GiftWithProductsViewModel() {
      this.giftWithProductsRequest$delegate$1 = k_2.b(GiftWithProductsRequestFactory.INSTANCE);
   }

   public final ApplyGiftOfferRequest getGiftRequest() {
      // This cast holds only while the factory builds ApplyGiftOfferRequest. Changing one without
      // the other throws ClassCastException here.
      return (ApplyGiftOfferRequest)this.giftWithProductsRequest$delegate$1.getValue();
   }

   public final LiveData<CartDetailResponse> requestGiftWithProducts(final GiftWithProducts giftWithProducts) {
      r_2.g(giftWithProducts, "giftWithProducts");
      return this.getGiftRequest().request(giftWithProducts);
   }
}
