/*
 * Bound zero-argument function that calls onPreviousClick on its receiver, which must be a
 * GroupIdsResponse, and returns Unit.
 */
package peltedor.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PreviousClickRef extends FunctionReferenceImpl implements Function0 {
    @Override
    public Object invoke() {
        ((GroupIdsResponse) this.receiver).onPreviousClick();

        return Unit.INSTANCE;
    }

    public PreviousClickRef(Object o) {
        super(0, o, GroupIdsResponse.class, "onPreviousClick", "onPreviousClick()V", 0);
    }
}
