package app.cart2;

import app.cart.UpdateCartKitRequest;

import qp.a_2;

import rp.t_2;

/**
 * Builds a new UpdateCartKitRequest per invoke for addKitProduct.
 */
public final class KitTypeRequestFactory extends t_2<UpdateCartKitRequest> implements a_2<UpdateCartKitRequest> {
   public static final KitTypeRequestFactory INSTANCE;

   static {
      INSTANCE = new KitTypeRequestFactory();
   }

   public KitTypeRequestFactory() {
      super(0);
   }

   @Override
   public final UpdateCartKitRequest invoke() {
      return new UpdateCartKitRequest();
   }
}
