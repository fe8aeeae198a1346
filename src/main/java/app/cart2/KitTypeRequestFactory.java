/*
 * Feeds the kit delegate in CartProductTypeViewModel. The shared INSTANCE is a Function0 whose
 * invoke constructs a new UpdateCartKitRequest, and LazyKt.lazy runs it on first access.
 */
package app.cart2;

import app.cart.UpdateCartKitRequest;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class KitTypeRequestFactory extends Lambda<UpdateCartKitRequest> implements Function0<UpdateCartKitRequest> {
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
