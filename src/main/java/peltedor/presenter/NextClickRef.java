/*
 * Bound one-argument function that forwards a Boolean flag to onNextClick on its receiver, which
 * must be a GroupIdsResponse. A null argument fails on unboxing.
 */
package peltedor.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class NextClickRef extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object p1) {
        boolean byUser = (Boolean) p1;
        ((GroupIdsResponse) this.receiver).onNextClick(byUser);

        return Unit.INSTANCE;
    }

    public NextClickRef(Object o) {
        super(1, o, GroupIdsResponse.class, "onNextClick", "onNextClick(Z)V", 0);
    }
}
