package app.cart2;

import app.cart.RemoveApplyDiscountRequest;

import qp.a_2;

import rp.t_2;

/**
 * Builds RemoveApplyDiscountRequest per invoke. It fills discountRequest and backs
 * applyDiscountAlt.
 */
public final class DiscountRequestFactory extends t_2<RemoveApplyDiscountRequest> implements a_2<RemoveApplyDiscountRequest> {
   public static final DiscountRequestFactory INSTANCE;

   static {
      INSTANCE = new DiscountRequestFactory();
   }

   public DiscountRequestFactory() {
      super(0);
   }

   @Override
   public final RemoveApplyDiscountRequest invoke() {
      return new RemoveApplyDiscountRequest();
   }
}
