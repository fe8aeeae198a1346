package app.peltedor;

import android.content.res.Configuration;

import com.appsamurai.peltedor.PeltedorView;

import kotlin.Unit;

import peltedor.data.PeltedorGroupItem;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Set as the group-selected handler by PeltedorDataHandler. Only the position is used; the group
 * item is not read.
 */
public final class OrientationChangeHandler extends Lambda implements Function2 {
    public final PeltedorView peltedorView;


    public Object invoke(Object groupItem, Object position) {
        PeltedorGroupItem item = (PeltedorGroupItem) groupItem;
        int index = ((Number) position).intValue();
        Intrinsics.checkNotNullParameter(item, "$noName_0");
        PeltedorView.u(this.peltedorView);
        if (peltedorView.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In any other orientation only the PeltedorView.u call above takes effect.
            if (!PeltedorView.q(this.peltedorView)) {
                PeltedorView.c(this.peltedorView, index, null, null, 6);
            }
        }

        return Unit.INSTANCE;
    }

    public OrientationChangeHandler(PeltedorView peltedorView) {
        super(2);
        this.peltedorView = peltedorView;
    }

}
