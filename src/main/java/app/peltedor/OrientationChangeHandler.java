package app.peltedor;

import com.appsamurai.peltedor.PeltedorView;

import dp.w_2;

import peltedor.data.v0_2;

import qp.p_2;

import rp.r_2;
import rp.t_2;

/**
 * Set as the group-selected handler by PeltedorDataHandler. Only the position is used; the group
 * item is not read.
 */
public final class OrientationChangeHandler extends t_2 implements p_2 {
    public final PeltedorView peltedorView;


    public Object invoke(Object groupItem, Object position) {
        v0_2 item = (v0_2) groupItem;
        int index = ((Number) position).intValue();
        r_2.g(item, "$noName_0");
        PeltedorView.u(this.peltedorView);
        // 1 is the portrait orientation
        if (peltedorView.getContext().getResources().getConfiguration().orientation == 1) {
            // In any other orientation only the PeltedorView.u call above takes effect.
            if (!PeltedorView.q(this.peltedorView)) {
                PeltedorView.c(this.peltedorView, index, null, null, 6);
            }
        }

        return w_2.a;
    }

    public OrientationChangeHandler(PeltedorView peltedorView) {
        super(2);
        this.peltedorView = peltedorView;
    }

}
