/*
 * Holds final references to the available-coupons layout's views: a background view, left and
 * right guidelines, the label, a progress bar and the coupons RecyclerView.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CouponsBaseBinding extends ViewDataBinding {
    public final View background;
    public final Guideline guidelineLeft;
    public final Guideline guidelineRight;
    public final TextView labelAvailableCoupons;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerAvailableCoupons;
    /**
     * Only stores the views. The superclass keeps the binding component, root and observed-field
     * count.
     */
    public CouponsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View background, Guideline guidelineLeft, Guideline guidelineRight
        , TextView labelAvailableCoupons, ProgressBar progressBar
        , RecyclerView recyclerAvailableCoupons) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.labelAvailableCoupons = labelAvailableCoupons;
        this.progressBar = progressBar;
        this.recyclerAvailableCoupons = recyclerAvailableCoupons;
    }

}
