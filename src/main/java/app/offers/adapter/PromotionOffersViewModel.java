/*
 * Exposes the two offers endpoints to the UI. Each repository is created lazily on first use and
 * then reused for the life of the view model. Every load call sends the same fixed OfferRequest
 * and returns a new LiveData, so repeated calls start repeated network requests.
 */
package app.offers.adapter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.new_offer.OfferRequest;
import com.app.sugarcosmetics.entity.new_offer.ResponseDTO;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PromotionOffersViewModel extends ViewModel {

    public final Lazy promotionOffersRepository = LazyKt.lazy(PromotionOffersRepositoryInitializer.INSTANCE);
    public final Lazy promotionOffersV2Repository = LazyKt.lazy(PromotionOffersV2RepositoryInitializer.INSTANCE);

    public final LiveData<ResponseDTO> loadPromotionOffers() {
        return this.getPromotionOffersRepository().request(new OfferRequest(null, 1, null));
    }

    public final LiveData<ResponseDTO> loadPromotionOffersV2() {
        return this.getPromotionOffersV2Repository().request(new OfferRequest(null, 1, null));
    }

    public final PromotionOffersRepository getPromotionOffersRepository() {
        // The cast is needed because the Lazy fields are declared without a type argument.
        return (PromotionOffersRepository) this.promotionOffersRepository.getValue();
    }

    public final PromotionOffersV2Repository getPromotionOffersV2Repository() {
        return (PromotionOffersV2Repository) this.promotionOffersV2Repository.getValue();
    }
}
