package app.cart2;

import app.cart.RemoveGWPProductRequest;

import qp.a_2;

import rp.t_2;

/**
 * Holds no fields. Each invoke returns a new RemoveGWPProductRequest, so one shared INSTANCE
 * suffices.
 */
public final class RemoveGwpRequestFactory extends t_2<RemoveGWPProductRequest> implements a_2<RemoveGWPProductRequest> {
   public static final RemoveGwpRequestFactory INSTANCE;

   static {
      INSTANCE = new RemoveGwpRequestFactory();
   }

   public RemoveGwpRequestFactory() {
      super(0);
   }

   @Override
   public final RemoveGWPProductRequest invoke() {
      return new RemoveGWPProductRequest();
   }
}
