/*
 * Kotlin zero-arity function producing a fresh RatingRepository per invoke; it is passed to
 * LazyKt.lazy so the view model builds one only when first asked.
 */
package app.review;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import repositories.RatingRepository;

public final class RatingRepositoryFactory extends Lambda<RatingRepository> implements Function0<RatingRepository> {
   public static final RatingRepositoryFactory INSTANCE = new RatingRepositoryFactory();

   public RatingRepositoryFactory() {
      super(0);
   }

   @Override
   public final RatingRepository invoke() {
      return new RatingRepository();
   }
}
