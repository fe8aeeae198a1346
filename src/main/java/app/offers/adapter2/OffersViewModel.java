/*
 * Serves offers to the UI by sending getOffers to one OffersRepository. The lazy field creates
 * that repository on first access and reuses it afterwards, yet each getOffers call still returns
 * a new LiveData.
 */
package app.offers.adapter2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.offers.Offers;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class OffersViewModel extends ViewModel {
    public final Lazy repository = LazyKt.lazy(OffersRepositoryFactory.INSTANCE);

    public final LiveData<Offers> getOffers(String type) {
        return getRepository().request(type);
    }

    public final OffersRepository getRepository() {
        return (OffersRepository) repository.getValue();
    }
}
