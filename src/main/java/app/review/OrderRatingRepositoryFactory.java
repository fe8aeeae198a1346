/*
 * Kotlin no-argument function whose invoke builds a new CustomerOrderRatingRepository on each
 * call; ReviewViewModel hands INSTANCE to LazyKt.lazy, so the repository is made once, on first
 * use.
 */
package app.review;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import repositories.CustomerOrderRatingRepository;

public final class OrderRatingRepositoryFactory extends Lambda<CustomerOrderRatingRepository> implements Function0<CustomerOrderRatingRepository> {
   public static final OrderRatingRepositoryFactory INSTANCE = new OrderRatingRepositoryFactory();

   public OrderRatingRepositoryFactory() {
      super(0);
   }

   @Override
   public final CustomerOrderRatingRepository invoke() {
      return new CustomerOrderRatingRepository();
   }
}
