/*
 * A ViewModel that issues Branch lookups through one repository created lazily on first use.
 * getBranchData sends a new request on each call and returns that request's own LiveData.
 */
package app.branch;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.branch_api.BranchResponse;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BranchViewModel extends ViewModel {

    /**
     * Kotlin's lazy with a factory object builds the repository once per ViewModel, the first time
     * getService reads it.
     */
    public final Lazy serviceLazy = LazyKt.lazy(ServiceFactory.INSTANCE);

    public final BranchNetworkRepository getService() {
        return (BranchNetworkRepository) serviceLazy.getValue();
    }

    public final LiveData<BranchResponse> getBranchData(Map<String, String> request){
        return this.getService().request(request);
    }

    // Creates the repository on first access of the lazy field.
    public static final class ServiceFactory extends Lambda<BranchNetworkRepository> implements Function0<BranchNetworkRepository> {
        public static final ServiceFactory INSTANCE = new ServiceFactory();
        public ServiceFactory() {
            // The argument 0 is the lambda's arity, because invoke takes no parameters.
            super(0);
        }

        @Override
        public final BranchNetworkRepository invoke() {
            return new BranchNetworkRepository();
        }

    }
}
