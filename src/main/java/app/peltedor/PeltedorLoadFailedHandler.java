/*
 * Forwards a load-failure message to the view's current listener, if there is one, and returns
 * Unit.
 */
package app.peltedor;

import com.appsamurai.peltedor.PeltedorListener;
import com.appsamurai.peltedor.PeltedorView;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * ScrollStartedHandler passes an instance as the failure callback of loadStoryGroupsData.
 */
public final class PeltedorLoadFailedHandler extends Lambda implements Function1 {
    public PeltedorLoadFailedHandler(PeltedorView peltedorView) {
        super(1);
        this.peltedorView = peltedorView;
    }

    public final PeltedorView peltedorView;

    public Object invoke(Object message) {
        String errorMessage = (String) message;
        // A null message throws here; the cast before it would already fail on a non-String.
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        PeltedorListener listener = this.peltedorView.getPeltedorListener();
        if (listener != null) {
            listener.peltedorLoadFailed(this.peltedorView, errorMessage);
        }

        return Unit.INSTANCE;
    }

}
