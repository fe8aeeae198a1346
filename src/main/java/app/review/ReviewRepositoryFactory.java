/*
 * Supplies ReviewRepository instances as a Kotlin Function0; super(0) marks zero arity, and the
 * lazy wrapper in ReviewViewModel calls invoke at most once.
 */
package app.review;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import repositories.ReviewRepository;

public final class ReviewRepositoryFactory extends Lambda<ReviewRepository> implements Function0<ReviewRepository> {
   public static final ReviewRepositoryFactory INSTANCE = new ReviewRepositoryFactory();

   public ReviewRepositoryFactory() {
      super(0);
   }

   @Override
   public final ReviewRepository invoke() {
      return new ReviewRepository();
   }
}
