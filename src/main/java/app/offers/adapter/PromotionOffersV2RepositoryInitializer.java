/*
 * Factory for a Kotlin lazy delegate that builds a new PromotionOffersV2Repository on each invoke;
 * the lazy holder calls it once, on first access.
 */
package app.offers.adapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PromotionOffersV2RepositoryInitializer extends Lambda<PromotionOffersV2Repository> implements Function0<PromotionOffersV2Repository> {
    public static final PromotionOffersV2RepositoryInitializer INSTANCE = new PromotionOffersV2RepositoryInitializer();

    public PromotionOffersV2RepositoryInitializer() {
        super(0);
    }

    @Override
    public final PromotionOffersV2Repository invoke() {
        return new PromotionOffersV2Repository();
    }
}
