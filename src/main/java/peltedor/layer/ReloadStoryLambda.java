/*
 * Fixes a GroupIdsResponse and a StoryItem at construction, so a story reload can be handed around
 * as a Function0 and run later.
 */
package peltedor.layer;

import kotlin.Unit;
import peltedor.data.StoryItem;
import peltedor.presenter.GroupIdsResponse;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-argument callback that reloads the captured story through GroupIdsResponse.reloadStory, with
 * null optional arguments.
 */
public final class ReloadStoryLambda extends Lambda<Unit> implements Function0<Unit> {
    public final GroupIdsResponse presenter;
    public final StoryItem story;

    public ReloadStoryLambda(GroupIdsResponse presenter, StoryItem story) {
        super(0);
        this.presenter = presenter;
        this.story = story;
    }

    @Override
    public Unit invoke() {
        // The presenter goes in as the first argument of the static helper, and the trailing 6 and
        // the two nulls are passed through unchanged.
        GroupIdsResponse.reloadStory(this.presenter, this.story, null, null, 6);
        return Unit.INSTANCE;
    }
}
