/*
 * Singleton initializer for the gift card delegate in CartProductViewModel. invoke makes a new
 * RemoveGiftCardRequest, which the Lazy stores after the first getGiftCardRequest call.
 */
package app.cart2;

import app.cart.RemoveGiftCardRequest;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class GiftCardRequestFactory extends Lambda<RemoveGiftCardRequest> implements Function0<RemoveGiftCardRequest> {
   public static final GiftCardRequestFactory INSTANCE;

   static {
      INSTANCE = new GiftCardRequestFactory();
   }

   public GiftCardRequestFactory() {
      super(0);
   }

   @Override
   public final RemoveGiftCardRequest invoke() {
      return new RemoveGiftCardRequest();
   }
}
