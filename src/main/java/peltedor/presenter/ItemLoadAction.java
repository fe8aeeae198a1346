/*
 * Zero-argument callback that starts tracking of the presenter's current group and story item
 * through its tracker. It passes an ItemLoadResultAction built from the same presenter and the
 * supplied ItemCallback, through which the tracker can report back.
 */
package peltedor.presenter;

import peltedor.data.PeltedorTracker;
import peltedor.data.PeltedorGroupItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ui.ItemCallback;

public final class ItemLoadAction extends Lambda implements Function0 {
    public final GroupIdsResponse presenter;
    public final ItemCallback callback;

    @Override
    public Object invoke() {
        GroupIdsResponse presenter = this.presenter;
        PeltedorTracker tracker = presenter.tracker;
        PeltedorGroupItem item = presenter.getPeltedorGroupItem$peltedor_release();
        GroupIdsResponse presenter2 = this.presenter;
        // Both items are read when invoke runs, not when the action is built.
        tracker.trackWithCallback(item, presenter2.storyItem, new ItemLoadResultAction(presenter2, callback));
        return Unit.INSTANCE;
    }

    public ItemLoadAction(GroupIdsResponse presenter, ItemCallback callback) {
        super(0);
        this.presenter = presenter;
        this.callback = callback;
    }
}
