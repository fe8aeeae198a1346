/*
 * Forwards the outcome of an update-address call into live data. fail and response both post the
 * response object as received to the shared holder, with no null check, so a null response reaches
 * observers as null.
 */
package app.address;

import com.app.sugarcosmetics.entity.address.CreateAddressReponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class UpdateAddressCallback extends SugarCallback<CreateAddressReponse> {
   public final SugarNetworkLiveData<CreateAddressReponse> data;

   public UpdateAddressCallback(SugarNetworkLiveData<CreateAddressReponse> data, Class<CreateAddressReponse> originalType) {
      super(originalType);
      this.data = data;
   }

   @Override
   public void fail(final CreateAddressReponse response) {
      this.data.setValue(response);
   }

   @Override
   public void response(final CreateAddressReponse response) {
      this.data.setValue(response);
   }
}
