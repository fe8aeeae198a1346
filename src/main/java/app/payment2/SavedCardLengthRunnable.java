/*
 * Caps the card row's name input at 4 characters when the credit card input reports AMEX and at 3
 * otherwise, recording the same number on the row's button under the length tag.
 */
package app.payment2;

import android.text.InputFilter;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

import mostafa.ma.saleh.gmail.com.editcredit.EditCredit;

public final class SavedCardLengthRunnable implements Runnable {

    public final RecyclerView.ViewHolder holder;

    public final EditCredit.Card cardType;


    /**
     * Captures the card type when the runnable is posted; run applies it later on the UI thread.
     */
    public SavedCardLengthRunnable(RecyclerView.ViewHolder holder) {
        this.holder = holder;
        cardType = ((CardViewHolder) holder).getBinding().creditCardInput.getCardType();
    }

    @Override
    public void run() {

        // Any type other than AMEX takes the default branch and gets a cap of 3.
        switch (cardType) {
            case AMEX:
                ((CardViewHolder) holder).getBinding().nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                ((CardViewHolder) holder).getBinding().button.setTag(R.string.length, 4);
                break;
            default:
                ((CardViewHolder) holder).getBinding().nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                ((CardViewHolder) holder).getBinding().button.setTag(R.string.length, 3);
                break;
        }

    }
}
