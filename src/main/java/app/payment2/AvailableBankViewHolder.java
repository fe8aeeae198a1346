/*
 * Wraps a binding for a bank row, using its root as itemView, and also holds an optional
 * validator.
 */
package app.payment2;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AdapterAvailableBinding;

public final class AvailableBankViewHolder extends RecyclerView.ViewHolder {
    public final AdapterAvailableBinding binding;

    /**
     * Nothing here creates it; getValidator returns null until a caller passes one to
     * setValidator.
     */
    public br.com.ilhasoft.support.validation.Validator validator;

    public AvailableBankViewHolder(AdapterAvailableBinding adapterAvailableBinding) {
        super(adapterAvailableBinding.getRoot());
        binding = adapterAvailableBinding;
    }

    public final AdapterAvailableBinding getBinding() {
        return binding;
    }

    public final br.com.ilhasoft.support.validation.Validator getValidator() {
        return validator;
    }

    public final void setValidator(br.com.ilhasoft.support.validation.Validator validator) {
        this.validator = validator;
    }
}
