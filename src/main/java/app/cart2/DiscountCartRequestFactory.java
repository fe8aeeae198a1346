package app.cart2;

import app.cart.ApplyDiscountRequest;

import qp.a_2;

import rp.t_2;

/**
 * Builds ApplyDiscountRequest per invoke. It fills discountCartRequest and backs applyDiscount.
 */
public final class DiscountCartRequestFactory extends t_2<ApplyDiscountRequest> implements a_2<ApplyDiscountRequest> {
   public static final DiscountCartRequestFactory INSTANCE;

   static {
      INSTANCE = new DiscountCartRequestFactory();
   }

   public DiscountCartRequestFactory() {
      super(0);
   }

   @Override
   public final ApplyDiscountRequest invoke() {
      return new ApplyDiscountRequest();
   }
}
