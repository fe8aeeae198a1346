/*
 * Bound one-argument function that passes a coordinate pair, with its receiver, to the static
 * GroupIdsResponse.onSwipeUp. StoryGestureLayer gives onSwipeUp the swipe's starting touch point,
 * not its end point.
 */
package peltedor.presenter;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SwipeUpRef extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object p1) {
        Pair<Float, Float> pair = (Pair) p1;
        GroupIdsResponse.onSwipeUp((GroupIdsResponse) receiver, pair);
        return Unit.INSTANCE;
    }

    public SwipeUpRef(Object o) {
        super(1, o, GroupIdsResponse.class, "onSwipeUp", "onSwipeUp(Lkotlin/Pair;)V", 0);
    }
}
