package pincode;

import com.app.sugarcosmetics.entity.pincode.PincodeVerifyResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/**
 * Success and failure both write the response to the same live data, so observers must tell them
 * apart from its content.
 */
public final class PincodeCallback extends SugarCallback<PincodeVerifyResponse> {
   public final SugarNetworkLiveData<PincodeVerifyResponse> data;

   @Override
   public void fail(PincodeVerifyResponse t) {
      // setValue must run on the main thread, and it replaces any earlier value.
      this.data.setValue(t);
   }

   @Override
   public void response(PincodeVerifyResponse t) {
      this.data.setValue(t);
   }

   public PincodeCallback(SugarNetworkLiveData<PincodeVerifyResponse> data, Class<PincodeVerifyResponse> clazz) {
      super(clazz);
      this.data = data;
   }
}
