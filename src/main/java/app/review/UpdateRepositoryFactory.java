/*
 * Function0 that creates a new UpdateReviewRepository on each invoke; the shared INSTANCE backs
 * ReviewViewModel's lazy updateRepository, which creates the repository once, on first access.
 */
package app.review;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import repositories.UpdateReviewRepository;

public final class UpdateRepositoryFactory extends Lambda<UpdateReviewRepository> implements Function0<UpdateReviewRepository> {
   public static final UpdateRepositoryFactory INSTANCE = new UpdateRepositoryFactory();

   public UpdateRepositoryFactory() {
      super(0);
   }

   @Override
   public final UpdateReviewRepository invoke() {
      return new UpdateReviewRepository();
   }
}
