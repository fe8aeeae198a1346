package app.cart2;

import app.cart.RemoveKitRequest;

import qp.a_2;

import rp.t_2;

/**
 * Builds a new RemoveKitRequest per invoke, used by addKitProduct.
 */
public final class KitRequestFactory extends t_2<RemoveKitRequest> implements a_2<RemoveKitRequest> {
   public static final KitRequestFactory INSTANCE;

   static {
      INSTANCE = new KitRequestFactory();
   }

   public KitRequestFactory() {
      super(0);
   }

   @Override
   public final RemoveKitRequest invoke() {
      return new RemoveKitRequest();
   }
}
