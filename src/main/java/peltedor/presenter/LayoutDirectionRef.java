/*
 * Bound zero-argument function that reports whether its receiver View lays out left to right, by
 * calling ViewUtils.isLayoutDirectionLtr. The receiver given to the constructor must be a View, or
 * invoke fails with ClassCastException.
 */
package peltedor.presenter;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import util.ViewUtils;

public final class LayoutDirectionRef extends FunctionReferenceImpl implements Function0 {
    @Override
    public Object invoke() {
        return ViewUtils.isLayoutDirectionLtr((View) receiver);
    }

    public LayoutDirectionRef(Object o) {
        super(0, o, ViewUtils.class, "isLayoutDirectionLtr", "isLayoutDirectionLtr(Landroid/view/View;)Z", 1);
    }
}
