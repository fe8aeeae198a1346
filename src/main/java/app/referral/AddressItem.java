package app.referral;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.cart.BaseSugarRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.referral.FetchReferralRequest;
import com.app.sugarcosmetics.entity.referral.FetchReferralResponse;
import com.app.sugarcosmetics.entity.referral.ReferralCodeRequest;
import com.app.sugarcosmetics.entity.referral.ReferralCodeResponse;
import com.app.sugarcosmetics.entity.referral.ReferralMappingRequest;
import com.app.sugarcosmetics.entity.referral.ReferralMappingResponse;
import com.app.sugarcosmetics.entity.referral.ReferralRequest;
import com.app.sugarcosmetics.entity.referral.UpdateUpiRequest;
import com.app.sugarcosmetics.entity.referral.UpdateUpiResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/**
 * The referral screens' view model: the customer's referral code, the guest banner, the referrals
 * made, the mapping of an install to its referrer, and the UPI id the rewards are paid to. Each
 * request call starts a new request and returns its own LiveData.
 */
public final class AddressItem extends ViewModel {
    private final MutableLiveData<String> upi = new MutableLiveData<>();

    public final MutableLiveData<String> getUpi() {
        return upi;
    }

    /** A null request sends nothing and returns null. */
    public final LiveData<ReferralCodeResponse> requestReferralCode(ReferralCodeRequest request) {
        return request == null ? null : new ReferralCodeRepository().request(request);
    }

    public final LiveData<ReferralCodeResponse> requestReferralBanner(ReferralRequest request) {
        return new ReferralCodeNonLoginRepository().request(request);
    }

    public final LiveData<FetchReferralResponse> fetchReferral(FetchReferralRequest request) {
        return new FetchReferralRepository().request(request);
    }

    public final LiveData<ReferralMappingResponse> mapReferral(ReferralMappingRequest request) {
        return new ReferralMappingRepository().request(request);
    }

    public final LiveData<UpdateUpiResponse> updateUpi(UpdateUpiRequest request) {
        return new UpdateUpiRepository().request(request);
    }

    /** Saves the UPI id on the "referrals" path; failure and success both post the body. */
    public static final class UpdateUpiRepository extends BaseSugarRequest<UpdateUpiRequest, UpdateUpiResponse> {
        @Override
        public LiveData<UpdateUpiResponse> request(UpdateUpiRequest request) {
            SugarNetworkLiveData<UpdateUpiResponse> data = new SugarNetworkLiveData<>();
            ApiClient.INSTANCE.createService(this, SugarCosmeticService.class).updateUpi(getHeaders(), request)
                    .enqueue(new SugarCallback<UpdateUpiResponse>(UpdateUpiResponse.class) {
                        @Override
                        public void fail(UpdateUpiResponse response) {
                            data.setValue(response);
                        }

                        @Override
                        public void response(UpdateUpiResponse response) {
                            data.setValue(response);
                        }
                    });
            return data;
        }

        @Override
        public String resourcePath() {
            return "referrals";
        }
    }
}
