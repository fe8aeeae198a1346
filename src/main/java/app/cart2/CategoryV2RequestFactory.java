package app.cart2;

import app.cart.GetCategoriesV2Request;

import qp.a_2;

import rp.t_2;

/**
 * Builds a new GetCategoriesV2Request per invoke. It backs loadCategoriesV2 only.
 */
public final class CategoryV2RequestFactory extends t_2<GetCategoriesV2Request> implements a_2<GetCategoriesV2Request> {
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
