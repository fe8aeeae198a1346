/*
 * Shared initializer for the out-of-stock delegate in CartProductViewModel. Each invoke builds a
 * RemoveOutOfStockRequest, and the Lazy runs it on first access so that removeOutOfStockProducts
 * reuses that request.
 */
package app.cart2;

import app.cart.RemoveOutOfStockRequest;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class RemoveOosRequestFactory extends Lambda<RemoveOutOfStockRequest> implements Function0<RemoveOutOfStockRequest> {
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
