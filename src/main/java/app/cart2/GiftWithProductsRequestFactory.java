package app.cart2;

import app.cart.ApplyGiftOfferRequest;

import qp.a_2;

import rp.t_2;

/**
 * Holds no fields. invoke builds a new ApplyGiftOfferRequest on each call, so one shared INSTANCE
 * serves all callers.
 */
public final class GiftWithProductsRequestFactory extends t_2<ApplyGiftOfferRequest> implements a_2<ApplyGiftOfferRequest> {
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
