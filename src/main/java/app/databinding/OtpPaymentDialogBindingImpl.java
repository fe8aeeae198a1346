/*
 * Maps the OTP dialog's eleven views into the fields of OtpPaymentDialogBinding and attaches
 * validation to the OTP field. The constructor casts each bindings slot into the superclass field,
 * clears tags on the two tagged views and calls invalidateAll(). invalidateAll() sets the single
 * dirty bit. executeBindings() then adds an empty-field rule, a maximum-length rule with 6, a
 * minimum-length rule with 4 and a named rule, all on otpEditText. Because setVariable() accepts
 * no ids and onFieldChange() observes nothing, only invalidateAll() can cause those rules to be
 * applied again.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;
import validation.NamedRuleValidator;
import validation.BasicValidators;

/**
 * Installs the OTP validators once per invalidateAll() and binds no variables.
 */
public class OtpPaymentDialogBindingImpl extends OtpPaymentDialogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        viewsWithIds.put(R.id.text_view_count, 2);
        viewsWithIds.put(R.id.text_code_sent, 3);
        viewsWithIds.put(R.id.textview_resend_now, 4);
        viewsWithIds.put(R.id.textinput_phone_number, 5);
        viewsWithIds.put(R.id.textview_invalid, 6);
        viewsWithIds.put(R.id.textView7, 7);
        viewsWithIds.put(R.id.textView_fullName, 8);
        viewsWithIds.put(R.id.btn_submit, 9);
        viewsWithIds.put(R.id.btn_cross, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    public long dirtyFlags = -1L;
    public OtpPaymentDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the two tagged views plus the nine views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    public OtpPaymentDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. For example, bindings[10] is the close icon,
        // bindings[9] is the submit button and bindings[5] is the input layout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.Button) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
        );
        // Only the two tagged views have their tags cleared.
        this.otpEditText.setTag(null);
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
            // 0x1 is the only bit used, and everything in executeBindings() depends on it.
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
            // Copies and clears under the lock, so a bit set during executeBindings() is kept.
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {

            // The maximum and minimum rules share one error message, with bounds of 6 and 4. The
            // empty rule has its own message.
            BasicValidators.applyEmptyRule(this.otpEditText, true, this.otpEditText.getResources().getString(R.string.title_otp_is_empty_error), false);
            BasicValidators.applyMaxLengthRule(this.otpEditText, (int)6, this.otpEditText.getResources().getString(R.string.title_otp_should_valid_error), false);
            BasicValidators.applyMinLengthRule(this.otpEditText, 4, this.otpEditText.getResources().getString(R.string.title_otp_should_valid_error), false);
            // Applied after the three basic rules, with null passed for both middle arguments.
            NamedRuleValidator.applyNamedRule(this.otpEditText, null, null, true);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, because this layout declares no variables.
        return false;
    }
}
