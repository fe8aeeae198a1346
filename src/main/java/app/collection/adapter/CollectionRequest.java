package app.collection.adapter;

import app.network2.ApiRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.collection.CollectionInput;
import com.app.sugarcosmetics.entity.collection.CollectionResponse;
import kotlin.jvm.internal.Intrinsics;

/**
 * Request for collection data, executed synchronously.
 */
public final class CollectionRequest extends ApiRequest<CollectionInput, CollectionResponse> {

  /**
   * Runs the service call synchronously on the calling thread. Any exception is printed and null
   * is returned, so callers must handle null.
   */
  @Override
  public CollectionResponse requestWithOutReactive(CollectionInput request) {
      Intrinsics.checkNotNullParameter(request, "request");
      CollectionResponse response = null;
      try {
          response = (CollectionResponse) ApiClient.INSTANCE.createService(CollectionRequest.this, SugarCosmeticService.class)
                  .getCollection(getHeaders(), request).execute().body();
      } catch (Exception e) {
          e.printStackTrace();
      }

      return response;
  }

  @Override
  public String resourcePath() {
    return "collections";
  }
}
