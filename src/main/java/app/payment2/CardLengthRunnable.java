/*
 * Caps the preferred card row's number input at 4 characters for an AMEX card and 3 for any other
 * type, and stores that same cap on the save button under the length tag.
 */
package app.payment2;

import android.text.InputFilter;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

import mostafa.ma.saleh.gmail.com.editcredit.EditCredit;

public final class CardLengthRunnable implements Runnable {

    public final RecyclerView.ViewHolder holder;

    public final EditCredit.Card cardType;


    /**
     * The card type is read here, when the focus listener posts this runnable, not later when run
     * executes on the UI thread.
     */
    public CardLengthRunnable(RecyclerView.ViewHolder holder) {
        this.holder = holder;
        cardType = ((PreferredCardViewHolder) holder).getBinding().creditInput.getCardType();
    }

    @Override
    public void run() {

        // For example, any type other than AMEX takes the default branch and gets a cap of 3.
        switch (cardType) {
            case AMEX:
                ((PreferredCardViewHolder) holder).getBinding().numberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                ((PreferredCardViewHolder) holder).getBinding().saveButton.setTag(R.string.length, 4);
                break;
            default:
                ((PreferredCardViewHolder) holder).getBinding().numberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                ((PreferredCardViewHolder) holder).getBinding().saveButton.setTag(R.string.length, 3);
                break;
        }

    }
}
