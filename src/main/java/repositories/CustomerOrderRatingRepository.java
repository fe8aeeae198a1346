/*
 * Asks getCustRating for the ratings tied to an order request and delivers the reply through a new
 * LiveData per call. The override narrows the return type to SugarNetworkLiveData, so Java callers
 * get that type without a cast.
 */
package repositories;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.orders.CustRatingResponse;
import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingRequest;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;

/**
 * The customer's ratings for an order's products (getCustRating); success and failure both reach the LiveData.
 */
public final class CustomerOrderRatingRepository extends ApiRequest<CustomerOrderRatingRequest, CustRatingResponse> {
  @Override
  public SugarNetworkLiveData<CustRatingResponse> request(CustomerOrderRatingRequest request) {
    SugarNetworkLiveData<CustRatingResponse> liveData = new SugarNetworkLiveData<>();
    SugarCosmeticService service = ApiClient.Companion.createService(this, SugarCosmeticService.class);
    // Enqueued, not executed, so request returns before any value is set.
    service.getCustRating(getHeaders(), request).enqueue(new SugarCallback<CustRatingResponse>(CustRatingResponse.class) {
      @Override
      public void response(CustRatingResponse response) {
        // Both callbacks make the same assignment, so observers get one value either way and must
        // read the response to learn which path ran.
        liveData.setValue(response);
      }

      @Override
      public void fail(CustRatingResponse response) {
        liveData.setValue(response);
      }
    });
    return liveData;
  }

  @Override
  public String resourcePath() {
    return "reviews";
  }
}
