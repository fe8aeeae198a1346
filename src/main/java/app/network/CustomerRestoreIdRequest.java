/*
 * Posts a Customer to the restore-id endpoint with the request's headers. It returns a LiveData
 * that RestoreIdCallback fills once the enqueued call completes.
 */
package app.network;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.freshchat.FreshChatGetRestoreIdResponse;
import com.app.sugarcosmetics.entity.Customer;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;

/**
 * Fetches the signed-in customer's chat restore id; both outcomes are published to the same
 * LiveData.
 */
public final class CustomerRestoreIdRequest extends ApiRequest<Customer, FreshChatGetRestoreIdResponse> {
  @Override
  public LiveData<FreshChatGetRestoreIdResponse> request(Customer customer) {
    SugarNetworkLiveData<FreshChatGetRestoreIdResponse> liveData = new SugarNetworkLiveData<>();
    // enqueue runs the call off the caller's thread, so the LiveData returned on the next line is
    // still empty at that point.
    ApiClient.Companion.createService(this, SugarCosmeticService.class).getRestoreId(getHeaders(), customer)
        .enqueue(new RestoreIdCallback(liveData));
    return liveData;
  }

  @Override
  public String resourcePath() {
    return "users";
  }

  /**
   * A static nested class, so it holds only the LiveData and no reference to the enclosing
   * request.
   */
  static final class RestoreIdCallback extends SugarCallback<FreshChatGetRestoreIdResponse> {
    private final SugarNetworkLiveData<FreshChatGetRestoreIdResponse> liveData;

    RestoreIdCallback(SugarNetworkLiveData<FreshChatGetRestoreIdResponse> liveData) {
      super(FreshChatGetRestoreIdResponse.class);
      this.liveData = liveData;
    }

    @Override
    public void fail(FreshChatGetRestoreIdResponse resource) {
      this.liveData.setValue(resource);
    }

    @Override
    public void response(FreshChatGetRestoreIdResponse response) {
      this.liveData.setValue(response);
    }
  }
}
