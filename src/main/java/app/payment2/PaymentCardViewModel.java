/*
 * Exposes card fetching and card deletion to the UI. Each is backed by a repository object that is
 * created on first use and then reused for the life of this view model. fetchCard and deleteCard
 * pass the request straight to the matching repository and return the live data it produces, which
 * callers observe. The two factory classes are stateless singletons that serve as the lazy
 * initializers.
 */
package app.payment2;

import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.razorpay.DeleteCardResponse;
import com.app.sugarcosmetics.entity.razorpay.FetchCardMainResponse;
import com.app.sugarcosmetics.entity.razorpay.FetchCardRequest;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PaymentCardViewModel extends ViewModel {
    /**
     * Kotlin's lazy without a mode argument is synchronized, so concurrent first access still
     * builds only one repository.
     */
    public final Lazy fetchCardRepositoryLazy = LazyKt.lazy(FetchCardRepositoryFactory.INSTANCE);
    public final Lazy deleteCardRepositoryLazy = LazyKt.lazy(DeleteCardRepositoryFactory.INSTANCE);

    public final SugarNetworkLiveData<FetchCardMainResponse> fetchCard(FetchCardRequest promotionRequestBody) {
        return getFetchCardRepository().request(promotionRequestBody);
    }

    /**
     * Each call starts a new request and returns a new live data object, so observers of an
     * earlier call see nothing from this one.
     */
    public final SugarNetworkLiveData<DeleteCardResponse> deleteCard(FetchCardRequest promotionRequestBody) {
        return getDeleteCardRepository().request(promotionRequestBody);
    }

    public final CardFetchRequest getFetchCardRepository() {
        return (CardFetchRequest) fetchCardRepositoryLazy.getValue();
    }

    public final DeleteCardRepository getDeleteCardRepository() {
        return (DeleteCardRepository) deleteCardRepositoryLazy.getValue();
    }

    public static final class FetchCardRepositoryFactory extends Lambda<CardFetchRequest> implements Function0<CardFetchRequest> {
        public static final FetchCardRepositoryFactory INSTANCE = new FetchCardRepositoryFactory();

        public FetchCardRepositoryFactory() {
            super(0);
        }

        @Override
        public final CardFetchRequest invoke() {
            return new CardFetchRequest();
        }
    }

    public static final class DeleteCardRepositoryFactory extends Lambda<DeleteCardRepository> implements Function0<DeleteCardRepository> {
        public static final DeleteCardRepositoryFactory INSTANCE = new DeleteCardRepositoryFactory();

        public DeleteCardRepositoryFactory() {
            super(0);
        }

        @Override
        public final DeleteCardRepository invoke() {
            return new DeleteCardRepository();
        }
    }
}
