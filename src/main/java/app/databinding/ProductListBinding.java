/*
 * Abstract binding for a product list screen. It holds the screen's eight views as final fields,
 * which a subclass passes in a fixed order through the constructor. It declares no variables and
 * contains no binding logic.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class ProductListBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @androidx.annotation.NonNull
    public final android.view.View separator;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineLeft;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineRight;
    @androidx.annotation.NonNull
    public final com.app.sugarcosmetics.sugar_customs.SugarNestedScrollView scrollView;
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar progressBar;
    @androidx.annotation.NonNull
    public final com.app.sugarcosmetics.sugar_customs.SugarRecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * A subclass must pass the views in this order. ProductListBindingImpl, for example, passes
     * bindings[1] as appBar and bindings[0] as rootLayout.
     */
    public ProductListBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , android.view.View separator
        , androidx.constraintlayout.widget.Guideline guidelineLeft
        , androidx.constraintlayout.widget.Guideline guidelineRight
        , com.app.sugarcosmetics.sugar_customs.SugarNestedScrollView scrollView
        , android.widget.ProgressBar progressBar
        , com.app.sugarcosmetics.sugar_customs.SugarRecyclerView recyclerView
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    ) {
        // Passes the local field count to ViewDataBinding before storing the views. This subclass
        // uses a count of 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.separator = separator;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }

}
