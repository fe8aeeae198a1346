/*
 * Bound zero-argument function that calls the static GroupIdsResponse.onItemCompleted with its
 * receiver as the presenter, so the receiver must be a GroupIdsResponse instance.
 */
package peltedor.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class OnItemCompletedRef extends FunctionReferenceImpl implements Function0 {
    @Override
    public Object invoke() {
        GroupIdsResponse.onItemCompleted((GroupIdsResponse) receiver);
        return Unit.INSTANCE;
    }

    public OnItemCompletedRef(Object o) {
        super(0, o, GroupIdsResponse.class, "onItemCompleted", "onItemCompleted()V", 0);
    }
}
