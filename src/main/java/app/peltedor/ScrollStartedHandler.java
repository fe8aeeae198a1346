package app.peltedor;

import com.appsamurai.peltedor.PeltedorView;

import dp.w_2;

import qp.a_2;
import qp.l_2;

import rp.r_2;
import rp.t_2;

/**
 * Set as the scroll-started handler by PeltedorDataHandler.
 */
public final class ScrollStartedHandler extends t_2 implements l_2 {
    public final PeltedorView peltedorView;

    public Object invoke(Object callback) {
        a_2 onLoadFailed = (a_2) callback;
        r_2.g(onLoadFailed, "onMomentsDataLoadFailed");
        // Each call builds fresh loaded and failed handlers and passes them on with the given
        // failure callback.
        PeltedorView.j(this.peltedorView).m(false, new PeltedorLoadedHandler(this.peltedorView), new PeltedorLoadFailedHandler(this.peltedorView), onLoadFailed);
        return w_2.a;
    }

    public ScrollStartedHandler(PeltedorView peltedorView) {
        super(1);
        this.peltedorView = peltedorView;
    }

}
