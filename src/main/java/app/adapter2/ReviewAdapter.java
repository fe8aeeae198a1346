/*
 * Binds customer review rows, diffed by review id, to review cards. Each card shows the full name,
 * a two-letter initial badge on a pink oval, the reformatted created date, the star rating, an
 * optional title, and the first variant's title with a shade count. It also shows a description
 * that can be expanded past three lines and a nested horizontal image strip. For the strip, each
 * image URL is wrapped with the review's name, rating, title and description and handed to a
 * ReviewImageAdapter2. The activity and click listener given here are passed only to that nested
 * adapter. Every optional view is set to visible or gone on each bind, so a reused holder does not
 * keep an earlier row's state.
 */
package app.adapter2;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.product.Variant;
import com.app.sugarcosmetics.entity.review.ImageWithReview;
import com.app.sugarcosmetics.entity.review.Rows;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import androidx.recyclerview.widget.ListAdapter;
import kotlin.collections.CollectionsKt;
import decoration.ReviewImageItemDecoration;
import kotlin.text.StringsKt;
import androidx.appcompat.app.AppCompatActivity;
import viewholder.ReviewViewHolder;

public final class ReviewAdapter extends ListAdapter<Rows, ReviewViewHolder> {

    public final AppCompatActivity activity;

    public final View.OnClickListener clickListener;

    public ReviewAdapter(AppCompatActivity appCompatActivity, View.OnClickListener onClickListener) {
        // The list is diffed with ReviewDiffCallback, so rows are matched by review id when
        // submitList swaps in a new list.
        super(ReviewDiffCallback.getDiffCallback());
        this.activity = appCompatActivity;
        this.clickListener = onClickListener;

    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so a holder is only ever reused for the same
        // position.
        return i;
    }

