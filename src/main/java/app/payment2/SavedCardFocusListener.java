/*
 * Mirrors the preferred card focus listener for the plain card row: any focus change posts a
 * SavedCardLengthRunnable on the credit card input.
 */
package app.payment2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SavedCardFocusListener implements View.OnFocusChangeListener {

    public final RecyclerView.ViewHolder holder;

    public SavedCardFocusListener(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View view, boolean b) {

        ((CardViewHolder) holder).getBinding().creditCardInput.post(new SavedCardLengthRunnable(holder));

    }
}
