/*
 * Puts the outcome of the post-search network call into a SugarNetworkLiveData. Failure and
 * success both publish the response unchanged, so observers must inspect the response to tell them
 * apart.
 */
package app.search;

import com.app.sugarcosmetics.entity.updatesearch.PostSearchResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class PostSearchCallback extends SugarCallback<PostSearchResponse> {
    public final SugarNetworkLiveData<PostSearchResponse> data;

    public PostSearchCallback(SugarNetworkLiveData<PostSearchResponse> data, Class<PostSearchResponse> clazz) {
        super(clazz);
        this.data = data;
    }

    @Override
    public void fail(PostSearchResponse response) {
        this.data.setValue(response);
    }

    @Override
    public void response(PostSearchResponse response) {
        this.data.setValue(response);
    }
}
