package peltedor.layer;

/**
 * Index callback that selects that story within the captured group, passing TRUE as the third
 * argument.
 */
public final class ItemSelectLambda extends rp.t_2 implements qp.l_2<Integer, dp.w_2> {
    public final StoryViewModel viewModel;
    public final StoryGroupEntry group;

    public ItemSelectLambda(StoryViewModel viewModel, StoryGroupEntry group) {
        super(1);
        this.viewModel = viewModel;
        this.group = group;
    }

    @Override
    public dp.w_2 invoke(Integer num) {
        int intValue = num.intValue();
        this.viewModel.selectStory(this.group, intValue, Boolean.TRUE);
        return dp.w_2.a;
    }
}
