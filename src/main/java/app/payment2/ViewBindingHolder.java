/*
 * Holder that also keeps the given view, the same object as its itemView, in a public final field;
 * the view must not be null.
 */
package app.payment2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ViewBindingHolder extends RecyclerView.ViewHolder {
    @NotNull
    public final View view;

    public ViewBindingHolder(@NotNull final View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }
}
