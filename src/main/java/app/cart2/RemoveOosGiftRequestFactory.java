/*
 * Returns a new AddMultipleItemsRequest on each invoke. CartProductViewModel passes INSTANCE to
 * the Lazy behind getGiftWithProductsRequest, which removeOutOfStockItems uses.
 */
package app.cart2;

import app.cart.AddMultipleItemsRequest;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class RemoveOosGiftRequestFactory extends Lambda<AddMultipleItemsRequest> implements Function0<AddMultipleItemsRequest> {
   public static final RemoveOosGiftRequestFactory INSTANCE;

   static {
      INSTANCE = new RemoveOosGiftRequestFactory();
   }

   public RemoveOosGiftRequestFactory() {
      super(0);
   }

   @Override
   public final AddMultipleItemsRequest invoke() {
      return new AddMultipleItemsRequest();
   }
}
