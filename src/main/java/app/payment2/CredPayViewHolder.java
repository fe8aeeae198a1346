/*
 * Keeps a binding for a payment row and uses the binding's root view as itemView.
 */
package app.payment2;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CredItemBinding;

public final class CredPayViewHolder extends RecyclerView.ViewHolder {
    public final CredItemBinding binding;

    public CredPayViewHolder(CredItemBinding adapterCredPayBinding) {
        super(adapterCredPayBinding.getRoot());
        binding = adapterCredPayBinding;
    }
}
