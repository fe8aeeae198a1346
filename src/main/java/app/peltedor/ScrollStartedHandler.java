/*
 * When invoked, it asks the object from PeltedorView.j to load story group data, wiring success
 * and failure to new handlers bound to the same view.
 */
package app.peltedor;

import com.appsamurai.peltedor.PeltedorView;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Set as the scroll-started handler by PeltedorDataHandler.
 */
public final class ScrollStartedHandler extends Lambda implements Function1 {
    public final PeltedorView peltedorView;

    public Object invoke(Object callback) {
        Function0 onLoadFailed = (Function0) callback;
        Intrinsics.checkNotNullParameter(onLoadFailed, "onMomentsDataLoadFailed");
        // The first argument is the literal false, and the received Function0 is passed through
        // untouched as the last argument.
        PeltedorView.j(this.peltedorView).loadStoryGroupsData(false, new PeltedorLoadedHandler(this.peltedorView), new PeltedorLoadFailedHandler(this.peltedorView), onLoadFailed);
        return Unit.INSTANCE;
    }

    public ScrollStartedHandler(PeltedorView peltedorView) {
        super(1);
        this.peltedorView = peltedorView;
    }

}
