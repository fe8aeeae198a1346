/*
 * Sends a CartQuantity to the cart-count endpoint with the base class headers and returns LiveData
 * that CartCountCallback fills in when the call ends.
 */
package app.network;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.CartCountReponse;
import com.app.sugarcosmetics.entity.addtocart.CartQuantity;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.cart.BaseSugarRequest;
import app.network3.ApiClient;

public final class CartCountLoader extends BaseSugarRequest<CartQuantity, CartCountReponse> {
  @Override
  public LiveData<CartCountReponse> request(CartQuantity request) {
    SugarNetworkLiveData liveData = new SugarNetworkLiveData();
    SugarCosmeticService cartService = ApiClient.Companion
        .createService(this, SugarCosmeticService.class);
    // The LiveData is returned before the queued call finishes, so it holds no count until the
    // callback runs.
    cartService.getCartCount(getHeaders(), request).enqueue(new CartCountCallback(liveData, CartCountReponse.class));
    return liveData;
  }
  
  @Override
  public String resourcePath() {
    return "cart";
  }
}
