/*
 * Turns the outcome of a network call into a LiveData value. Both the failure and the success hook
 * push the parsed response into the same live data, so observers receive either outcome as a value
 * and must tell them apart from the response's own contents. The class token goes to the base
 * callback's constructor.
 */
package app.collection.adapter;

import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import org.jetbrains.annotations.NotNull;

public final class NotifyProductCallback extends SugarCallback<NotifyProductResponse> {

    @NotNull
    public final SugarNetworkLiveData<NotifyProductResponse> data;

    @Override
    public void fail(@NotNull NotifyProductResponse response) {
        data.setValue(response);
    }

    @Override
    public void response(@NotNull NotifyProductResponse response) {
        data.setValue(response);
    }

    public NotifyProductCallback(@NotNull SugarNetworkLiveData<NotifyProductResponse> data, @NotNull Class<NotifyProductResponse> classType) {
        super(classType);
        this.data = data;
    }
}
