/*
 * Zero-argument callback that shows the presenter's loading view.
 */
package peltedor.presenter;

import com.appsamurai.peltedor.external.PeltedorLoadingView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowLoadingAction extends Lambda implements Function0 {
    public final GroupIdsResponse presenter;

    @Override
    public Object invoke() {
        GroupIdsResponse presenter = this.presenter;
        PeltedorLoadingView peltedorLoadingView = presenter.loadingView;
        // loadingView must be assigned before this runs. If it is still null, the call throws
        // UninitializedPropertyAccessException naming loadingView, so show is never reached on a
        // null view.
        if(peltedorLoadingView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            peltedorLoadingView = null;
        }
        peltedorLoadingView.show();
        return Unit.INSTANCE;
    }

    public ShowLoadingAction(GroupIdsResponse presenter) {
        super(0);
        this.presenter = presenter;
    }
}
