/*
 * Callback that takes an Integer index and asks the captured GroupIdsResponse to select the story
 * at that index in the captured group, passing Boolean.TRUE as the third argument, then returns
 * Unit.INSTANCE.
 */
package peltedor.layer;

import kotlin.Unit;
import peltedor.data.PeltedorGroupItem;
import peltedor.presenter.GroupIdsResponse;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemSelectLambda extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final GroupIdsResponse presenter;
    public final PeltedorGroupItem group;

    public ItemSelectLambda(GroupIdsResponse presenter, PeltedorGroupItem group) {
        super(1);
        this.presenter = presenter;
        this.group = group;
    }

    @Override
    public Unit invoke(Integer num) {
        // Unboxing throws NullPointerException if the callback is invoked with null.
        int index = num.intValue();
        this.presenter.selectStory(this.group, index, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
