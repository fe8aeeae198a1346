/*
 * The factory behind the applyDiscountAlt path in DiscountViewModel. Each invoke returns a new
 * RemoveApplyDiscountRequest, and the view model's Lazy delegate calls it on first use and caches
 * that request.
 */
package app.cart2;

import app.cart.RemoveApplyDiscountRequest;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DiscountRequestFactory extends Lambda<RemoveApplyDiscountRequest> implements Function0<RemoveApplyDiscountRequest> {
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
