package app.cart2;

import app.cart.GetCategoriesRequest;

import qp.a_2;

import rp.t_2;

/**
 * Holds no fields. Each invoke returns a new GetCategoriesRequest.
 */
public final class CategoryRequestFactory extends t_2<GetCategoriesRequest> implements a_2<GetCategoriesRequest> {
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
