/*
 * Posts the GetAddresses object from a fetch-addresses call to its live data holder from both the
 * failure hook and the success hook, so observers receive whatever object the base callback
 * passes, null included.
 */
package app.address;

import com.app.sugarcosmetics.entity.address.GetAddresses;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class GetAddressesCallback extends SugarCallback<GetAddresses> {
   public final SugarNetworkLiveData<GetAddresses> data;

   public GetAddressesCallback(SugarNetworkLiveData<GetAddresses> data, Class<GetAddresses> originalType) {
      super(originalType);
      this.data = data;
   }

   @Override
   public void fail(final GetAddresses response) {
      this.data.setValue(response);
   }

   @Override
   public void response(final GetAddresses response) {
      this.data.setValue(response);
   }
}
