/*
 * Fetches rating counts through getRatingCount with the given string map and returns a new
 * LiveData per call, which gets one value when the call ends.
 */
package repositories;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.review.RatingResponse;

import java.util.Map;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;

/**
 * Rating summary of a product (getApproveRating read as RatingResponse); success and failure both reach the LiveData.
 */
public final class RatingRepository extends ApiRequest<Map<String, String>, RatingResponse> {
  @Override
  public SugarNetworkLiveData<RatingResponse> request(Map<String, String> request) {
    SugarNetworkLiveData<RatingResponse> liveData = new SugarNetworkLiveData<>();
    SugarCosmeticService service = ApiClient.Companion.createService(this, SugarCosmeticService.class);
    // Unlike ReviewRepository, no headers are passed here; the map is the only argument.
    service.getRatingCount(request).enqueue(new SugarCallback<RatingResponse>(RatingResponse.class) {
      @Override
      public void response(RatingResponse response) {
        // Both outcomes set the received response, so observers read its content to tell success
        // from failure.
        liveData.setValue(response);
      }

      @Override
      public void fail(RatingResponse response) {
        liveData.setValue(response);
      }
    });
    // Returned before the network call finishes.
    return liveData;
  }

  @Override
  public String resourcePath() {
    return "reviews";
  }
}
