/*
 * A singleton Function0 given to the Lazy delegate in RemoveGwpViewModel. invoke returns a new
 * RemoveGWPProductRequest, and the delegate caches it for later removeGwpProduct calls.
 */
package app.cart2;

import app.cart.RemoveGWPProductRequest;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class RemoveGwpRequestFactory extends Lambda<RemoveGWPProductRequest> implements Function0<RemoveGWPProductRequest> {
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
