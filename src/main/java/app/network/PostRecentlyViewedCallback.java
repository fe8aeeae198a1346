/*
 * Passes the generic SugarResponse from posting recently viewed products into the LiveData that
 * PostRecentlyViewedLoader returned, for both outcomes.
 */
package app.network;

import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

public final class PostRecentlyViewedCallback extends SugarCallback<SugarResponse> {
  public final SugarNetworkLiveData<SugarResponse> liveData;

  public PostRecentlyViewedCallback(SugarNetworkLiveData<SugarResponse> liveData, Class<SugarResponse> responseClass) {
    super(responseClass);
    this.liveData = liveData;
  }

  @Override
  public void fail(SugarResponse resource) {
    // A failure is published exactly like a success, so observers must check the response's
    // contents.
    this.liveData.setValue(resource);
  }

  @Override
  public void response(SugarResponse response) {
    // LiveData.setValue must run on the main thread.
    this.liveData.setValue(response);
  }
}
