/*
 * Zero-argument callback for a failed load: it records PeltedorEvent.LoadFailed for the
 * presenter's current group and story item, then asks the presenter to reload.
 */
package peltedor.presenter;

import com.appsamurai.peltedor.analytics.PeltedorEvent;
import peltedor.data.PeltedorTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadFailedAction extends Lambda implements Function0 {
    public final GroupIdsResponse presenter;

    @Override
    public Object invoke() {
        GroupIdsResponse presenter = this.presenter;
        // The event is sent before reload runs, so it carries the group and story item read before
        // any reload work.
        PeltedorTracker.trackEvent(presenter.tracker, PeltedorEvent.LoadFailed, presenter.getPeltedorGroupItem$peltedor_release(), presenter.storyItem, null, null, null, null, null, 248);
        presenter.reload();
        return Unit.INSTANCE;
    }

    public LoadFailedAction(GroupIdsResponse presenter) {
        super(0);
        this.presenter = presenter;
    }
}
