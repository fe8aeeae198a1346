/*
 * Supplies the zero-argument factory that a lazy delegate runs once to create the
 * DeleteAddressRequest used for removing addresses. Each invoke builds a new request.
 */
package address.viewmodel;

import app.address.DeleteAddressRequest;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class AddressWriterInitializer extends Lambda<DeleteAddressRequest> implements Function0<DeleteAddressRequest> {
    public static final AddressWriterInitializer INSTANCE = new AddressWriterInitializer();

    public AddressWriterInitializer() {
        super(0);
    }

    @Override
    public final DeleteAddressRequest invoke() {
        return new DeleteAddressRequest();
    }
}
