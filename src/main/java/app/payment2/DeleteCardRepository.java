/*
 * Sends a request to delete a saved card and hands the outcome to the caller through a live data
 * object. request enqueues the call asynchronously and returns the live data at once, still empty;
 * DeleteCardCallback later writes the response into it.
 */
package app.payment2;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.razorpay.DeleteCardResponse;
import com.app.sugarcosmetics.entity.razorpay.FetchCardRequest;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.cart.BaseSugarRequest;

import app.network3.ApiClient;

public final class DeleteCardRepository extends BaseSugarRequest<FetchCardRequest, DeleteCardResponse> {
    @Override
    public SugarNetworkLiveData<DeleteCardResponse> request(FetchCardRequest request) {
        SugarNetworkLiveData<DeleteCardResponse> liveData = new SugarNetworkLiveData<DeleteCardResponse>();
        SugarCosmeticService service = ApiClient.INSTANCE.createService(this, SugarCosmeticService.class);
        // If building or enqueuing the call throws, the trace is printed and the returned live
        // data never receives a value.
        try {
            service.deleteCustomerCard(getHeaders(), request).enqueue(new DeleteCardCallback(liveData, DeleteCardResponse.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return liveData;
    }

    @Override
    public String resourcePath() {
        return "payments";
    }

    public static final class DeleteCardCallback extends SugarCallback<DeleteCardResponse> {
        public final SugarNetworkLiveData<DeleteCardResponse> liveData;

        public DeleteCardCallback(SugarNetworkLiveData<DeleteCardResponse> liveData, Class<DeleteCardResponse> cls) {
            super(cls);
            this.liveData = liveData;
        }

        /**
         * A failed call writes to the same live data as a success, so observers must inspect the
         * response itself to tell the two apart.
         */
        @Override
        public void fail(DeleteCardResponse response) {
            liveData.setValue(response);
        }

        @Override
        public void response(DeleteCardResponse response) {
            liveData.setValue(response);
        }
    }
}
