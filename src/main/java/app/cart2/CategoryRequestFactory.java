/*
 * Lazy initializer for the first category request in CategoryViewModel. INSTANCE is shared, and
 * invoke creates a fresh GetCategoriesRequest each time it is called, which the Lazy does on first
 * access.
 */
package app.cart2;

import app.cart.GetCategoriesRequest;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CategoryRequestFactory extends Lambda<GetCategoriesRequest> implements Function0<GetCategoriesRequest> {
   public static final CategoryRequestFactory INSTANCE;

   static {
      INSTANCE = new CategoryRequestFactory();
   }

   public CategoryRequestFactory() {
      super(0);
   }

   @Override
   public final GetCategoriesRequest invoke() {
      return new GetCategoriesRequest();
   }
}
