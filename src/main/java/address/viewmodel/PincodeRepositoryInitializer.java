/*
 * Supplies the zero-argument factory that the checkout view model's lazy delegate runs once to
 * create the PincodeDetailRepository used for pincode lookups. Each invoke builds a new
 * repository.
 */
package address.viewmodel;

import com.app.sugarcosmetics.addresscreen.repository.PincodeDetailRepository;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class PincodeRepositoryInitializer extends Lambda<PincodeDetailRepository> implements Function0<PincodeDetailRepository> {
    public static final PincodeRepositoryInitializer INSTANCE = new PincodeRepositoryInitializer();

    public PincodeRepositoryInitializer() {
        super(0);
    }

    @Override
    public final PincodeDetailRepository invoke() {
        return new PincodeDetailRepository();
    }
}
