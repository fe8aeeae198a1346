package app.cart2;

import app.cart.AddMultipleItemsRequest;

import qp.a_2;

import rp.t_2;

/**
 * Builds an AddMultipleItemsRequest on each invoke. It fills the giftWithProducts field of
 * CartProductViewModel.
 */
public final class RemoveOosGiftRequestFactory extends t_2<AddMultipleItemsRequest> implements a_2<AddMultipleItemsRequest> {
   public static final RemoveOosGiftRequestFactory INSTANCE;

   static {
      INSTANCE = new RemoveOosGiftRequestFactory();
   }

   public RemoveOosGiftRequestFactory() {
      super(0);
   }

   @Override
   public final AddMultipleItemsRequest invoke() {
      return new AddMultipleItemsRequest();
   }
}
