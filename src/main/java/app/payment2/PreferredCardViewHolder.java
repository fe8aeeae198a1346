/*
 * Holder for a preferred card row built from a PreferredCardBinding. The binding's root becomes
 * the item view, and the binding is kept in a field and getter so binding code can reach the row's
 * child views without finding them by id.
 */
package app.payment2;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.PreferredCardBinding;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class PreferredCardViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    public final PreferredCardBinding binding;

    public PreferredCardViewHolder(@NotNull final PreferredCardBinding adapterPreferredCardBinding) {
        super(adapterPreferredCardBinding.getRoot());
        Intrinsics.checkNotNullParameter(adapterPreferredCardBinding, "adapterPreferredCardBinding");
        this.binding = adapterPreferredCardBinding;
    }

    @NotNull
    public final PreferredCardBinding getBinding() {
        return this.binding;
    }
}
