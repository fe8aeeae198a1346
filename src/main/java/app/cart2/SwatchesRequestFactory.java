/*
 * Lazy initializer for the swatches delegate in CartProductViewModel. Each invoke returns a new
 * RemoveSwatchesRequest, and addSwatchesProduct uses the one the delegate cached.
 */
package app.cart2;

import app.cart.RemoveSwatchesRequest;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SwatchesRequestFactory extends Lambda<RemoveSwatchesRequest> implements Function0<RemoveSwatchesRequest> {
   public static final SwatchesRequestFactory INSTANCE;

   static {
      INSTANCE = new SwatchesRequestFactory();
   }

   public SwatchesRequestFactory() {
      super(0);
   }

   @Override
   public final RemoveSwatchesRequest invoke() {
      return new RemoveSwatchesRequest();
   }
}
