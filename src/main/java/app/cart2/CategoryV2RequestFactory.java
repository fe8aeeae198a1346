/*
 * Supplies GetCategoriesV2Request objects to the second Lazy delegate in CategoryViewModel.
 * super(0) declares arity zero to match Function0, and every invoke returns a new instance.
 */
package app.cart2;

import app.cart.GetCategoriesV2Request;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CategoryV2RequestFactory extends Lambda<GetCategoriesV2Request> implements Function0<GetCategoriesV2Request> {
   public static final CategoryV2RequestFactory INSTANCE;

   static {
      INSTANCE = new CategoryV2RequestFactory();
   }

   public CategoryV2RequestFactory() {
      super(0);
   }

   @Override
   public final GetCategoriesV2Request invoke() {
      return new GetCategoriesV2Request();
   }
}
