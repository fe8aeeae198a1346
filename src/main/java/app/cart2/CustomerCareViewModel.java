/*
 * Loads customer-care data. The GetCustomerCareRequest is built by its factory on the first
 * loadCustomerCare call through the Lazy delegate and kept afterwards, and each call returns that
 * request's live data of CustomerCare.
 */
package app.cart2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.CustomerCare;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.cart.GetCustomerCareRequest;

public final class CustomerCareViewModel extends ViewModel {
   public final Lazy customerCareRequestDelegate;

   public CustomerCareViewModel() {
      this.customerCareRequestDelegate = LazyKt.lazy(CustomerCareRequestFactory.INSTANCE);
   }

   public final GetCustomerCareRequest getCustomerCareRequest() {
      return (GetCustomerCareRequest)this.customerCareRequestDelegate.getValue();
   }

   public final LiveData<CustomerCare> loadCustomerCare() {
      return this.getCustomerCareRequest().request();
   }
}
