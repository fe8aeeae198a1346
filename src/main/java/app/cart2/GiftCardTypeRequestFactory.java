/*
 * Creates UpdateCartItemRequest objects for the gift card delegate in CartProductTypeViewModel.
 * INSTANCE is shared across view models, while each view model's own Lazy keeps its own request.
 */
package app.cart2;

import app.cart.UpdateCartItemRequest;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class GiftCardTypeRequestFactory extends Lambda<UpdateCartItemRequest> implements Function0<UpdateCartItemRequest> {
   public static final GiftCardTypeRequestFactory INSTANCE;

   static {
      INSTANCE = new GiftCardTypeRequestFactory();
   }

   public GiftCardTypeRequestFactory() {
      super(0);
   }

   @Override
   public final UpdateCartItemRequest invoke() {
      return new UpdateCartItemRequest();
   }
}
