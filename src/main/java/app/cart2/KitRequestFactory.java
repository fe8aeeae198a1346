/*
 * Lazy initializer used by CartProductViewModel for its kit delegate. invoke returns a fresh
 * RemoveKitRequest, which the delegate builds on first access and keeps.
 */
package app.cart2;

import app.cart.RemoveKitRequest;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class KitRequestFactory extends Lambda<RemoveKitRequest> implements Function0<RemoveKitRequest> {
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
