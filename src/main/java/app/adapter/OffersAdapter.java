/*
 * Lists a product variant's offers, each shown as the offer text followed by the know_more string
 * in bold and underline. setVariants supplies the data and toggleExpanded switches between a
 * collapsed list of at most two rows and the full list. Both calls redraw every row. Each bound
 * text view carries that offer's terms as a tag and sends taps back to the adapter, which passes
 * the tapped view to the owning ProductFragment's showTermsDialog.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.entity.product.Offer;
import com.app.sugarcosmetics.productscreen.fragments.ProductFragment;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.OfferViewHolder> implements View.OnClickListener {
    /**
     * While this is null the list has no rows and binding reads no offer.
     */
    public Variants variants;
    public boolean expanded;
    public ProductFragment fragment;
    /**
     * Set to the position of each row as it is bound, so it holds the last position RecyclerView
     * asked for, which need not be the last row on screen.
     */
    public Integer lastBoundPosition;

    public OffersAdapter(ProductFragment productFragment) {
        this.fragment = productFragment;
    }

    /**
     * Redraws every row because the row count from getItemCount depends on this flag.
     */
    public void toggleExpanded() {
        if (!expanded) {
            expanded = true;
        } else {
            expanded = false;
        }
        notifyDataSetChanged();
    }

    public boolean isExpanded() {
        return expanded;
    }

    @NonNull
    @Override
    public OfferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OfferViewHolder
                (
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item, parent, false)
                );
    }

    @Override
    public int getItemCount() {
        ArrayList<Offer> offers = variants != null ? variants.getOffers() : null;
        Integer count = (offers != null) ? offers.size() : null;

        // Collapsed shows min(count, 2) rows: 5 offers give 2 and 1 offer gives 1, while expanded
        // 5 offers give 5. A null or empty list gives 0.
        if (count != null && count > 0) {
            if (!expanded) {
                return count > 1 ? 2 : count;
            }
            return count;
        }
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull OfferViewHolder holder, int position) {

        Offer offer = variants != null && variants.getOffers() != null ? variants.getOffers().get(position) : null;
        String text = offer != null ? offer.getProductOfferText() : null;
        String boldtext = holder.itemView.getContext().getString(R.string.know_more);
        String finalString = text + " " + boldtext;
        Spannable sbr = new SpannableString(finalString);
        // The loop keeps only the last match, so the styled range falls on the appended copy even
        // if the offer text holds the same words. With no match, start and end stay 0 and both
        // spans cover nothing.
        Pattern word = Pattern.compile(boldtext);
        Matcher match = word.matcher(finalString);
        int start = 0, end = 0;
        while (match.find()) {
            start = match.start();
            end = match.end();
        }
        sbr.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // Set Bold
        sbr.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // Set Underlined
        holder.getOfferText().setText(sbr, TextView.BufferType.SPANNABLE);

        // The terms are stored on the view itself so the click handler needs nothing but the view.
        ArrayList<Offer> tnc = variants != null ? variants.getOffers() : null;
        holder.getOfferText().setTag(R.string.tag_tnc, (tnc != null) ? tnc.get(position) != null ? tnc.get(position).getTnc() : null : null);
        holder.getOfferText().setOnClickListener(this);
        lastBoundPosition = position;

    }

    public void setVariants(Variants variants) {
        this.variants = variants;
        notifyDataSetChanged();

    }

    @Override
    public void onClick(View view) {

        Integer id = view != null ? view.getId() : null;
        if (id != null && id == R.id.offer_text) {
            fragment.showTermsDialog(view);
        }
    }

    public static final class OfferViewHolder extends RecyclerView.ViewHolder {

        public final TextView offerText;

        public OfferViewHolder(@NonNull View itemView) {
            super(itemView);
            offerText = (TextView) itemView.findViewById(R.id.offer_text);
        }

        public TextView getOfferText() {
            return offerText;
        }
    }
}
