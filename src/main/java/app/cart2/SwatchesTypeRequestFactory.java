/*
 * Builds UpdateCartSwatchesRequest objects for CartProductTypeViewModel. The static INSTANCE is
 * created when the class is initialized, and the Lazy delegate runs invoke on the first
 * getSwatchesRequest call.
 */
package app.cart2;

import app.cart.UpdateCartSwatchesRequest;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SwatchesTypeRequestFactory extends Lambda<UpdateCartSwatchesRequest> implements Function0<UpdateCartSwatchesRequest> {
   public static final SwatchesTypeRequestFactory INSTANCE;

   static {
      INSTANCE = new SwatchesTypeRequestFactory();
   }

   public SwatchesTypeRequestFactory() {
      super(0);
   }

   @Override
   public final UpdateCartSwatchesRequest invoke() {
      return new UpdateCartSwatchesRequest();
   }
}
