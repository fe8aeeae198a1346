/*
 * Sends a referral mapping request and returns a LiveData that later receives the mapping reply.
 * request builds the service for this repository and queues the call without headers. The callback
 * holds the returned MutableLiveData and posts each body into it, for failures and successes
 * alike.
 */
package app.referral;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.cart.BaseSugarRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.referral.ReferralMappingRequest;
import com.app.sugarcosmetics.entity.referral.ReferralMappingResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;

public final class ReferralMappingRepository extends BaseSugarRequest<ReferralMappingRequest, ReferralMappingResponse> {

    @Override
    public LiveData<ReferralMappingResponse> request(ReferralMappingRequest request) {
        MutableLiveData<ReferralMappingResponse> liveData = new MutableLiveData<>();
        // The request goes out with no headers from getHeaders, and the returned holder is empty
        // until the callback posts.
        ApiClient.INSTANCE.createService(this, SugarCosmeticService.class).referralMapping(request)
                .enqueue(new ReferralMappingRepository.ReferralMappingCallback(liveData, ReferralMappingResponse.class));
        return liveData;
    }

    @Override
    public String resourcePath() {
        return "referrals";
    }

    /**
     * The callback uses postValue rather than setValue, so it works off the main thread. Observers
     * get the value on a later main-thread pass, and a quick later post replaces an earlier
     * undelivered one.
     */
    public static final class ReferralMappingCallback extends SugarCallback<ReferralMappingResponse> {
        public final MutableLiveData<ReferralMappingResponse> liveData;

        public ReferralMappingCallback(MutableLiveData<ReferralMappingResponse> liveData, Class<ReferralMappingResponse> responseClass) {
            super(responseClass);
            this.liveData=liveData;
        }

        @Override
        public void fail(ReferralMappingResponse result) {
            liveData.postValue(result);
        }

        @Override
        public void response(ReferralMappingResponse result) {
            liveData.postValue(result);
        }
    }

}
