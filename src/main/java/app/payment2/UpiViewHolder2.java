/*
 * Holder for a UPI row built from an AdapterUpiBinding; its root becomes the item view, and the
 * binding stays reachable through a field and getter for filling the child views.
 */
package app.payment2;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AdapterUpiBinding;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class UpiViewHolder2 extends RecyclerView.ViewHolder {
    @NotNull
    public final AdapterUpiBinding binding;

    public UpiViewHolder2(@NotNull final AdapterUpiBinding adapterUpiBinding) {
        super(adapterUpiBinding.getRoot());
        Intrinsics.checkNotNullParameter(adapterUpiBinding, "adapterUpiBinding");
        this.binding = adapterUpiBinding;
    }

    @NotNull
    public final AdapterUpiBinding getBinding() {
        return this.binding;
    }
}
