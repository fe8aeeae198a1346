/*
 * Asks the service to delete the address described by a DeleteAddress value and returns live data
 * that a DeleteAddressCallback fills. The reply type is the same one the create and update
 * requests use.
 */
package app.address;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.address.CreateAddressReponse;
import com.app.sugarcosmetics.entity.address.DeleteAddress;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.cart.BaseSugarRequest;

import app.network3.ApiClient;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteAddressRequest extends BaseSugarRequest<DeleteAddress, CreateAddressReponse> {
   @Override
   public LiveData<CreateAddressReponse> request(final DeleteAddress request) {
      Intrinsics.checkNotNullParameter(request, "request");
      // The holder is returned right after enqueue, so it stays empty until the callback posts a
      // value; observe it rather than reading it at once.
      final SugarNetworkLiveData<CreateAddressReponse> data = new SugarNetworkLiveData<CreateAddressReponse>();
      ApiClient.INSTANCE
         .createService(this, SugarCosmeticService.class)
         .deleteAddress(getHeaders(), request)
         .enqueue(new DeleteAddressCallback(data, CreateAddressReponse.class));
      return data;
   }

   @Override
   public String resourcePath() {
      return "users";
   }
}
