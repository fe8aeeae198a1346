/*
 * Maps the CVV dialog layout's views into the fields of CvvBinding and puts validation rules on
 * the CVV text field. The binding has no variables. invalidateAll() sets bit 0x1, which is the
 * only bit. When that bit is set, executeBindings() installs an empty-field rule, a maximum-length
 * rule with 4 and a minimum-length rule with 3, taking each error message from the string
 * resources. The constructor runs invalidateAll(), so the rules are put on the field in the first
 * binding pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.sugarcosmetics.R;
import validation.BasicValidators;

public class CvvBindingImpl extends CvvBinding   {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        viewsWithIds.put(R.id.close, 2);
        viewsWithIds.put(R.id.constraintLayout, 3);
        viewsWithIds.put(R.id.textinput_cvv, 4);
        viewsWithIds.put(R.id.button_continue_save_card, 5);
        viewsWithIds.put(R.id.image_view_card_network, 6);
        viewsWithIds.put(R.id.tv_card_last4digit_dialog_cvv, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    public long dirtyFlags = -1L;
    public CvvBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root, the tagged edit text and the six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    public CvvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the CvvBinding constructor. For example, bindings[5]
        // becomes the save-card button and bindings[1] becomes the edit text.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
        );
        // Only the two views found by tag have their tags cleared. Views looked up by id keep
        // theirs.
        this.editText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0b1L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object _lifeCycleOwner, int state) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copies and clears under the lock, so a bit set during executeBindings() survives for the next
            // pass.
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {

            // The maximum and minimum rules share the same error message, so both length failures
            // show one text. Their bounds are 4 and 3.
            BasicValidators.applyEmptyRule(this.editText, true, this.editText.getResources().getString(R.string.title_cvv_is_empty_error), false);
            BasicValidators.applyMaxLengthRule(this.editText, (int)4, this.editText.getResources().getString(R.string.title_cvv_should_valid_error), false);
            BasicValidators.applyMinLengthRule(this.editText, 3, this.editText.getResources().getString(R.string.title_cvv_should_valid_error), false);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, because this layout declares no variables.
        return false;
    }
}
