/*
 * Holds references to a coordinator screen with an app bar, a collapsing toolbar, a toolbar and a
 * content binding, plus a ForgetPasswordViewModel and a ForgetPasswordHandler. Subclasses supply
 * the views through the constructor and implement the two setters. This class only stores what it
 * receives.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.auth.viewmodel.ForgetPasswordViewModel;
import handler.ForgetPasswordHandler;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class CollapsingToolbarBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ContentBinding contentLayout;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    public ForgetPasswordViewModel mViewModel;
    public ForgetPasswordHandler mPresenter;

    public CollapsingToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , ContentBinding contentLayout
        , CoordinatorLayout coordinator
        , Toolbar toolbar
        , CollapsingToolbarLayout collapsingToolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.coordinator = coordinator;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
    }

    public abstract void setViewModel(@Nullable ForgetPasswordViewModel ViewModel);

    /**
     * The handler is held in mPresenter, but the setter that fills it is named setHandler.
     */
    public abstract void setHandler(@Nullable ForgetPasswordHandler Presenter);

}
