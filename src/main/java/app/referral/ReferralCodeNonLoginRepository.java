/*
 * Requests a referral code for a user who is not logged in and returns a LiveData that later
 * receives the code reply. It extends ReferralNetworkRepository, not BaseSugarRequest. The request
 * carries the headers from getHeaders, and a callback publishes the reply into the returned
 * holder.
 */
package app.referral;

import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.referral.ReferralCodeResponse;
import com.app.sugarcosmetics.entity.referral.ReferralNetworkRepository;
import com.app.sugarcosmetics.entity.referral.ReferralRequest;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class ReferralCodeNonLoginRepository extends ReferralNetworkRepository<ReferralRequest, ReferralCodeResponse> {

    @Override
    public SugarNetworkLiveData<ReferralCodeResponse> request(ReferralRequest request) {
        SugarNetworkLiveData<ReferralCodeResponse> data = new SugarNetworkLiveData();
        SugarCosmeticService service = ApiClient.INSTANCE.createService(this, SugarCosmeticService.class);
        // The request is printed to standard output through its toString before it is sent, on
        // every call.
        System.out.println("Req : " + request);
        // The service is built first and reused in this call. Only the callback creation is tied
        // to the returned holder, so each call gets a separate stream.
        service.getReferralCodeForNonLogin(this.getHeaders(), request)
                .enqueue(new ReferralCodeNonLoginRepository.ReferralCodeNonLoginCallback(data, ReferralCodeResponse.class));
        return data;
    }

    @Override
    public String resourcePath() {
        return "referrals";
    }

    /**
     * Both paths pass the result straight to setValue, so this callback must run on the main
     * thread.
     */
    public static final class ReferralCodeNonLoginCallback extends SugarCallback<ReferralCodeResponse> {
        public final SugarNetworkLiveData<ReferralCodeResponse> data;

        public ReferralCodeNonLoginCallback(SugarNetworkLiveData<ReferralCodeResponse> data, Class<ReferralCodeResponse> responseClass) {
            super(responseClass);
            this.data = data;
        }

        @Override
        public void fail(ReferralCodeResponse result) {
            this.data.setValue(result);
        }

        @Override
        public void response(ReferralCodeResponse result) {
            this.data.setValue(result);
        }
    }

}
