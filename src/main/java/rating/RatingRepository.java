/*
 * Each request call makes a fresh LiveData and service and enqueues one call. The returned
 * LiveData stays empty until that call ends, then holds whatever response arrived.
 */
package rating;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingRequest;
import com.app.sugarcosmetics.entity.review.DeleteReviewResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;

/**
 * Sends a customer rating request to deleteReviewByCust, the endpoint that answers with DeleteReviewResponse.
 */
public final class RatingRepository extends ApiRequest<CustomerOrderRatingRequest, DeleteReviewResponse> {
  @Override
  public LiveData<DeleteReviewResponse> request(CustomerOrderRatingRequest request) {
    SugarNetworkLiveData<DeleteReviewResponse> liveData = new SugarNetworkLiveData<>();
    SugarCosmeticService service = ApiClient.Companion.createService(this, SugarCosmeticService.class);
    // The headers from ApiRequest go with the request body. enqueue returns at once, so this
    // method never waits for the network.
    service.deleteReviewByCust(getHeaders(), request).enqueue(new SugarCallback<DeleteReviewResponse>(DeleteReviewResponse.class) {
      @Override
      public void response(DeleteReviewResponse response) {
        // Both callbacks store the response unchanged, so a failure shows only in the response's
        // own content.
        liveData.setValue(response);
      }

      @Override
      public void fail(DeleteReviewResponse response) {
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
