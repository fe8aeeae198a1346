/*
 * A zero-arity factory whose INSTANCE backs the single product delegate in CartProductViewModel.
 * invoke constructs a new RemoveSingleProductRequest, which addSingleProduct then reaches through
 * the cached Lazy value.
 */
package app.cart2;

import app.cart.RemoveSingleProductRequest;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SingleProductRequestFactory extends Lambda<RemoveSingleProductRequest> implements Function0<RemoveSingleProductRequest> {
   public static final SingleProductRequestFactory INSTANCE;

   static {
      INSTANCE = new SingleProductRequestFactory();
   }

   public SingleProductRequestFactory() {
      super(0);
   }

   @Override
   public final RemoveSingleProductRequest invoke() {
      return new RemoveSingleProductRequest();
   }
}
