/*
 * Returns a new OffersRepository on each invoke. The shared INSTANCE is the initializer for
 * OffersViewModel's lazy repository field.
 */
package app.offers.adapter2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OffersRepositoryFactory extends Lambda<OffersRepository> implements Function0<OffersRepository> {
    public static final OffersRepositoryFactory INSTANCE = new OffersRepositoryFactory();

    public OffersRepositoryFactory() {
        // Passes arity 0 to the Kotlin Lambda base, matching Function0.
        super(0);
    }

    @Override
    public final OffersRepository invoke() {
        return new OffersRepository();
    }
}
