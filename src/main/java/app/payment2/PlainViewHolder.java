/*
 * Minimal RecyclerView holder for a row that needs no extra fields; the given view must not be
 * null.
 */
package app.payment2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class PlainViewHolder extends RecyclerView.ViewHolder {

    public PlainViewHolder(@NotNull final View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }
}
