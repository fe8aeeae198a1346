/*
 * Callback for the V2 offers request that behaves like PromotionOffersCallback: success and
 * failure bodies both go into the same live data, which observers must inspect to tell apart.
 */
package app.offers.adapter;

import com.app.sugarcosmetics.entity.new_offer.ResponseDTO;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class PromotionOffersV2Callback extends SugarCallback<ResponseDTO> {
    public final SugarNetworkLiveData<ResponseDTO> data;

    public PromotionOffersV2Callback(SugarNetworkLiveData<ResponseDTO> data, Class<ResponseDTO> responseType) {
        super(responseType);
        this.data = data;
    }

    @Override
    public void fail(ResponseDTO responseDTO) {
        data.setValue(responseDTO);
    }

    @Override
    public void response(ResponseDTO responseDTO) {
        data.setValue(responseDTO);
    }
}
