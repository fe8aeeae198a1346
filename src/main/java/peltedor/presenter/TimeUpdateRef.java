/*
 * Bound two-argument function that forwards two Long values to the static
 * GroupIdsResponse.onItemTimeUpdated, with its receiver as the presenter. The values stay boxed,
 * so nulls pass through without unboxing.
 */
package peltedor.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class TimeUpdateRef extends FunctionReferenceImpl implements Function2 {
    @Override
    public Object invoke(Object p1, Object p2) {
        Long elapsed = (Long) p1;
        Long total = (Long) p2;

        GroupIdsResponse.onItemTimeUpdated((GroupIdsResponse) receiver, elapsed, total);

        return Unit.INSTANCE;
    }

    public TimeUpdateRef(Object o) {
        super(2, o, GroupIdsResponse.class, "onItemTimeUpdated", "onItemTimeUpdated(Ljava/lang/Long;Ljava/lang/Long;)V", 0);
    }
}
