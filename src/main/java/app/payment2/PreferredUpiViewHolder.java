/*
 * Keeps a binding for a preferred UPI row, uses its root view as itemView, and exposes the binding
 * through getBinding so binders can reach child views.
 */
package app.payment2;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AdapterPreferredUpiBinding;

public final class PreferredUpiViewHolder extends RecyclerView.ViewHolder {
    public final AdapterPreferredUpiBinding binding;

    public PreferredUpiViewHolder(AdapterPreferredUpiBinding adapterPreferredUpiBinding) {
        super(adapterPreferredUpiBinding.getRoot());
        binding = adapterPreferredUpiBinding;
    }

    public final AdapterPreferredUpiBinding getBinding() {
        return binding;
    }
}
