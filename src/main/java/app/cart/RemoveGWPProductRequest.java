/*
 * Removes a gift-with-purchase product from the cart asynchronously, under the "cart" resource
 * path. The caller gets a live data holder at once, and RemoveGWPProductCallback fills it when the
 * call completes.
 */
package app.cart;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.RemoveGWPProduct;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network3.ApiClient;

public final class RemoveGWPProductRequest extends BaseSugarRequest<RemoveGWPProduct, CartDetailResponse> {
    @Override
    public String resourcePath() {
        return "cart";
    }

    @Override
    public LiveData<CartDetailResponse> request(RemoveGWPProduct request) {
        SugarNetworkLiveData data = new SugarNetworkLiveData();
        // removeitemGWPfromcart takes the headers and the RemoveGWPProduct body. Since enqueue
        // does not block, data is empty at the moment it is returned.
        ApiClient.Companion.createService(this, SugarCosmeticService.class).removeitemGWPfromcart(getHeaders(), request)
                .enqueue(new RemoveGWPProductCallback(data, CartDetailResponse.class));
        return data;
    }
}
