package peltedor.layer;

import kotlin.Unit;
import peltedor.data.StoryItem;
import peltedor.presenter.GroupIdsResponse;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-argument callback that reloads the captured story through StoryViewModel.reloadStory, with
 * null optional arguments.
 */
public final class ReloadStoryLambda extends Lambda<Unit> implements Function0<Unit> {
    public final GroupIdsResponse viewModel;
    public final StoryItem story;

    public ReloadStoryLambda(GroupIdsResponse viewModel, StoryItem story) {
        super(0);
        this.viewModel = viewModel;
        this.story = story;
    }

    @Override
    public Unit invoke() {
        GroupIdsResponse.reloadStory(this.viewModel, this.story, null, null, 6);
        return Unit.INSTANCE;
    }
}
