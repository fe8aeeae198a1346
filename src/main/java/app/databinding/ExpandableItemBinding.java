/*
 * Binds an item layout of nine view slots, the root plus eight views found by id, to a
 * PaymentViewModel. The constructor looks the views up, passes them to the superclass and marks
 * the binding dirty. executeBindings then only clears the flags, because no view property reads
 * the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

import app.payment.PaymentViewModel;
import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Item binding whose bound variable is a PaymentViewModel. It binds no expressions, so the only work
 * done is view lookup and dirty-flag bookkeeping.
 */
public class ExpandableItemBinding extends AdapterPreferredUpiBinding {

    public static final IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids start at
     * 1 and the array size given to mapBindings is 9.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.container_header, 1);
        viewsWithIds.put(R.id.image_view, 2);
        viewsWithIds.put(R.id.imageView25, 3);
        viewsWithIds.put(R.id.textview_methods_below, 4);
        viewsWithIds.put(R.id.imageView26, 5);
        viewsWithIds.put(R.id.divider, 6);
        viewsWithIds.put(R.id.recyclerview_upi, 7);
        viewsWithIds.put(R.id.invisibleView, 8);
    }

    public ExpandableItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, includes, viewsWithIds));
    }


    public ExpandableItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (View) bindings[1]
                , (ExpandableLayout) bindings[6]
                , (ImageView) bindings[2]
                , (ImageView) bindings[5]
                , (View) bindings[8]
                , (ConstraintLayout) bindings[0]
                , (RecyclerView) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        // Clears the tag that mapBindings used to find the root, then setRootTag attaches this
        // binding to that view.
        this.mainLayoutSaveCard.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(PaymentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {

        // Any nonzero value makes hasPendingBindings return true. The value 2 set here is reset to
        // 0 by the next executeBindings.
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Flag for the dirty flags
     */
    public long mDirtyFlags = -1;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only the viewModel id. A value of the wrong type fails the cast with
        // ClassCastException, and any other id changes nothing and returns false.
        if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            setViewModel((PaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
