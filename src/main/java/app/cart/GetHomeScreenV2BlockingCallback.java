/*
 * Collects the V2 home screen body into a shared Kotlin Ref holder, so a synchronous caller can
 * read the result after dispatch returns.
 */
package app.cart;

import com.app.sugarcosmetics.entity.HomeMainResponseBodyV2;

import app.connectivity.ResponseCallback;
import kotlin.jvm.internal.Ref;

public final class GetHomeScreenV2BlockingCallback extends ResponseCallback<HomeMainResponseBodyV2> {
    /**
     * This is owned by GetHomeScreenV2BlockingRequest, which reads element once dispatch finishes.
     * Both hooks overwrite it with the body they receive.
     */
    public final Ref.ObjectRef<HomeMainResponseBodyV2> result;

    public GetHomeScreenV2BlockingCallback(Ref.ObjectRef<HomeMainResponseBodyV2> result, Class<HomeMainResponseBodyV2> clazz) {
        super(clazz);
        this.result = result;
    }

    @Override
    public void onSuccess(HomeMainResponseBodyV2 body) {
        this.result.element = body;
    }

    @Override
    public void onError(HomeMainResponseBodyV2 body) {
        this.result.element = body;
    }
}
