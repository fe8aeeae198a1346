/*
 * Supplies the UpdateCartSingleProductRequest for CartProductTypeViewModel. LazyKt.lazy calls this
 * shared Function0 on the first getSingleProductRequest and keeps the new request for that view
 * model's later calls.
 */
package app.cart2;

import app.cart.UpdateCartSingleProductRequest;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SingleProductTypeRequestFactory extends Lambda<UpdateCartSingleProductRequest> implements Function0<UpdateCartSingleProductRequest> {
   public static final SingleProductTypeRequestFactory INSTANCE;

   static {
      INSTANCE = new SingleProductTypeRequestFactory();
   }

   public SingleProductTypeRequestFactory() {
      super(0);
   }

   @Override
   public final UpdateCartSingleProductRequest invoke() {
      return new UpdateCartSingleProductRequest();
   }
}
