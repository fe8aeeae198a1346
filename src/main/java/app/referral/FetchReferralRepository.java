/*
 * Fetches the user's referrals and returns a LiveData that later receives the reply. request
 * builds the service for this repository and sends the request with the headers from getHeaders. A
 * callback that holds the returned holder writes the reply into it, whether the call succeeded or
 * failed.
 */
package app.referral;

import app.cart.BaseSugarRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.referral.FetchReferralRequest;
import com.app.sugarcosmetics.entity.referral.FetchReferralResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class FetchReferralRepository extends BaseSugarRequest<FetchReferralRequest, FetchReferralResponse> {

    @Override
    public SugarNetworkLiveData<FetchReferralResponse> request(FetchReferralRequest request) {
        SugarNetworkLiveData<FetchReferralResponse> data = new SugarNetworkLiveData();
        // The call is queued, and data is returned before the reply comes back, so callers must
        // observe it rather than read it straight away.
        ApiClient.INSTANCE.createService(this, SugarCosmeticService.class).fetchReferrals(this.getHeaders(),request)
                .enqueue(new FetchReferralRepository.FetchReferralCallback(data, FetchReferralResponse.class));

        return data;
    }

    @Override
    public String resourcePath() {
        // All repositories in this package return "referrals" as their resource path.
        return "referrals";
    }

    /**
     * Success and failure are not told apart here: both store the body with setValue on the shared
     * holder.
     */
    public static final class FetchReferralCallback extends SugarCallback<FetchReferralResponse> {
        public final SugarNetworkLiveData<FetchReferralResponse> data;

        public FetchReferralCallback(SugarNetworkLiveData<FetchReferralResponse> data, Class<FetchReferralResponse> responseClass) {
            super(responseClass);
            this.data = data;
        }

        @Override
        public void fail(FetchReferralResponse result) {
            this.data.setValue(result);
        }

        @Override
        public void response(FetchReferralResponse result) {
            this.data.setValue(result);
        }
    }

}
