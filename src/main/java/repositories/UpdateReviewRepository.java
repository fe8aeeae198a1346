/*
 * Sends a review update to the service's updateCustRating call and hands the reply to the caller
 * through a LiveData. ApiClient builds the service from this repository, and the call carries the
 * headers from getHeaders along with the request body.
 */
package repositories;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingResponse;
import com.app.sugarcosmetics.entity.review.UpdateReviewRequest;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;

/**
 * Updates the customer's own review (updateCustRating); success and failure both reach the LiveData.
 */
public final class UpdateReviewRepository extends ApiRequest<UpdateReviewRequest, CustomerOrderRatingResponse> {
  @Override
  public SugarNetworkLiveData<CustomerOrderRatingResponse> request(UpdateReviewRequest request) {
    // Created per call, so each caller observes only its own reply; it holds no value until a
    // callback sets one.
    SugarNetworkLiveData<CustomerOrderRatingResponse> liveData = new SugarNetworkLiveData<>();
    SugarCosmeticService service = ApiClient.Companion.createService(this, SugarCosmeticService.class);
    service.updateCustRating(getHeaders(), request).enqueue(new SugarCallback<CustomerOrderRatingResponse>(CustomerOrderRatingResponse.class) {
      @Override
      public void response(CustomerOrderRatingResponse response) {
        // LiveData.setValue must run on the main thread, so these callbacks have to be delivered
        // there.
        liveData.setValue(response);
      }

      @Override
      public void fail(CustomerOrderRatingResponse response) {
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
