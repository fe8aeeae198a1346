/*
 * Zero-argument callback that reports a header click by calling the presenter's header-click
 * listener with the current group and story in their public forms. Either argument is null when
 * the presenter holds no group item or no story item.
 */
package peltedor.presenter;

import com.appsamurai.peltedor.Story;
import com.appsamurai.peltedor.StoryGroup;

import peltedor.data.StoryItem;
import peltedor.data.PeltedorGroupItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class HeaderClickAction extends Lambda implements Function0 {
    public final GroupIdsResponse presenter;

    @Override
    public Object invoke() {
        Function2<StoryGroup, Story, Unit> onHeaderClicked = presenter.getOnPeltedorHeaderClicked$peltedor_release();

        PeltedorGroupItem item = presenter.getPeltedorGroupItem$peltedor_release();
        StoryGroup storyGroup = item == null ? null : item.toStoryGroup();

        StoryItem storyItem = presenter.storyItem;
        // storyItem is read when the click fires, so the listener gets whatever item is current
        // then.
        onHeaderClicked.invoke(storyGroup, storyItem != null ? storyItem.toStory() : null);

        return Unit.INSTANCE;
    }

    public HeaderClickAction(GroupIdsResponse presenter) {
        super(0);
        this.presenter = presenter;
    }
}
