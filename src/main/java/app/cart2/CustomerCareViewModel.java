package app.cart2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.s0_2;

import com.app.sugarcosmetics.entity.CustomerCare;

import dp.j_2;
import dp.k_2;

import app.cart.GetCustomerCareRequest;

/**
 * Loads CustomerCare through GetCustomerCareRequest. loadCustomerCare takes no input.
 */
public final class CustomerCareViewModel extends s0_2 {
   public final j_2 customerCareRequest$delegate$1;

   public CustomerCareViewModel() {
      this.customerCareRequest$delegate$1 = k_2.b(CustomerCareRequestFactory.INSTANCE);
   }

   public final GetCustomerCareRequest getCustomerCareRequest() {
      // The cast must match CustomerCareRequestFactory's output.
      return (GetCustomerCareRequest)this.customerCareRequest$delegate$1.getValue();
   }

   public final LiveData<CustomerCare> loadCustomerCare() {
      return this.getCustomerCareRequest().request();
   }
}
