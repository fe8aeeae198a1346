package peltedor.layer;

import kotlin.Unit;
import peltedor.data.PeltedorGroupItem;
import peltedor.presenter.GroupIdsResponse;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Index callback that selects that story within the captured group, passing TRUE as the third
 * argument.
 */
public final class ItemSelectLambda extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final GroupIdsResponse viewModel;
    public final PeltedorGroupItem group;

    public ItemSelectLambda(GroupIdsResponse viewModel, PeltedorGroupItem group) {
        super(1);
        this.viewModel = viewModel;
        this.group = group;
    }

    @Override
    public Unit invoke(Integer num) {
        int intValue = num.intValue();
        this.viewModel.selectStory(this.group, intValue, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
