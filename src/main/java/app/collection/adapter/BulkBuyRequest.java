/*
 * Sends a list of bulk-buy products to the cart service asynchronously and returns LiveData, which
 * BulkBuyCallback fills once the call succeeds or fails.
 */
package app.collection.adapter;

import androidx.lifecycle.LiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;
import app.session2.UserSession;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.addtocart.SingleBulkBuyProduct;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Request for bulk buy products.
 */
public final class BulkBuyRequest extends ApiRequest<ArrayList<SingleBulkBuyProduct>, SugarResponse> {
    @Override
    public LiveData<SugarResponse> request(ArrayList<SingleBulkBuyProduct> request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // The LiveData is returned at once and holds no value until the enqueued call completes.
        SugarNetworkLiveData<SugarResponse> data = new SugarNetworkLiveData<>();
        SugarCosmeticService service = ApiClient.INSTANCE.createService(this, SugarCosmeticService.class);
        String headers = this.getHeaders();
        UserSession session = UserSession.INSTANCE;

        // Calls the service method with its default arguments filled in (mask 1 = first argument)
        String url = System.getProperty("backend.url") != null ? System.getProperty("backend.url") + "cart/addBulkItemTocart2"
                : "https://bulk-cart.example/qa/addBulkItemTocart2";
        // The url is the backend.url system property with the cart path appended, or a fixed
        // address when that property is unset. The session token and Android ID are sent along
        // with the headers and the product list.
        service.addBulkItemTocart2(url, headers,
                                session.getSessionToken(), session.getAndroidId(), request)
                .enqueue(new BulkBuyCallback(data, SugarResponse.class));
        return data;
    }

    @Override
    public String resourcePath() {
        return "";
    }
}
