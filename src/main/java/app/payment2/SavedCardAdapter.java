/*
 * Shows saved cards as rows, each with a network logo, a masked number built from the last four
 * digits and a delete icon. As a ListAdapter, it binds from the list last submitted to it, and
 * SavedCardDiffCallback lets it work out which rows changed between submissions. The delete icon,
 * not the row, carries the shared click listener and the item's id as a tag.
 */
package app.payment2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.razorpay.Card;
import com.app.sugarcosmetics.entity.razorpay.Items;
import com.razorpay.Razorpay;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SavedCardAdapter extends ListAdapter<Items, SavedPaymentViewHolder> {
    /**
     * The list the adapter was made with. Rows are bound from the submitted list, which also gives
     * the row count.
     */
    public final ArrayList<com.app.sugarcosmetics.entity.razorpay.Items> items;
    public final View.OnClickListener clickListener;
    public final Razorpay razorpay;

    public SavedCardAdapter(ArrayList<com.app.sugarcosmetics.entity.razorpay.Items> itemList, View.OnClickListener onClickListener, Razorpay razorpay) {
        super(new SavedCardDiffCallback());
        items = itemList;
        clickListener = onClickListener;
        this.razorpay = razorpay;
    }

    @Override
    public void onBindViewHolder(SavedPaymentViewHolder holder, int position) {
        // With a null item or card, the text reads "CARD ENDING XXXX null", because string
        // concatenation turns the missing last four digits into "null".
        com.app.sugarcosmetics.entity.razorpay.Items arrayList = getItem(position);
        Card card = arrayList != null ? arrayList.getCard() : null;
        String string = card != null ? card.getNetwork() : null;
        int i;
        // Lowercasing lets "VISA" or "Visa" match the "visa" case, and a network of "American
        // Express" becomes "american express" and picks the amex logo.
        if (string != null) {
            String lowerCase = string.toLowerCase();
            string = lowerCase;
        } else string = null;
        // Card network decides the logo
        if (string != null) {
            // Any network outside the listed names, including "unknown", falls back to the generic
            // credit card image, as does a missing card or network in the else branch.
            switch (string) {
                case "visa":
                    i = R.drawable.visa;
                    break;
                case "discover":
                    i = R.drawable.discover;
                    break;
                case "mastercard":
                    i = R.drawable.mastercard;
                    break;
                case "american express":
                    i = R.drawable.amex;
                    break;
                case "unknown":
                    i = R.drawable.creditcard;
                    break;
                default:
                    i = R.drawable.creditcard;
                    break;
            }
        } else {
            i = R.drawable.creditcard;
        }
        ((ImageView) holder.itemView.findViewById(R.id.image_view_card)).setImageResource(i);
        ((TextView) holder.itemView.findViewById(R.id.textview_card_number)).setText("CARD ENDING XXXX " + (card != null ? card.getLast4() : null));
        ((ImageView) holder.itemView.findViewById(R.id.image_view_card_delete))
                .setTag(R.string.tag_token, arrayList != null ? arrayList.getId() : null);
        ((ImageView) holder.itemView.findViewById(R.id.image_view_card_delete))
                .setOnClickListener(clickListener);
    }

    @Override
    public SavedPaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_saved_payment, parent, false);
        return new SavedPaymentViewHolder(view);
    }

    public static final class SavedCardDiffCallback extends DiffUtil.ItemCallback<Items> {
        /**
         * Rows count as the same card when their tokens are equal, while the delete tag uses the
         * item id instead.
         */
        @Override
        public boolean areItemsTheSame(Items oldItem, Items newItem) {
            return Intrinsics.areEqual(oldItem.getToken(), newItem.getToken());
        }

        @Override
        public boolean areContentsTheSame(Items oldItem, Items newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }
}
