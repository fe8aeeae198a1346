/*
 * Submits a ReviewRequest to postRating with ApiRequest's headers. It returns a LiveData created
 * for that one call, which gets its single value when the call ends.
 */
package repositories;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.review.ReviewRequest;
import com.app.sugarcosmetics.entity.review.ReviewResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;

/**
 * Posts a new review (postRating); success and failure both reach the LiveData.
 */
public final class ReviewRepository extends ApiRequest<ReviewRequest, ReviewResponse> {
  @Override
  public SugarNetworkLiveData<ReviewResponse> request(ReviewRequest request) {
    SugarNetworkLiveData<ReviewResponse> liveData = new SugarNetworkLiveData<>();
    SugarCosmeticService service = ApiClient.Companion.createService(this, SugarCosmeticService.class);
    // enqueue keeps request non-blocking; the value arrives later through one of the callbacks
    // below.
    service.postRating(getHeaders(), request).enqueue(new SugarCallback<ReviewResponse>(ReviewResponse.class) {
      @Override
      public void response(ReviewResponse response) {
        // Success and failure store the response alike, so observers check its content for the
        // outcome.
        liveData.setValue(response);
      }

      @Override
      public void fail(ReviewResponse response) {
        liveData.setValue(response);
      }
    });
    return liveData;
  }

  @Override
  public String resourcePath() {
    // Same path as the other review requests in this package.
    return "reviews";
  }
}
