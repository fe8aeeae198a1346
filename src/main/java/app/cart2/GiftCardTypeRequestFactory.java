package app.cart2;

import app.cart.UpdateCartItemRequest;

import qp.a_2;

import rp.t_2;

/**
 * Builds UpdateCartItemRequest, used as the gift-card request in CartProductTypeViewModel.
 */
public final class GiftCardTypeRequestFactory extends t_2<UpdateCartItemRequest> implements a_2<UpdateCartItemRequest> {
   public static final GiftCardTypeRequestFactory INSTANCE;

   static {
      INSTANCE = new GiftCardTypeRequestFactory();
   }

   public GiftCardTypeRequestFactory() {
      super(0);
   }

   @Override
   public final UpdateCartItemRequest invoke() {
      return new UpdateCartItemRequest();
   }
}
