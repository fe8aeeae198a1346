/*
 * Fetches addresses through getCustomerAddress, passing the given string with the inherited
 * headers and queueing a GetAddressesCallback that fills the returned holder.
 */
package app.address;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.address.GetAddresses;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network2.ApiRequest;

import app.network3.ApiClient;

public final class GetAddressesRequest extends ApiRequest<String, GetAddresses> {
   @Override
   public LiveData<GetAddresses> request(final String request) {
      final SugarNetworkLiveData<GetAddresses> data = new SugarNetworkLiveData<GetAddresses>();
      ApiClient.INSTANCE
         .createService(this, SugarCosmeticService.class)
         .getCustomerAddress(getHeaders(), request)
         .enqueue(new GetAddressesCallback(data, GetAddresses.class));
      return data;
   }

   @Override
   public String resourcePath() {
      return "users";
   }
}
