package peltedor.layer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Index callback that selects that story within the captured group, passing TRUE as the third
 * argument.
 */
public final class ItemSelectLambda extends Lambda implements Function1<Integer, Unit> {
    public final StoryViewModel viewModel;
    public final StoryGroupEntry group;

    public ItemSelectLambda(StoryViewModel viewModel, StoryGroupEntry group) {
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
