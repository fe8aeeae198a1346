/*
 * Produces a fresh AddJustPayVpaRequest per invoke. The view model caches the first instance
 * through lazy and reuses it for every later fetchJustPayVpa call.
 */
package app.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class JustPayVpaRepositoryFactory extends Lambda<AddJustPayVpaRequest> implements Function0<AddJustPayVpaRequest> {
    public static final JustPayVpaRepositoryFactory INSTANCE = new JustPayVpaRepositoryFactory();
    
    public JustPayVpaRepositoryFactory() {
        super(0);
    }
    
    @Override
    @org.jetbrains.annotations.NotNull()
    public final AddJustPayVpaRequest invoke() {
        return new AddJustPayVpaRequest();
    }
}
