package address.viewmodel;

import com.app.sugarcosmetics.addresscreen.repository.PincodeDetailRepository;

import runtime.Lambda;

import function.Factory;

/**
 * Factory for the pincode lookup delegate. Each invoke builds a new PincodeDetailRepository
 * instance.
 */
public final class PincodeRepositoryInitializer extends Lambda<PincodeDetailRepository> implements Factory<PincodeDetailRepository> {
    public static final PincodeRepositoryInitializer INSTANCE = new PincodeRepositoryInitializer();

    public PincodeRepositoryInitializer() {
        // Arity 0, because invoke takes no arguments.
        super(0);
    }

    @Override
    public final PincodeDetailRepository invoke() {
        return new PincodeDetailRepository();
    }
}
