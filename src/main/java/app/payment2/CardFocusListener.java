/*
 * Posts a CardLengthRunnable on the credit input whenever focus changes, whether gained or lost,
 * so the length limit is applied after pending UI work.
 */
package app.payment2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CardFocusListener implements View.OnFocusChangeListener {

    public final RecyclerView.ViewHolder holder;

    public CardFocusListener(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View view, boolean b) {

        ((PreferredCardViewHolder) holder).getBinding().creditInput.post(new CardLengthRunnable(holder));

    }
}
