package app.cart2;

import app.cart.GetCustomerCareRequest;

import qp.a_2;

import rp.t_2;

/**
 * Holds no fields. Each invoke returns a new GetCustomerCareRequest, so one shared INSTANCE
 * suffices.
 */
public final class CustomerCareRequestFactory extends t_2<GetCustomerCareRequest> implements a_2<GetCustomerCareRequest> {
   public static final CustomerCareRequestFactory INSTANCE;

   static {
      INSTANCE = new CustomerCareRequestFactory();
   }

   public CustomerCareRequestFactory() {
      super(0);
   }

   @Override
   public final GetCustomerCareRequest invoke() {
      return new GetCustomerCareRequest();
   }
}
