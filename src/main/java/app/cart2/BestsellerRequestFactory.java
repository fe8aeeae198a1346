/*
 * A zero-argument function whose shared INSTANCE serves as the Lazy initializer in
 * CartBestsellerViewModel. Each invoke returns a new BestsellersRequest, so reuse of a single
 * request comes only from the Lazy caching its first result.
 */
package app.cart2;

import app.cart.BestsellersRequest;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class BestsellerRequestFactory extends Lambda<BestsellersRequest> implements Function0<BestsellersRequest> {
   public static final BestsellerRequestFactory INSTANCE;

   static {
      INSTANCE = new BestsellerRequestFactory();
   }

   public BestsellerRequestFactory() {
      super(0);
   }

   @Override
   public final BestsellersRequest invoke() {
      return new BestsellersRequest();
   }
}
