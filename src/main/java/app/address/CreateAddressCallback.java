/*
 * Delivers the result of a create-address network call into a live data holder. The failure hook
 * and the success hook both post the received response object to the same holder, so observers get
 * one stream and must read the response itself to tell the outcomes apart.
 */
package app.address;

import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.entity.address.CreateAddressReponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class CreateAddressCallback extends SugarCallback<CreateAddressReponse> {
   public final SugarNetworkLiveData<CreateAddressReponse> data;

   public CreateAddressCallback(SugarNetworkLiveData<CreateAddressReponse> data, Class<CreateAddressReponse> originalType) {
      super(originalType);
      this.data = data;
   }

   @Override
   public void fail(final CreateAddressReponse response) {
      final MutableLiveData liveData = this.data;
      // A null response stops here with an exception instead of reaching observers as a null
      // value.
      Intrinsics.checkNotNull(response);
      liveData.setValue(response);
   }

   @Override
   public void response(final CreateAddressReponse response) {
      final MutableLiveData liveData = this.data;
      Intrinsics.checkNotNull(response);
      liveData.setValue(response);
   }
}
