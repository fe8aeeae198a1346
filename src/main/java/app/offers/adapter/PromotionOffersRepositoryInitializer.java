/*
 * Factory for a Kotlin lazy delegate. Each invoke builds a new PromotionOffersRepository, and the
 * lazy holder calls it once, on first access.
 */
package app.offers.adapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PromotionOffersRepositoryInitializer extends Lambda<PromotionOffersRepository> implements Function0<PromotionOffersRepository> {
   public static final PromotionOffersRepositoryInitializer INSTANCE = new PromotionOffersRepositoryInitializer();

   public PromotionOffersRepositoryInitializer() {
      super(0);
   }

   @Override
   public final PromotionOffersRepository invoke() {
      return new PromotionOffersRepository();
   }
}
