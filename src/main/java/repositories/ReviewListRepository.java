/*
 * Uses requestWithOutReactive instead of request and blocks until getApproveRating answers, so
 * callers must not invoke it on the main thread.
 */
package repositories;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.review.ApprovedReviewResponse;

import java.util.Map;

import app.network2.ApiRequest;
import app.network3.ApiClient;

/**
 * One page of approved reviews (getApproveRating), fetched on the calling thread; null when the call fails.
 */
public final class ReviewListRepository extends ApiRequest<Map<String, String>, ApprovedReviewResponse> {
  @Override
  public ApprovedReviewResponse requestWithOutReactive(Map<String, String> request) {
    ApprovedReviewResponse response = null;
    try {
      // Any exception is printed and swallowed, and the method then returns null, so callers treat
      // null as no page.
      response = ApiClient.Companion.createService(this, SugarCosmeticService.class).getApproveRating(request).execute().body();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return response;
  }

  @Override
  public String resourcePath() {
    return "reviews";
  }
}
