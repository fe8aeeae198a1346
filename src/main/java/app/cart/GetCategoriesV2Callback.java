/*
 * Passes the second-format category response into the caller's live data holder. Success and
 * failure both publish the received body, so an observer sees every outcome on the same stream and
 * must tell them apart from the body itself.
 */
package app.cart;

import com.app.sugarcosmetics.entity.category.CategoryV2Response;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class GetCategoriesV2Callback extends SugarCallback<CategoryV2Response> {
    public final SugarNetworkLiveData<CategoryV2Response> data;

    public GetCategoriesV2Callback(SugarNetworkLiveData<CategoryV2Response> data, Class<CategoryV2Response> clazz) {
        super(clazz);
        this.data = data;
    }

    @Override
    public void response(CategoryV2Response response) {
        this.data.setValue(response);
    }

    @Override
    public void fail(CategoryV2Response response) {
        this.data.setValue(response);
    }
}
