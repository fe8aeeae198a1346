package app.cart2;

import app.cart.RemoveOutOfStockRequest;

import qp.a_2;

import rp.t_2;

/**
 * Builds a new RemoveOutOfStockRequest per invoke. It backs removeOutOfStockProducts in
 * CartProductViewModel.
 */
public final class RemoveOosRequestFactory extends t_2<RemoveOutOfStockRequest> implements a_2<RemoveOutOfStockRequest> {
   public static final RemoveOosRequestFactory INSTANCE;

   static {
      INSTANCE = new RemoveOosRequestFactory();
   }

   public RemoveOosRequestFactory() {
      super(0);
   }

   @Override
   public final RemoveOutOfStockRequest invoke() {
      return new RemoveOutOfStockRequest();
   }
}
