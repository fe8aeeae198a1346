/*
 * Wraps a binding for a card row; the binding's root becomes itemView, and the binding stays
 * reachable so binders can address its views directly.
 */
package app.payment2;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AdapterCardBinding;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final AdapterCardBinding binding;

    public CardViewHolder(AdapterCardBinding adapterCardBinding) {
        super(adapterCardBinding.getRoot());
        binding = adapterCardBinding;
    }

    public final AdapterCardBinding getBinding() {
        return binding;
    }
}
