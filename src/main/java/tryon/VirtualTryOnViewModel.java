/*
 * Exposes one call that fetches try-on data for a customer id, through a repository created on
 * first use and then reused. Each fetch returns a new LiveData from a new request, so observers of
 * an earlier one see nothing from later fetches.
 */
package tryon;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.Vto.VirtualTryOnData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VirtualTryOnViewModel extends ViewModel {

    public final Lazy repositoryDelegate;
    
    public final VirtualTryOnRepository getRepository() {
        return (VirtualTryOnRepository) repositoryDelegate.getValue();
    }

    public final LiveData<VirtualTryOnData> fetchVirtualTryOn(final String customerid) {
        Intrinsics.checkNotNullParameter(customerid, "customerid");
        return getRepository().request(customerid);
    }

    public VirtualTryOnViewModel() {
        super();
        // Only the factory is stored here. The repository is built on the first getRepository()
        // call, and at most once.
        this.repositoryDelegate = LazyKt.lazy(VirtualTryOnRepositoryFactory.INSTANCE);
    }

    public static final class VirtualTryOnRepositoryFactory extends Lambda<VirtualTryOnRepository> implements Function0<VirtualTryOnRepository> {

        public static final VirtualTryOnRepositoryFactory INSTANCE =
                new VirtualTryOnRepositoryFactory();

        @Override
        public final VirtualTryOnRepository invoke() {
            return new VirtualTryOnRepository();
        }

        public VirtualTryOnRepositoryFactory() {
            super(0);
        }
    }
}
