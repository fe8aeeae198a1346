package app.peltedor;

import com.appsamurai.peltedor.PeltedorListener;
import com.appsamurai.peltedor.PeltedorView;

import dp.w_2;

import qp.l_2;

import rp.r_2;
import rp.t_2;

/**
 * Same as PeltedorLoadFailedHandler: the error text goes to the listener when one is set and is
 * dropped otherwise.
 */
public final class PeltedorErrorHandler extends t_2 implements l_2 {
    public PeltedorErrorHandler(PeltedorView peltedorView) {
        super(1);
        this.peltedorView = peltedorView;
    }

    public final PeltedorView peltedorView;

    public Object invoke(Object message) {
        String errorMessage = (String) message;
        r_2.g(errorMessage, "errorMessage");
        PeltedorListener listener = this.peltedorView.getPeltedorListener();
        if (listener != null) {
            listener.peltedorLoadFailed(this.peltedorView, errorMessage);
        }

        return w_2.a;
    }

}
