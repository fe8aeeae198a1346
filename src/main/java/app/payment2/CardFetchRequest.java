/*
 * Fetches a customer's saved cards over the network and exposes the result as live data. The
 * caller passes a FetchCardRequest body to request, which builds a SugarCosmeticService from
 * ApiClient, calls getCustomerCard with the base type's headers and enqueues the call. The
 * returned SugarNetworkLiveData starts empty and is filled later from the callback, so callers
 * must observe it rather than read it at once.
 */
package app.payment2;

import app.cart.BaseSugarRequest;
import app.network3.ApiClient;
import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.razorpay.FetchCardMainResponse;
import com.app.sugarcosmetics.entity.razorpay.FetchCardRequest;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class CardFetchRequest extends BaseSugarRequest<FetchCardRequest, FetchCardMainResponse> {
    @NotNull
    @Override
    public String resourcePath() {
        // Path segment reported through the base request type's resourcePath contract.
        return "payments";
    }

    @NotNull
    @Override
    public SugarNetworkLiveData<FetchCardMainResponse> request(@NotNull final FetchCardRequest mBodyData) {
        Intrinsics.checkNotNullParameter(mBodyData, "request");
        // Handed back before the enqueued call completes; its value arrives only when a callback
        // runs.
        final SugarNetworkLiveData<FetchCardMainResponse> data = new SugarNetworkLiveData<>();
        // Both success and failure responses are published to the same live data.
        ApiClient.INSTANCE.createService(this, SugarCosmeticService.class).
                getCustomerCard(getHeaders(), mBodyData).
                enqueue(new SugarCallback<FetchCardMainResponse>(FetchCardMainResponse.class) {
                    @Override
                    public void response(final FetchCardMainResponse response) {
                        data.setValue(response);
                    }

                    @Override
                    public void fail(final FetchCardMainResponse response) {
                        data.setValue(response);
                    }
                });
        return data;
    }
}
