/*
 * Sends a notify-product request and exposes its reply as LiveData. request creates an empty live
 * data and builds the service through the API client, handing it this request object. It then
 * enqueues the call with the getHeaders() value and returns at once. The value arrives later, when
 * NotifyProductCallback sets it, whether the call failed or succeeded.
 */
package app.collection.adapter;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct;
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.cart.BaseSugarRequest;
import app.network3.ApiClient;

public final class NotifyProductRequest extends BaseSugarRequest<NotifyProduct, NotifyProductResponse> {

    @Nullable
    @Override
    public String resourcePath() {
        return "notify-product";
    }

    @NotNull
    @Override
    public LiveData<NotifyProductResponse> request(@NotNull NotifyProduct request) {
        final SugarNetworkLiveData networkLiveData = new SugarNetworkLiveData<NotifyProductResponse>();
        ApiClient.INSTANCE.createService(this, SugarCosmeticService.class)
                .notifyProduct(getHeaders(), request)
                .enqueue(new NotifyProductCallback(networkLiveData, NotifyProductResponse.class));
        return networkLiveData;
    }
}
