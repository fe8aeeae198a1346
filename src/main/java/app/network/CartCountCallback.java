/*
 * Passes the cart-count response into the LiveData that CartCountLoader returned, whether the call
 * succeeded or failed.
 */
package app.network;

import com.app.sugarcosmetics.entity.CartCountReponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class CartCountCallback extends SugarCallback<CartCountReponse> {
  public final SugarNetworkLiveData<CartCountReponse> liveData;

  public CartCountCallback(SugarNetworkLiveData<CartCountReponse> liveData, Class<CartCountReponse> responseClass) {
    super(responseClass);
    this.liveData = liveData;
  }

  @Override
  public void fail(CartCountReponse resource) {
    // Failure and success both go through setValue, so observers must read the response to tell
    // them apart.
    this.liveData.setValue(resource);
  }

  @Override
  public void response(CartCountReponse response) {
    // LiveData.setValue must run on the main thread.
    this.liveData.setValue(response);
  }
}
