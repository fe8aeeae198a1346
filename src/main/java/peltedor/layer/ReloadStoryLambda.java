package peltedor.layer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-argument callback that reloads the captured story through StoryViewModel.reloadStory, with
 * null optional arguments.
 */
public final class ReloadStoryLambda extends Lambda implements Function0<Unit> {
    public final StoryViewModel viewModel;
    public final StoryEntry story;

    public ReloadStoryLambda(StoryViewModel viewModel, StoryEntry story) {
        super(0);
        this.viewModel = viewModel;
        this.story = story;
    }

    @Override
    public Unit invoke() {
        StoryViewModel.reloadStory(this.viewModel, this.story, null, null, 6);
        return Unit.INSTANCE;
    }
}
