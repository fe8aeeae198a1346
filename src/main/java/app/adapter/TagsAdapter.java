/*
 * Shows up to two product tags as labels. Each label gets a background color, and its icon gets a
 * matching tint, chosen by comparing the trimmed, lower-cased tag with the values in
 * Constants.TagsForUi. The sold-out tag is the only one whose displayed wording changes. Rows keep
 * their views in TagViewHolder, which looks them up once when a row is inflated.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.Constants;

import java.util.ArrayList;
import java.util.Objects;
import kotlin.text.StringsKt;

public final class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.TagViewHolder>
        implements View.OnClickListener {
    /**
     * Held by reference as given, so getItemCount and onBindViewHolder always read the caller's
     * current list.
     */
    public ArrayList<String> tags;

    public TagsAdapter(ArrayList<String> tags) {
        this.tags = tags;
    }

    /**
     * Finds the label and icon once per inflated row, so each bind reuses them without searching
     * the view tree.
     */
    public static final class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView tagText;
        public AppCompatImageView tagImage;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            tagText =
                    (TextView) itemView.findViewById(R.id.txt_view_tags);
            tagImage =
                    (AppCompatImageView) itemView.findViewById(R.id.image_view_tags);
        }

        public AppCompatImageView getTagImage() {
            return tagImage;
        }

        public TextView getTagText() {
            return tagText;
        }
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the list itself.
        return new TagViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.tags_recycler_product_item,
                        parent,
                        false
                )
        );
    }

    @Override
    public int getItemCount() {
        Integer size = tags != null ? tags.size() : null;
        // Caps the list at two rows: 5 tags give 2, 1 gives 1 and an empty list gives 0. A null
        // list falls through to 2, and those rows bind with a null tag, so their text is empty.
        return size != null && size < 2 ? size : 2;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        // For a non-null list the index is always in range, because the count above never exceeds
        // the list size.
        String tag = tags != null ? tags.get(position) : null;

        // The tag is displayed unchanged. Only the copy used for comparison is normalized.
        holder.getTagText().setText(tag);
        // Tags are matched in lower case without surrounding whitespace
        String tagItem = tag != null ? StringsKt.trim(tag.toLowerCase()).toString() : null;
        // toLowerCase with no locale uses the device default. The branches are tested in order and
        // the first equal constant wins, and Objects.equals lets a null tag through without
        // throwing. A tag that matches nothing sets no colors, so a recycled row keeps the
        // background and tint from its last binding.
        Constants.TagsForUi tagsForUi = Constants.TagsForUi.INSTANCE;
        if (Objects.equals(tagItem, tagsForUi.getNEW())) {
            // Each branch uses one color resource for both the text background and the icon tint,
            // so the two always match.
            org.jetbrains.anko.Sdk27PropertiesKt.setBackgroundColor(holder.getTagText(), holder.getTagText().getResources().getColor(R.color.colorNew));
            holder.getTagImage().setSupportImageTintList(
                    androidx.core.content.ContextCompat.getColorStateList(holder.itemView.getContext(), R.color.colorNew));
        } else if (Objects.equals(tagItem, tagsForUi.getTRENDING())) {
            org.jetbrains.anko.Sdk27PropertiesKt.setBackgroundColor(holder.getTagText(), holder.getTagText().getResources().getColor(R.color.colorTrending));
            holder.getTagImage().setSupportImageTintList(androidx.core.content.ContextCompat.getColorStateList(
                    holder.itemView.getContext(),
                    R.color.colorTrending
            ));
        } else if (Objects.equals(tagItem, tagsForUi.getVIEWERS_CHOICE())) {
            org.jetbrains.anko.Sdk27PropertiesKt.setBackgroundColor(holder.getTagText(), holder.getTagText().getResources().getColor(R.color.colorViewersChoice));
            holder.getTagImage().setSupportImageTintList(
                    androidx.core.content.ContextCompat.getColorStateList(holder.itemView.getContext(), R.color.colorViewersChoice));
        } else if (Objects.equals(tagItem, tagsForUi.getOFFER())) {
            org.jetbrains.anko.Sdk27PropertiesKt.setBackgroundColor(holder.getTagText(), holder.getTagText().getResources().getColor(R.color.colorOffer));
            holder.getTagImage().setSupportImageTintList(
                    androidx.core.content.ContextCompat.getColorStateList(holder.itemView.getContext(), R.color.colorOffer));
        } else if (Objects.equals(tagItem, tagsForUi.getBESTSELLER())) {
            org.jetbrains.anko.Sdk27PropertiesKt.setBackgroundColor(holder.getTagText(), holder.getTagText().getResources().getColor(R.color.colorBestSeller));
            holder.getTagImage().setSupportImageTintList(
                    androidx.core.content.ContextCompat.getColorStateList(holder.itemView.getContext(), R.color.colorBestSeller));
        } else if (Objects.equals(tagItem, tagsForUi.getONLY_FEW_LEFT())) {
            org.jetbrains.anko.Sdk27PropertiesKt.setBackgroundColor(holder.getTagText(), holder.getTagText().getResources().getColor(R.color.colorOnlyFewLeft));
            holder.getTagImage().setSupportImageTintList(
                    androidx.core.content.ContextCompat.getColorStateList(holder.itemView.getContext(), R.color.colorOnlyFewLeft));
        } else if (Objects.equals(tagItem, tagsForUi.getSELLING_LIKE_HOT_CAKES())) {
            org.jetbrains.anko.Sdk27PropertiesKt.setBackgroundColor(holder.getTagText(), holder.getTagText().getResources().getColor(R.color.colorSellingLikeHotCakes));
            holder.getTagImage().setSupportImageTintList(
                    androidx.core.content.ContextCompat.getColorStateList(holder.itemView.getContext(), R.color.colorSellingLikeHotCakes));
        } else if (Objects.equals(tagItem, tagsForUi.getFEATURED())) {
            org.jetbrains.anko.Sdk27PropertiesKt.setBackgroundColor(holder.getTagText(), holder.getTagText().getResources().getColor(R.color.colorFeature));
            holder.getTagImage().setSupportImageTintList(
                    androidx.core.content.ContextCompat.getColorStateList(holder.itemView.getContext(), R.color.colorFeature));
        } else if (Objects.equals(tagItem, tagsForUi.getSOLD_OUT())) {
            // Only the sold-out tag rewrites its label. Underscores in the original tag, not the
            // lower-cased copy, become spaces before the result goes to StringsKt.capitalize. For example
            // "Sold_Out" becomes "Sold Out".
            holder.getTagText().setText(StringsKt.capitalize(tag.toString().replace("_", " ")));

            org.jetbrains.anko.Sdk27PropertiesKt.setBackgroundColor(holder.getTagText(), holder.getTagText().getResources().getColor(R.color.colorSoldOut));
            holder.getTagImage().setSupportImageTintList(
                    androidx.core.content.ContextCompat.getColorStateList(holder.itemView.getContext(), R.color.colorSoldOut));
        } else if (Objects.equals(tagItem, tagsForUi.getMADE_IN_GERMANY())) {
            org.jetbrains.anko.Sdk27PropertiesKt.setBackgroundColor(holder.getTagText(), holder.getTagText().getResources().getColor(R.color.colorGermany));
            holder.getTagImage().setSupportImageTintList(
                    androidx.core.content.ContextCompat.getColorStateList(holder.itemView.getContext(), R.color.colorGermany));
        } else if (Objects.equals(tagItem, tagsForUi.getMADE_IN_ITALY())) {
            org.jetbrains.anko.Sdk27PropertiesKt.setBackgroundColor(holder.getTagText(), holder.getTagText().getResources().getColor(R.color.colorItaly));
            holder.getTagImage().setSupportImageTintList(
                    androidx.core.content.ContextCompat.getColorStateList(holder.itemView.getContext(), R.color.colorItaly));
        } else if (Objects.equals(tagItem, tagsForUi.getMADE_IN_KOREA())) {
            org.jetbrains.anko.Sdk27PropertiesKt.setBackgroundColor(holder.getTagText(), holder.getTagText().getResources().getColor(R.color.colorKorea));
            holder.getTagImage().setSupportImageTintList(
                    androidx.core.content.ContextCompat.getColorStateList(holder.itemView.getContext(), R.color.colorKorea));
        } else if (Objects.equals(tagItem, tagsForUi.getMADE_IN_INDIA())) {
            org.jetbrains.anko.Sdk27PropertiesKt.setBackgroundColor(holder.getTagText(), holder.getTagText().getResources().getColor(R.color.colorIndia));
            holder.getTagImage().setSupportImageTintList(
                    androidx.core.content.ContextCompat.getColorStateList(holder.itemView.getContext(), R.color.colorIndia));
        }

    }

    /**
     * The body is empty, so any click routed to this listener has no effect.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View v) {

    }
}
