package app.cart2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.CustomerCare;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.cart.GetCustomerCareRequest;

/**
 * Loads CustomerCare through GetCustomerCareRequest. loadCustomerCare takes no input.
 */
public final class CustomerCareViewModel extends ViewModel {
   public final Lazy customerCareRequest$delegate$1;

   public CustomerCareViewModel() {
      this.customerCareRequest$delegate$1 = LazyKt.lazy(CustomerCareRequestFactory.INSTANCE);
   }

   public final GetCustomerCareRequest getCustomerCareRequest() {
      // The cast must match CustomerCareRequestFactory's output.
      return (GetCustomerCareRequest)this.customerCareRequest$delegate$1.getValue();
   }

   public final LiveData<CustomerCare> loadCustomerCare() {
      return this.getCustomerCareRequest().request();
   }
}
