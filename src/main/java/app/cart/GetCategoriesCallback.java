/*
 * Passes the category response from a network call into a live data holder that the caller already
 * observes. Both the success hook and the failure hook publish the body they receive, so observers
 * get either outcome through one stream.
 */
package app.cart;

import com.app.sugarcosmetics.entity.category.CategoryResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class GetCategoriesCallback extends SugarCallback<CategoryResponse> {
    /**
     * This is the same holder that GetCategoriesRequest returned to its caller, so each setValue
     * here reaches that caller's observers.
     */
    public final SugarNetworkLiveData<CategoryResponse> data;

    public GetCategoriesCallback(SugarNetworkLiveData<CategoryResponse> data, Class<CategoryResponse> clazz) {
        super(clazz);
        this.data = data;
    }

    @Override
    public void response(CategoryResponse response) {
        this.data.setValue(response);
    }
    @Override
    public void fail(CategoryResponse response) { this.data.setValue(response); }
}
