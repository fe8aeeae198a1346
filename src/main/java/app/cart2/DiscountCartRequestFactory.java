/*
 * Builds ApplyDiscountRequest objects for the applyDiscount path in DiscountViewModel. The static
 * INSTANCE is what the Lazy delegate receives and invokes on first use.
 */
package app.cart2;

import app.cart.ApplyDiscountRequest;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DiscountCartRequestFactory extends Lambda<ApplyDiscountRequest> implements Function0<ApplyDiscountRequest> {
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
