package app.cart2;

import app.cart.RemoveGiftCardRequest;

import qp.a_2;

import rp.t_2;

/**
 * Builds a new RemoveGiftCardRequest per invoke. CartProductViewModel's addGiftCardProduct sends
 * through it.
 */
public final class GiftCardRequestFactory extends t_2<RemoveGiftCardRequest> implements a_2<RemoveGiftCardRequest> {
   public static final GiftCardRequestFactory INSTANCE;

   static {
      INSTANCE = new GiftCardRequestFactory();
   }

   public GiftCardRequestFactory() {
      super(0);
   }

   @Override
   public final RemoveGiftCardRequest invoke() {
      return new RemoveGiftCardRequest();
   }
}
