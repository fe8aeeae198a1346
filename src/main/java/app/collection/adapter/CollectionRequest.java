package app.collection.adapter;

import app.network2.ApiRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.collection.CollectionInput;
import com.app.sugarcosmetics.entity.collection.CollectionResponse;
import kotlin.jvm.internal.Intrinsics;

/**
 * Request for collection data, executed synchronously.
 */
public final class CollectionRequest extends ApiRequest<CollectionInput, CollectionResponse> {

  /**
   * Runs the service call synchronously on the calling thread. An exception (printed) or an error
   * HTTP status, which leaves no body, gives a FAILED response.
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

      return response != null ? response : new CollectionResponse(Constants.ResponseStatus.INSTANCE.getFAILED(), null, null, null);
  }

  @Override
  public String resourcePath() {
    return "collections";
  }
}
