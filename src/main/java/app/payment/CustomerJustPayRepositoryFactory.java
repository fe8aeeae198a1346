/*
 * Creates a fresh GetJustPayVpaRequest each time invoke runs. PaymentViewModel passes INSTANCE to
 * lazy, so the request object is built once, on first use.
 */
package app.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CustomerJustPayRepositoryFactory extends Lambda<GetJustPayVpaRequest> implements Function0<GetJustPayVpaRequest> {
    public static final CustomerJustPayRepositoryFactory INSTANCE = new CustomerJustPayRepositoryFactory();
    
    public CustomerJustPayRepositoryFactory() {
        super(0);
    }
    
    @Override
    @org.jetbrains.annotations.NotNull()
    public final GetJustPayVpaRequest invoke() {
        return new GetJustPayVpaRequest();
    }
}
