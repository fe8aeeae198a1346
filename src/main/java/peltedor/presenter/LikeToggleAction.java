/*
 * Three-argument callback that records a like or unlike. A true flag maps to PeltedorEvent.Liked
 * and false maps to Unliked, and the event goes through the presenter's tracker with the given
 * group and story item.
 */
package peltedor.presenter;

import com.appsamurai.peltedor.analytics.PeltedorEvent;
import peltedor.data.PeltedorTracker;
import peltedor.data.StoryItem;
import peltedor.data.PeltedorGroupItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class LikeToggleAction extends Lambda implements Function3 {
    public final GroupIdsResponse presenter;

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // Unboxing means a null flag throws NullPointerException.
        boolean liked = (Boolean) p1;
        PeltedorGroupItem groupItem = (PeltedorGroupItem) p2;
        StoryItem storyItem = (StoryItem) p3;

        PeltedorTracker.trackEvent(presenter.tracker, liked ? PeltedorEvent.Liked : PeltedorEvent.Unliked, groupItem, storyItem, null, null, null, null, null, 248);

        return Unit.INSTANCE;
    }

    public LikeToggleAction(GroupIdsResponse presenter) {
        super(3);
        this.presenter = presenter;
    }
}
