/*
 * Sends a GiftWithProducts value through ApplyGiftOfferRequest and returns its live data of
 * CartDetailResponse. GiftWithProductsRequestFactory creates the request on the first call, and
 * the view model then keeps it for its lifetime.
 */
package app.cart2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.GiftWithProducts;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.cart.ApplyGiftOfferRequest;

import kotlin.jvm.internal.Intrinsics;

public final class GiftWithProductsViewModel extends ViewModel {
   public final Lazy giftWithProductsRequestDelegate;

   public GiftWithProductsViewModel() {
      this.giftWithProductsRequestDelegate = LazyKt.lazy(GiftWithProductsRequestFactory.INSTANCE);
   }

   public final ApplyGiftOfferRequest getGiftRequest() {
      return (ApplyGiftOfferRequest)this.giftWithProductsRequestDelegate.getValue();
   }

   /**
    * A null argument is rejected before the request is built.
    */
   public final LiveData<CartDetailResponse> requestGiftWithProducts(final GiftWithProducts giftWithProducts) {
      Intrinsics.checkNotNullParameter(giftWithProducts, "giftWithProducts");
      return this.getGiftRequest().request(giftWithProducts);
   }
}
