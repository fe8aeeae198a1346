/*
 * Links a referral to a customer id and returns a LiveData that later receives the mapping reply.
 * It uses a plain MutableLiveData and postValue, unlike the SugarNetworkLiveData and setValue used
 * by the other repositories. A queued callback holding the returned holder posts whichever body it
 * receives.
 */
package app.referral;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.cart.BaseSugarRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.referral.ReferralMappingForCustomerRequest;
import com.app.sugarcosmetics.entity.referral.ReferralMappingResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;

public final class ReferralMappingCustomerRepository extends BaseSugarRequest<ReferralMappingForCustomerRequest, ReferralMappingResponse> {


    @Override
    public LiveData<ReferralMappingResponse> request(ReferralMappingForCustomerRequest request) {
        // A new holder is made per request and returned empty, before the queued call finishes.
        MutableLiveData<ReferralMappingResponse> liveData = new MutableLiveData<>();
        // Only the request body is passed, with no headers from getHeaders.
        ApiClient.INSTANCE.createService(this, SugarCosmeticService.class).referralMappingWithCustomerId(request)
                .enqueue(new ReferralMappingCustomerRepository.ReferralMappingCustomerCallback(liveData, ReferralMappingResponse.class));
        return liveData;
    }

    @Override
    public String resourcePath() {
       return "referrals";
    }

    public static final class ReferralMappingCustomerCallback extends SugarCallback<ReferralMappingResponse> {
        public final MutableLiveData<ReferralMappingResponse> liveData;

        public ReferralMappingCustomerCallback(MutableLiveData<ReferralMappingResponse> liveData, Class<ReferralMappingResponse> responseClass) {
            super(responseClass);
            this.liveData=liveData;
        }

        @Override
        public void fail(ReferralMappingResponse result) {
            // postValue can be called from any thread and delivers on the main thread later. If
            // several posts arrive before delivery, only the last one is seen.
            liveData.postValue(result);
        }

        @Override
        public void response(ReferralMappingResponse result) {
            liveData.postValue(result);
        }
    }

}
