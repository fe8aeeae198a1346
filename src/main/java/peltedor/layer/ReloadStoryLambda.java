package peltedor.layer;

/**
 * No-argument callback that reloads the captured story through StoryViewModel.reloadStory, with
 * null optional arguments.
 */
public final class ReloadStoryLambda extends rp.t_2 implements qp.a_2<dp.w_2> {
    public final StoryViewModel viewModel;
    public final StoryEntry story;

    public ReloadStoryLambda(StoryViewModel viewModel, StoryEntry story) {
        super(0);
        this.viewModel = viewModel;
        this.story = story;
    }

    @Override
    public dp.w_2 invoke() {
        StoryViewModel.reloadStory(this.viewModel, this.story, null, null, 6);
        return dp.w_2.a;
    }
}