    @Override
    public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_customer_review_and_rating, parent, false);
        return new ReviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ReviewViewHolder holder, int position) {

        // getItem reads from the list last given to submitList.
        Rows row = getItem(position);

        // Null names are replaced with empty strings on the row object itself. The text below then
        // never shows "null", and the image entries built later get the same empty names.
        if (row != null && row.getFirst_name() == null) row.setFirst_name("");

        if (row != null && row.getLast_name() == null) row.setLast_name("");

        ((TextView) holder.itemView.findViewById(R.id.textview_user_name)).setText((row != null ? row.getFirst_name() : null) + "\t" + (row != null ? row.getLast_name() : null));

        // An initial stays empty when its name is null or only whitespace. For example, first
        // "Asha" and last "  " gives the badge "A".
        String lastInitial = "";
        String firstInitial = "";

        String text = null;
        Boolean notBlank = null;

        if (row != null) {
            text = row.getFirst_name();
        }

        if (text != null) {
            CharSequence charSequence = StringsKt.trim((CharSequence) text).toString();
            notBlank = charSequence.length() > 0;
        }

        // The blank check trims the name, but the initial is the first character of the name as
        // stored.
        if (notBlank != null && notBlank) {
            Character first = null;

            if (row != null) {
                first = row.getFirst_name().charAt(0);
            }

            if (first != null) {
                firstInitial = String.valueOf(first);
            }
        }

        // Reset before the last-name check. Otherwise, if text were null, the first name's result
        // would decide whether the last initial is taken.
        notBlank = null;

        if (row != null) {
            text = row.getLast_name();
        }

        if (text != null) {
            CharSequence charSequence = StringsKt.trim((CharSequence) text).toString();
            notBlank = charSequence.length() > 0;
        }

        if (notBlank != null && notBlank) {
            Character first = null;

            if (row != null) {
                first = row.getLast_name().charAt(0);
            }

            if (first != null) {
                lastInitial = String.valueOf(first);
            }
        }

        ((TextView) holder.itemView.findViewById(R.id.textview_user_short_name)).setText(firstInitial + lastInitial);

        // A new solid oval drawable is made on each bind and set as the badge's background.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#fc2779")); // Changes this drawable to use a single color instead of a gradient
        gd.setShape(GradientDrawable.OVAL);
        gd.setGradientRadius(((ImageView) holder.itemView.findViewById(R.id.imageview_user_name)).getWidth() / 2);
        ((ImageView) holder.itemView.findViewById(R.id.imageview_user_name)).setBackground(gd);

        // A null date makes parse throw, and the bind fails.
        String strDate = row != null ? row.getCreatedAt() : null;

        Date date;
        try {
            // Only the leading yyyy-MM-dd part must match, because DateFormat.parse(String) may
            // stop before the end of the text. An unparseable value is rethrown unchecked through
            // rethrow.
            date = new SimpleDateFormat("yyyy-MM-dd").parse(strDate);
        } catch (ParseException exception) {
            throw rethrow(exception);
        }
        // The pattern gives the short weekday name, a two-digit day, the short month name and the
        // year, in the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("E dd MMM yyyy");

        strDate = sdf.format(date);

        ((TextView) holder.itemView.findViewById(R.id.textview_date)).setText(strDate);

        // A missing rating is set to 0 stars rather than left alone, so a reused holder does not
        // show an earlier rating.
        if ((row != null ? row.getRating() : null) != null) {
            ((RatingBar) holder.itemView.findViewById(R.id.ratingbar)).setRating(row != null ? row.getRating() : null);
        } else {
            ((RatingBar) holder.itemView.findViewById(R.id.ratingbar)).setRating(0f);
        }

        // The title is shown only when it is non-null and non-blank after trimming; in every other
        // case it is hidden.
        if ((row != null ? row.getTitle() : null) != null) {

            notBlank = null;

            if (row != null) {
                text = row.getTitle();
            }

            if (text != null) {
                CharSequence charSequence = StringsKt.trim((CharSequence) text).toString();
                notBlank = charSequence.length() > 0;
            }

            if (notBlank != null && notBlank) {
                ((TextView) holder.itemView.findViewById(R.id.textview_review_title)).setText(row.getTitle());
                ((TextView) holder.itemView.findViewById(R.id.textview_review_title)).setVisibility(View.VISIBLE);
            } else {
                ((TextView) holder.itemView.findViewById(R.id.textview_review_title)).setVisibility(View.GONE);
            }
        } else {
            ((TextView) holder.itemView.findViewById(R.id.textview_review_title)).setVisibility(View.GONE);
        }

        // Only the first variant's title is shown, as "Variant - " followed by the title. A null
        // or empty variant list hides both the title and its layout.
        ArrayList<Variant> variant_id = row != null ? row.getVariant_id() : null;
        Variant variant = variant_id != null && !variant_id.isEmpty() ? variant_id.get(0) : null;
        String variant_title = variant != null ? variant.getVariant_title() : null;

        if (variant_title != null) {
            CharSequence charSequence = StringsKt.trim((CharSequence) variant_title).toString();

            if (charSequence.length() > 0) {
                ((TextView) holder.itemView.findViewById(R.id.textview_variant_title)).setText(("Variant" + " - " + variant_title));
                ((TextView) holder.itemView.findViewById(R.id.textview_variant_title)).setVisibility(View.VISIBLE);

                ((ConstraintLayout) holder.itemView.findViewById(R.id.layout_variant)).setVisibility(View.VISIBLE);
            } else {
                ((TextView) holder.itemView.findViewById(R.id.textview_variant_title)).setVisibility(View.GONE);
                ((ConstraintLayout) holder.itemView.findViewById(R.id.layout_variant)).setVisibility(View.GONE);

            }
        } else {
            ((TextView) holder.itemView.findViewById(R.id.textview_variant_title)).setVisibility(View.GONE);
            ((ConstraintLayout) holder.itemView.findViewById(R.id.layout_variant)).setVisibility(View.GONE);

        }

        // The shade count is the number of variants and is added only when there are two or more.
        // For example, three variants give "Variant - Nude\t3 Shades".
        Integer shades = (variant_id != null) ? variant_id.size() : null;

        if (shades != null && shades > 1) {
            ((TextView) holder.itemView.findViewById(R.id.textview_variant_title)).append(("\t" + shades + " " + "Shades"));
        }

        // The description follows the same non-null, non-blank rule as the title, and the
        // more/less control is hidden whenever the description is.
        if ((row != null ? row.getDescription() : null) != null) {

            notBlank = null;

            if (row != null) {
                text = row.getDescription();
            }

            if (text != null) {
                CharSequence charSequence = StringsKt.trim((CharSequence) text).toString();
                notBlank = charSequence.length() > 0;
            }

            if (notBlank != null && notBlank) {
                ((ExpandableTextView) holder.itemView.findViewById(R.id.expandable_text)).setText(row != null ? row.getDescription() : null);
                ((ExpandableTextView) holder.itemView.findViewById(R.id.expandable_text)).setVisibility(View.VISIBLE);

                // The count is read before layout, so it can differ from the count checked in the
                // posted block below.
                System.out.println(("Line Count : " + (((ExpandableTextView) holder.itemView.findViewById(R.id.expandable_text)).getLineCount())));

                // The more/less control appears only when the description is longer than three
                // lines, checked once the text has been laid out. Otherwise it stays hidden and no
                // click handler is attached.
                holder.itemView.findViewById(R.id.expandable_text).post(() -> {
                if (((ExpandableTextView) holder.itemView.findViewById(R.id.expandable_text)).getLineCount() > 3) {
                    ((TextView) holder.itemView.findViewById(R.id.expand_collapse)).setVisibility(View.VISIBLE);
                    ((TextView) holder.itemView.findViewById(R.id.expand_collapse)).setText(holder.itemView.getResources().getString(R.string.more));
                    ((ExpandableTextView) holder.itemView.findViewById(R.id.expandable_text)).setInterpolator(new OvershootInterpolator());
                    ((TextView) holder.itemView.findViewById(R.id.expand_collapse)).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // Update the more/less label, then switch the description's state
                            ((TextView) holder.itemView.findViewById(R.id.expand_collapse)).setText(((ExpandableTextView) holder.itemView.findViewById(R.id.expandable_text)).isExpanded() ? holder.itemView.getResources().getString(R.string.more) : holder.itemView.getResources().getString(R.string.less));
                            ((ExpandableTextView) holder.itemView.findViewById(R.id.expandable_text)).toggle();
                        }
                    });
                } else {
                    ((TextView) holder.itemView.findViewById(R.id.expand_collapse)).setVisibility(View.GONE);
                }
                });
            } else {
                ((ExpandableTextView) holder.itemView.findViewById(R.id.expandable_text)).setVisibility(View.GONE);
                ((TextView) holder.itemView.findViewById(R.id.expand_collapse)).setVisibility(View.GONE);

            }
        } else {
            ((ExpandableTextView) holder.itemView.findViewById(R.id.expandable_text)).setVisibility(View.GONE);
            ((TextView) holder.itemView.findViewById(R.id.expand_collapse)).setVisibility(View.GONE);
        }

        // This stays null when the row has no image URL list, and the image strip is then hidden.
        ArrayList<ImageWithReview> imageWithReview = null;

        // The strip is rebuilt on every bind, so a holder bound to another review shows that
        // review's images. Its layout manager and decoration are set only while it has no adapter.
        Iterable<String> imageURL = row != null ? row.getImageURL() : null;
        if (imageURL != null) {
            // collectionSizeOrDefault uses the real size when imageURL is a Collection, and 10 as
            // the starting capacity otherwise.
            ArrayList<ImageWithReview> mappedImages = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(imageURL, 10));
            Iterator<String> iterator = imageURL.iterator();

            while (iterator.hasNext()) {
                String imageUrl = iterator.next();

                // Each image entry copies the review's name, rating, title and description along
                // with its own URL, so a tapped image carries the whole review.
                String first_name = row.getFirst_name();
                String last_name = row.getLast_name();
                Float rating = row.getRating();
                String title = row.getTitle();
                String description = row.getDescription();
                mappedImages.add(new ImageWithReview(first_name, last_name, rating, imageUrl, title, description));

            }

            imageWithReview = mappedImages;
        }

        // An empty URL list is treated like a missing one and hides the strip.
        if ((imageWithReview != null && !imageWithReview.isEmpty())) {
            ReviewImageAdapter2 adapter = new ReviewImageAdapter2(imageWithReview, this.activity, this.clickListener);
            // Adding the decoration on every bind would stack one more decoration each time and
            // widen the spacing. The adapter check limits setup to the first bind of this holder.
            if (((ReviewImageAdapter2) (((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_review_images)).getAdapter())) == null) {
                ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_review_images)).setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_review_images)).addItemDecoration(new ReviewImageItemDecoration());
            }
            ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_review_images)).setAdapter(adapter);
            ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_review_images)).setVisibility(View.VISIBLE);
        } else {
            ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_review_images)).setVisibility(View.GONE);
        }
    }

    // Rethrows a checked exception without declaring it, so it reaches the caller unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so no throws clause is needed. The
        // cast is erased, so the original checked exception is thrown unchanged. Callers write
        // "throw rethrow(...)" so the compiler sees that the branch ends.
        throw (T) thrown;
    }

}
