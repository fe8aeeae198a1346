/*
 * Sends an edited Address through updateaddress and returns live data of the reply. request makes
 * a new holder, queues the call with the inherited headers and an UpdateAddressCallback bound to
 * that holder, and returns the holder before any reply arrives.
 */
package app.address;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.address.Address;
import com.app.sugarcosmetics.entity.address.CreateAddressReponse;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.cart.BaseSugarRequest;

import app.network3.ApiClient;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateAddressRequest extends BaseSugarRequest<Address, CreateAddressReponse> {
   @Override
   public LiveData<CreateAddressReponse> request(final Address request) {
      Intrinsics.checkNotNullParameter(request, "request");
      final SugarNetworkLiveData<CreateAddressReponse> data = new SugarNetworkLiveData<CreateAddressReponse>();
      ApiClient.INSTANCE
         .createService(this, SugarCosmeticService.class)
         .updateaddress(getHeaders(), request)
         .enqueue(new UpdateAddressCallback(data, CreateAddressReponse.class));
      return data;
   }

   @Override
   public String resourcePath() {
      return "users";
   }
}
