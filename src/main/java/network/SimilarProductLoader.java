/*
 * Each request() call builds its own service and LiveData and enqueues the call with getHeaders().
 * It returns the LiveData empty, and the LiveData is filled once the call completes.
 */
package network;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.product.SimilarProductResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;

/**
 * Recommended products for a product handle; success and failure both reach the LiveData.
 */
public final class SimilarProductLoader extends ApiRequest<String, SimilarProductResponse> {
  @Override
  public LiveData<SimilarProductResponse> request(String request) {
    SugarNetworkLiveData<SimilarProductResponse> liveData = new SugarNetworkLiveData<>();
    SugarCosmeticService service = ApiClient.Companion.createService(this, SugarCosmeticService.class);
    // Both callbacks set a SimilarProductResponse, so observers must tell failure from success by
    // the object's content. LiveData.setValue must run on the main thread.
    service.getSimilarProducts(getHeaders(), request).enqueue(new SugarCallback<SimilarProductResponse>(SimilarProductResponse.class) {
      @Override
      public void response(SimilarProductResponse response) {
        liveData.setValue(response);
      }

      @Override
      public void fail(SimilarProductResponse response) {
        liveData.setValue(response);
      }
    });
    return liveData;
  }

  @Override
  public String resourcePath() {
    // Same path as SimilarProductV2Loader.
    return "products";
  }
}
