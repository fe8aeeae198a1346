/*
 * Sends a Discount to the cart endpoint without blocking, under the "cart" resource path. It
 * returns a live data holder that RemoveApplyDiscountCallback fills with the resulting cart
 * details.
 */
package app.cart;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.Discount;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network3.ApiClient;

public final class RemoveApplyDiscountRequest extends BaseSugarRequest<Discount, CartDetailResponse> {
    @Override
    public String resourcePath() {
        return "cart";
    }

    @Override
    public LiveData<CartDetailResponse> request(Discount request) {
        SugarNetworkLiveData data = new SugarNetworkLiveData();
        // removeapplydiscount receives the headers and the Discount. The returned cart details are
        // delivered later, never through this method's return value.
        ApiClient.Companion.createService(this, SugarCosmeticService.class).removeapplydiscount(getHeaders(), request)
                .enqueue(new RemoveApplyDiscountCallback(data, CartDetailResponse.class));
        return data;
    }
}
