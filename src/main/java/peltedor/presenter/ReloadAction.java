/*
 * Zero-argument callback that asks the presenter it was built with to reload, then returns Unit to
 * meet the Function0 contract.
 */
package peltedor.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReloadAction extends Lambda implements Function0 {
    public final GroupIdsResponse presenter;

    @Override
    public Object invoke() {
        this.presenter.reload();
        return Unit.INSTANCE;
    }

    public ReloadAction(GroupIdsResponse presenter) {
        super(0);
        this.presenter = presenter;
    }
}
