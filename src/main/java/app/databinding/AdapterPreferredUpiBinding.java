/*
 * Gives typed access to the views of the adapter_preferred_upi layout and to the PaymentViewModel
 * bound to it. The two static inflate methods inflate that layout through the data binding library
 * and return the binding object. Callers then read the view fields directly. Each view field is
 * final and set once in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

import app.payment.PaymentViewModel;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class AdapterPreferredUpiBinding extends ViewDataBinding {
    // views
    @NonNull
    public final View containerHeader;
    @NonNull
    public final ExpandableLayout expandableLayout;
    @NonNull
    public final ImageView imageViewNext;
    @NonNull
    public final ImageView imageViewPreferred;
    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout mainLayoutSaveCard;
    @NonNull
    public final RecyclerView methodsList;
    @NonNull
    public final TextView textViewMethods;
    @NonNull
    public final TextView textViewMethodsBelowCard;
    // variables
    public PaymentViewModel viewModel;

    /**
     * Takes every view already found in the inflated layout. The first three arguments go to
     * ViewDataBinding, where _localFieldCount is the number of observable slots the concrete
     * binding tracks.
     */
    public AdapterPreferredUpiBinding(Object _bindingComponent, View _root, int _localFieldCount, View containerHeader, ExpandableLayout expandableLayout, ImageView imageViewNext, ImageView imageViewPreferred, View divider, ConstraintLayout mainLayoutSaveCard, RecyclerView methodsList, TextView textViewMethods, TextView textViewMethodsBelowCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerHeader = containerHeader;
        this.expandableLayout = expandableLayout;
        this.imageViewNext = imageViewNext;
        this.imageViewPreferred = imageViewPreferred;
        this.divider = divider;
        this.mainLayoutSaveCard = mainLayoutSaveCard;
        this.methodsList = methodsList;
        this.textViewMethods = textViewMethods;
        this.textViewMethodsBelowCard = textViewMethodsBelowCard;
    }

    @NonNull
    public static AdapterPreferredUpiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component held by DataBindingUtil, so callers that have no component
        // of their own can use the shorter form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterPreferredUpiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows the LayoutInflater rule. With false, root only supplies layout
        // parameters, and the caller must add the returned root view itself.
        return ViewDataBinding.<AdapterPreferredUpiBinding>inflateInternal(inflater, R.layout.adapter_preferred_upi
                , root, attachToRoot, component);
    }

    /**
     * The body comes from the concrete subclass. The parameter may be null, as the annotation
     * allows.
     */
    public abstract void setViewModel(@Nullable PaymentViewModel viewModel);
}
