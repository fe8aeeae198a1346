/*
 * A zero-argument factory handed to the Lazy delegate in GiftWithProductsViewModel. Every invoke
 * returns a new ApplyGiftOfferRequest, and the delegate keeps the first result for later calls.
 */
package app.cart2;

import app.cart.ApplyGiftOfferRequest;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class GiftWithProductsRequestFactory extends Lambda<ApplyGiftOfferRequest> implements Function0<ApplyGiftOfferRequest> {
   public static final GiftWithProductsRequestFactory INSTANCE;

   static {
      INSTANCE = new GiftWithProductsRequestFactory();
   }

   public GiftWithProductsRequestFactory() {
      super(0);
   }

   @Override
   public final ApplyGiftOfferRequest invoke() {
      return new ApplyGiftOfferRequest();
   }
}
