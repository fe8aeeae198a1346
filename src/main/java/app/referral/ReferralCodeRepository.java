/*
 * Requests a referral code for the signed-in flow through BaseSugarRequest and returns a LiveData
 * that later receives the reply. request builds the service, prints the request, and sends it with
 * the headers from getHeaders. The queued callback writes the body into the holder that request
 * returned.
 */
package app.referral;

import app.cart.BaseSugarRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.referral.ReferralCodeRequest;
import com.app.sugarcosmetics.entity.referral.ReferralCodeResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class ReferralCodeRepository extends BaseSugarRequest<ReferralCodeRequest, ReferralCodeResponse> {

    @Override
    public SugarNetworkLiveData<ReferralCodeResponse> request(ReferralCodeRequest request) {
        SugarNetworkLiveData<ReferralCodeResponse> data = new SugarNetworkLiveData();
        SugarCosmeticService service = ApiClient.INSTANCE.createService(this, SugarCosmeticService.class);
        // Every request is echoed to standard output through its toString before the call is made.
        System.out.println("Req : " + request);
        // The call is queued with a callback bound to this call's new holder, so earlier holders
        // are never updated by later requests.
        service.getReferralCode(this.getHeaders(), request)
                .enqueue(new ReferralCodeRepository.ReferralCodeCallback(data, ReferralCodeResponse.class));
        return data;
    }

    @Override
    public String resourcePath() {
        return "referrals";
    }

    /**
     * fail and response behave the same and store the body with setValue.
     */
    public static final class ReferralCodeCallback extends SugarCallback<ReferralCodeResponse> {
        public final SugarNetworkLiveData<ReferralCodeResponse> data;

        public ReferralCodeCallback(SugarNetworkLiveData<ReferralCodeResponse> data, Class<ReferralCodeResponse> responseClass) {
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
