/*
 * Puts the outcome of the delete-search network call into a SugarNetworkLiveData. Failure and
 * success both publish the response object unchanged, so observers can tell them apart only by the
 * response contents.
 */
package app.search;

import com.app.sugarcosmetics.entity.updatesearch.DeleteSearchResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class DeleteSearchCallback extends SugarCallback<DeleteSearchResponse> {
    public final SugarNetworkLiveData<DeleteSearchResponse> data;

    public DeleteSearchCallback(SugarNetworkLiveData<DeleteSearchResponse> data, Class<DeleteSearchResponse> clazz) {
        super(clazz);
        this.data = data;
    }

    @Override
    public void fail(DeleteSearchResponse deleteSearchResponse) {
        this.data.setValue(deleteSearchResponse);
    }

    @Override
    public void response(DeleteSearchResponse deleteSearchResponse) {
        this.data.setValue(deleteSearchResponse);
    }
}
