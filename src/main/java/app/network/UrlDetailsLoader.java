/*
 * Sends a Url to the URL-details endpoint under the products resource path. It returns a LiveData
 * that UrlDetailsCallback fills when the enqueued call ends, using the same value slot for success
 * and failure.
 */
package app.network;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.urlredirect.RedirectDTO;
import com.app.sugarcosmetics.entity.urlredirect.Url;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;

/**
 * Resolves a shop URL to its type (1 collection, 2 product) and handle; both outcomes are
 * published to the same LiveData.
 */
public final class UrlDetailsLoader extends ApiRequest<Url, RedirectDTO> {
  @Override
  public LiveData<RedirectDTO> request(Url url) {
    SugarNetworkLiveData<RedirectDTO> liveData = new SugarNetworkLiveData<>();
    // Each request call builds its own service and LiveData, so separate lookups never share a
    // result.
    ApiClient.Companion.createService(this, SugarCosmeticService.class).getUrlDetails(getHeaders(), url)
        .enqueue(new UrlDetailsCallback(liveData));
    return liveData;
  }

  @Override
  public String resourcePath() {
    return "products";
  }

  static final class UrlDetailsCallback extends SugarCallback<RedirectDTO> {
    private final SugarNetworkLiveData<RedirectDTO> liveData;

    UrlDetailsCallback(SugarNetworkLiveData<RedirectDTO> liveData) {
      super(RedirectDTO.class);
      this.liveData = liveData;
    }

    @Override
    public void fail(RedirectDTO resource) {
      this.liveData.setValue(resource);
    }

    @Override
    public void response(RedirectDTO response) {
      this.liveData.setValue(response);
    }
  }
}
