/*
 * Sends an Address to the service and exposes the reply as live data. request makes an empty
 * holder, queues createAddress with the inherited headers and a CreateAddressCallback bound to
 * that holder, and returns the holder.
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

public final class CreateAddressRequest extends BaseSugarRequest<Address, CreateAddressReponse> {
   @Override
   public LiveData<CreateAddressReponse> request(final Address request) {
      Intrinsics.checkNotNullParameter(request, "request");
      // A fresh holder for each call, so observers of an earlier request never receive this
      // request's reply.
      final SugarNetworkLiveData<CreateAddressReponse> data = new SugarNetworkLiveData<CreateAddressReponse>();
      ApiClient.INSTANCE
         .createService(this, SugarCosmeticService.class)
         .createAddress(getHeaders(), request)
         .enqueue(new CreateAddressCallback(data, CreateAddressReponse.class));
      return data;
   }

   @Override
   public String resourcePath() {
      return "users";
   }
}
