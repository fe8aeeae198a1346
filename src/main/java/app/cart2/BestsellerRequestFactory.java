package app.cart2;

import app.cart.BestsellersRequest;

import qp.a_2;

import rp.t_2;

/**
 * Holds no fields. Each invoke returns a new BestsellersRequest for CartBestsellerViewModel.
 */
public final class BestsellerRequestFactory extends t_2<BestsellersRequest> implements a_2<BestsellersRequest> {
   public static final BestsellerRequestFactory INSTANCE;

   static {
      INSTANCE = new BestsellerRequestFactory();
   }

   public BestsellerRequestFactory() {
      super(0);
   }

   @Override
   public final BestsellersRequest invoke() {
      return new BestsellersRequest();
   }
}
