/*
 * A singleton Function0 that builds a new CartDetailRequest on every invoke.
 * CartBestsellerViewModel hands INSTANCE to LazyKt.lazy, which calls it on first access and keeps
 * the result.
 */
package app.cart2;

import app.cart.CartDetailRequest;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CartQuantityRequestFactory extends Lambda<CartDetailRequest> implements Function0<CartDetailRequest> {
   public static final CartQuantityRequestFactory INSTANCE;

   static {
      INSTANCE = new CartQuantityRequestFactory();
   }

   public CartQuantityRequestFactory() {
      super(0);
   }

   @Override
   public final CartDetailRequest invoke() {
      return new CartDetailRequest();
   }
}
