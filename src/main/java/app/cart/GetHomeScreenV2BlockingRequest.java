/*
 * Fetches V2 home screen data synchronously and returns the body directly instead of a live data
 * holder. It builds a limit and offset query from the customer, runs the call, and lets
 * GetHomeScreenV2BlockingCallback store the body in a Ref. The method then returns that Ref's
 * content.
 */
package app.cart;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.Customer;
import com.app.sugarcosmetics.entity.HomeMainResponseBodyV2;

import java.util.HashMap;

import app.connectivity.ExtensionsKt;
import app.network3.ApiClient;
import kotlin.jvm.internal.Ref;
import retrofit2.Response;

public final class GetHomeScreenV2BlockingRequest extends BaseSugarRequest<Customer, HomeMainResponseBodyV2> {
    @Override
    public String resourcePath() { return "appconfig"; }

    // Runs the call synchronously; the result stays null if the call throws.
    @Override
    public HomeMainResponseBodyV2 requestWithOutReactive(Customer customer) {
        Ref.ObjectRef<HomeMainResponseBodyV2> result = new Ref.ObjectRef<>();
        try {
            SugarCosmeticService service = ApiClient.Companion.createService(this, SugarCosmeticService.class);
            HashMap<String, String> queryMap = new HashMap<>();
            // Example: a customer with limit 10 and offset 20 produces the query map limit="10",
            // offset="20". A null customer throws here and is caught below.
            queryMap.put("limit", String.valueOf(customer.getLimit()));
            queryMap.put("offset", String.valueOf(customer.getOffset()));
            // execute() blocks the current thread, so this method must not be called on Android's
            // main thread. It would throw there, the exception would be caught, and the method
            // would return null.
            Response response = service.getHomeScreenData_V2(getHeaders(), customer, queryMap).execute();
            // dispatchResponse passes the response to the callback, which writes the body it
            // receives into result. If neither hook runs, element stays null.
            ExtensionsKt.dispatchResponse(response, new GetHomeScreenV2BlockingCallback(result, HomeMainResponseBodyV2.class));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result.element;
    }
}
