/*
 * A shared zero-arity factory passed to LazyKt.lazy in CustomerCareViewModel. invoke constructs a
 * new GetCustomerCareRequest, so reuse of one request comes only from the Lazy caching it.
 */
package app.cart2;

import app.cart.GetCustomerCareRequest;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CustomerCareRequestFactory extends Lambda<GetCustomerCareRequest> implements Function0<GetCustomerCareRequest> {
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
