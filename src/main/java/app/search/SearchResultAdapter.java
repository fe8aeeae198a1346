/*
 * Binds search results to list rows: image, title, price, compare-at price, discount, stock state,
 * shade badge, tag labels, wishlist icon and rating, plus the label and look of each row's action
 * button. The constructor starts a remote-config check whose callback sets outOfStockQuantity, so
 * rows bound before it answers compare stock against 0. onBindViewHolder settles stock for
 * single-variant results and hands the button to showNotifyMe when out of stock, otherwise to
 * updateButton, which picks by tag. The row, button and wishlist icon carry the result as a view
 * tag and send their clicks to the activity.
 */
package app.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.TooltipCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.product.Ratingss;
import com.app.sugarcosmetics.entity.search.Image;
import com.app.sugarcosmetics.entity.search.Results;
import com.app.sugarcosmetics.entity.search.Variants;
import com.app.sugarcosmetics.searchscreen.SearchScreenActivity;

import org.jetbrains.anko.Sdk27PropertiesKt;

import kotlin.collections.CollectionsKt;

import app.analytics.AppUpdateChecker;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.connectivity.ModelMapper;

import androidx.recyclerview.widget.ListAdapter;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.text.StringsKt;

import app.decoration.SpacingItemDecoration;

import com.bumptech.glide.request.RequestOptions;

import app.adapter.TagsAdapter;

import app.image.ImageLoader;

import kotlin.math.MathKt;

/**
 * Listens for the update check so the threshold can be set once remote config answers.
 */
public final class SearchResultAdapter extends ListAdapter<Results, SearchResultViewHolder> implements AppUpdateChecker.UpdateListener {
    public final String decimalSuffix;
    /**
     * The activity serves as inflation context, image-loader context, lifecycle owner and
     * listener, and click listener for each row, its button and its wishlist icon.
     */
    public final SearchScreenActivity activity;
    /**
     * Stock at or below this value counts as out of stock for single-variant results. It stays 0
     * until remote config supplies a value, so by default only a quantity of 0 or less qualifies;
     * with 5, a variant holding 5 units shows Notify me.
     */
    public long outOfStockQuantity;

    public SearchResultAdapter(SearchScreenActivity activity) {
        // The shared callback matches items by id and compares their contents with equals.
        super(SearchResultDiff.getResultDiffCallback());
        this.decimalSuffix = ".00";
        this.activity = activity;
        // The check starts here; nothing in this adapter rebinds rows when its callback later
        // changes the threshold.
        AppUpdateChecker.Companion.newBuilder(activity).setUpdateListener(this).buildAndCheck();
    }

    // Reads the out-of-stock threshold from remote config.
    @Override
    public void onUpdateAvailable(FirebaseRemoteConfig firebaseRemoteConfig) {
        // Only a value with non-blank text replaces the threshold; a blank or whitespace-only
        // value keeps the current one, which is 0 until first set.
        FirebaseRemoteConfigValue quantity = firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.INSTANCE.getKEY_OUT_OF_STOCK());
        if (quantity.asString() != null) {
            String quantityText = quantity.asString();
            if (StringsKt.trim(quantityText).toString().length() > 0) {
                outOfStockQuantity = quantity.asLong();
            }
        }
        String message = "Out Of Stock Quantity : " + outOfStockQuantity;
        System.out.println((Object) message);
    }

    /**
     * A failed check leaves the threshold where it was.
     */
    @Override
    public void onFailure() {
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as view type gives each row its own type, so RecyclerView only reuses
        // a holder for the same position and keeps separate holders per position.
        return position;
    }


    /**
     * Styles the action button by the first matching tag, tested in this order: single product,
     * swatches, gift card, selection, GWP, then any other. Each test is a case-sensitive substring
     * search of the whole tag string, so the order decides the label when several tags match. A
     * null result or null tags gets the default shop-now style.
     */
    public final void updateButton(Results results, SearchResultViewHolder holder) {
        String tags = results != null ? results.getTags() : null;
        String message = "Product Tags : " + (results != null ? results.getTitle() : null) + "\t\t" + tags;
        System.out.println((Object) message);
        if (tags != null) {
            if (StringsKt.contains(tags, Constants.Tags.INSTANCE.getSINGLE_PRODUCT(), false)) {
                ((AppCompatButton) holder.itemView.findViewById(R.id.button))
                        .setBackground(holder.itemView.getResources().getDrawable(R.drawable.drawable_rounded_corner_collection));
                // The button is looked up by id for each setting; every branch that shows it sets
                // background, text color and text together.
                AppCompatButton view = (AppCompatButton) holder.itemView.findViewById(R.id.button);
                Sdk27PropertiesKt.setTextColor(view, holder.itemView.getResources()
                        .getColor(R.color.colorWhite));
                ((AppCompatButton) holder.itemView.findViewById(R.id.button))
                        .setText(holder.itemView.getResources().getString(R.string.title_add_to_cart_collection));
                ArrayList<Variants> variants = results != null ? results.getVariants() : null;
                Variants defaultVariant = null;

                if (variants != null) {
                    // Only the first variant counts; an empty non-null list throws here, which
                    // onBindViewHolder catches, skipping the rest of that row's try block.
                    defaultVariant = variants.get(0);
                }

                Integer price = null;
                if (defaultVariant != null) {
                    // The cast truncates, so a price of 0.99 becomes 0 and counts as no price
                    // below.
                    price = (int) defaultVariant.getPrice();
                }

                String compareAtPriceText = defaultVariant != null ? defaultVariant.getCompare_at_price() : null;

                Double compareAtPrice = null;
                // A blank or whitespace-only compare-at string counts as no compare-at price.
                if (compareAtPriceText != null && StringsKt.trim(compareAtPriceText).toString().length() > 0) {
                    // A non-numeric compare-at string throws NumberFormatException.
                    compareAtPrice = Double.parseDouble(compareAtPriceText);
                }

                // Either positive price shows the button; for example price 0 with compare-at "0"
                // leaves it INVISIBLE, still taking its space.
                if ((price != null && price > 0) || (compareAtPrice != null && compareAtPrice > (double) 0)) {
                    holder.itemView.findViewById(R.id.button).setVisibility(View.VISIBLE);
                } else {
                    holder.itemView.findViewById(R.id.button).setVisibility(View.INVISIBLE);
                }
            } else if (StringsKt.contains(tags, Constants.Tags.INSTANCE.getPRODUCT_WITH_SWATCHES(), false)) {
                ((AppCompatButton) holder.itemView.findViewById(R.id.button))
                        .setBackground(holder.itemView.getResources().getDrawable(R.drawable.drawable_rounded_corner_collection));
                AppCompatButton view = (AppCompatButton) holder.itemView.findViewById(R.id.button);
                Sdk27PropertiesKt.setTextColor(view, holder.itemView.getResources()
                        .getColor(R.color.colorWhite));
                ((AppCompatButton) holder.itemView.findViewById(R.id.button))
                        .setText(holder.itemView.getResources().getString(R.string.title_select_shade_collection));
                // Swatch, gift-card and selection products show the button whatever their price.
                holder.itemView.findViewById(R.id.button).setVisibility(View.VISIBLE);
            } else if (StringsKt.contains(tags, Constants.Tags.INSTANCE.getGIFT_CARD(), false)) {
                ((AppCompatButton) holder.itemView.findViewById(R.id.button))
                        .setBackground(holder.itemView.getResources().getDrawable(R.drawable.drawable_rounded_corner_collection));
                AppCompatButton view = (AppCompatButton) holder.itemView.findViewById(R.id.button);
                Sdk27PropertiesKt.setTextColor(view, holder.itemView.getResources()
                        .getColor(R.color.colorWhite));
                ((AppCompatButton) holder.itemView.findViewById(R.id.button))
                        .setText(holder.itemView.getResources().getString(R.string.title_select_value_collection));
                holder.itemView.findViewById(R.id.button).setVisibility(View.VISIBLE);
            } else if (StringsKt.contains(tags, Constants.Tags.INSTANCE.getPRODUCT_WITH_SELECTION(), false)) {
                ((AppCompatButton) holder.itemView.findViewById(R.id.button))
                        .setBackground(holder.itemView.getResources().getDrawable(R.drawable.drawable_rounded_corner_collection));
                AppCompatButton view = (AppCompatButton) holder.itemView.findViewById(R.id.button);
                Sdk27PropertiesKt.setTextColor(view, holder.itemView.getResources()
                        .getColor(R.color.colorWhite));
                ((AppCompatButton) holder.itemView.findViewById(R.id.button))
                        .setText(holder.itemView.getResources().getString(R.string.title_choose_product_collection));
                holder.itemView.findViewById(R.id.button).setVisibility(View.VISIBLE);
            } else if (StringsKt.contains(tags, Constants.Tags.INSTANCE.getGWP(), false)) {
                // GWP products hide the button but keep its space; its background, color and text
                // are left as last set.
                holder.itemView.findViewById(R.id.button).setVisibility(View.INVISIBLE);
            } else {
                ((AppCompatButton) holder.itemView.findViewById(R.id.button))
                        .setBackground(holder.itemView.getResources().getDrawable(R.drawable.drawable_rounded_corner_collection));
                AppCompatButton view = (AppCompatButton) holder.itemView.findViewById(R.id.button);
                Sdk27PropertiesKt.setTextColor(view, holder.itemView.getResources()
                        .getColor(R.color.colorWhite));
                ((AppCompatButton) holder.itemView.findViewById(R.id.button))
                        .setText(holder.itemView.getResources().getString(R.string.title_shop_now_collection));
                holder.itemView.findViewById(R.id.button).setVisibility(View.VISIBLE);
            }
        } else {
            ((AppCompatButton) holder.itemView.findViewById(R.id.button))
                    .setBackground(holder.itemView.getResources().getDrawable(R.drawable.drawable_rounded_corner_collection));
            AppCompatButton view = (AppCompatButton) holder.itemView.findViewById(R.id.button);
            Sdk27PropertiesKt.setTextColor(view, holder.itemView.getResources()
                    .getColor(R.color.colorWhite));
            ((AppCompatButton) holder.itemView.findViewById(R.id.button))
                    .setText(holder.itemView.getResources().getString(R.string.title_shop_now_collection));
            // With no tags at all the button gets the same shop-now style as a tag string that
            // matches none of the known tags.
            holder.itemView.findViewById(R.id.button).setVisibility(View.VISIBLE);

        }

    }

    // Turns the button into "Notify me" for a single-variant product at or below the out-of-stock threshold.
    public final void showNotifyMe(Results results, SearchResultViewHolder holder, Variants variant) {

        // The single-variant and threshold checks are repeated here, so any other result leaves
        // the button untouched; variant is expected to be the result's first variant, as
        // onBindViewHolder passes it.
        if (results.getVariants() != null) {
            if (results.getVariants().size() == 1) {
                if (variant.getInventory_quantity() <= outOfStockQuantity) {
                    ((AppCompatButton) holder.itemView.findViewById(R.id.button))
                            .setBackground(holder.itemView.getResources()
                                    .getDrawable(R.drawable.drawable_round_corner_black_border_bg_notify_me_vone));
                    AppCompatButton view = (AppCompatButton) holder.itemView.findViewById(R.id.button);
                    Sdk27PropertiesKt.setTextColor(view, holder.itemView.getResources()
                            .getColor(in.juspay.hypersdk.R.color.colorPrimaryDark));
                    ((AppCompatButton) holder.itemView.findViewById(R.id.button))
                            .setText(holder.itemView.getResources().getString(R.string.title_notify_me));
                    // Visible is set explicitly because an earlier bind of this holder may have
                    // left the button INVISIBLE through the price or GWP rules.
                    holder.itemView.findViewById(R.id.button).setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Null counts as not wishlisted and gives the plain icon.
     */
    public final void setWishlistIcon(Boolean is_wish_listed, SearchResultViewHolder holder) {
        if (is_wish_listed != null && is_wish_listed) {
            ((ImageView) holder.itemView.findViewById(R.id.image_view_wish_list)).setImageResource(R.drawable.ic_wish_list_vone_red);
        } else {
            ((ImageView) holder.itemView.findViewById(R.id.image_view_wish_list)).setImageResource(R.drawable.ic_wish_list_vone);
        }
    }

    /**
     * Most of the binding sits in one try block, so an exception at any step, such as an empty
     * variant list or an unparseable compare-at price, skips every later step in that block for
     * this row while views already set keep their new values.
     */
    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {

        Image image;
        // A null item binds nothing, leaving the holder's views as they were.
        final Results result = getItem(position);
        String message = "Position : " + position;
        System.out.println((Object) message);
        if (result != null) {

            image = result.getImage();
            // A null image or src still binds the whole row; Glide then shows the placeholder.
            {
                try {
                    // skipMemoryCache makes Glide load the image without reusing its memory cache,
                    // and the rounded-corner radius comes from a dimension resource.
                    com.bumptech.glide.RequestBuilder requestbuilder = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(holder.itemView.getContext()).load(image != null ? image.getSrc() : null).skipMemoryCache(true)).placeholder(R.drawable.ic_placeholder);
                    ((com.bumptech.glide.RequestBuilder) requestbuilder.apply(RequestOptions.bitmapTransform(new RoundedCorners(holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.tweleve_dp)))))
                            .into((AppCompatImageView) holder.itemView.findViewById(R.id.image_view_search));
                    // A second loader is built for the same image view, with the activity as
                    // context, lifecycle owner and listener.
                    ImageLoader.Builder builder = new ImageLoader.Builder(activity).setTarget((AppCompatImageView) holder.itemView.findViewById(R.id.image_view_search));
                    builder.setContext(activity);
                    builder.setLifecycleOwner(activity);
                    builder.setListener(activity);
                    builder.build();
                    ((TextView) holder.itemView.findViewById(R.id.textview_title_search)).setText(result.getTitle());

                    // The result is stored under tag_result on the row, the image and, further
                    // down, the button, so a click handler given any of these views can read the
                    // product from it.
                    holder.itemView.setTag(R.string.tag_result, result);
                    holder.itemView.findViewById(R.id.image_view_search).setTag(R.string.tag_result, result);
                    holder.itemView.setOnClickListener(activity);
                    ArrayList<Variants> variants = result.getVariants();
                    Variants variant = null;
                    if (variants != null) {
                        // As in updateButton, only the first variant is used, and an empty list
                        // throws here.
                        variant = variants.get(0);
                    }
                    // The price shows truncated after a rupee sign, e.g. 499.9 shows as ₹499.
                    if (variant != null) {
                        ((TextView) holder.itemView.findViewById(R.id.textview_price_search)).setText("₹" + ((int)variant.getPrice()));
                    } else {
                        // Without a variant the price is hidden and takes no space.
                        holder.itemView.findViewById(R.id.textview_price_search).setVisibility(View.GONE);
                    }
                    String compareAtPrice = variant != null ? variant.getCompare_at_price() : null;
                    // The compare-at price shows as a truncated whole number without a currency
                    // sign, e.g. "799.00" shows 799.
                    if (compareAtPrice != null && StringsKt.trim(compareAtPrice).toString().length() > 0) {
                        ((TextView) holder.itemView.findViewById(R.id.textview_compare_price_search)).setText(String.valueOf((int) Double.parseDouble(variant.getCompare_at_price())));
                        holder.itemView.findViewById(R.id.textview_compare_price_search).setVisibility(View.VISIBLE);
                        String compareAtPriceText = variant.getCompare_at_price();
                        if (compareAtPriceText != null && StringsKt.trim(compareAtPriceText).toString().length() > 0) {
                            // Example: compare-at 500 and price 400 give a difference of 100 and
                            // 100 * 100 / 500 = 20, shown as "(20% Off)"; 799 and 599 give 25.03,
                            // rounded to 25.
                            double difference = Double.parseDouble(compareAtPriceText) - variant.getPrice();
                            // A zero price hides the discount, which would otherwise read 100%
                            // off. No discount is shown when the compare-at price is lower.
                            boolean zeroPrice = variant.getPrice() == 0.0 || difference < 0;
                            if (!zeroPrice) {
                                double discountPercentage = difference * 100 / Double.parseDouble(compareAtPriceText);
                                ((TextView) holder.itemView.findViewById(R.id.textview_discount_search)).setText("(" + MathKt.roundToInt(discountPercentage) + "% Off)");
                                holder.itemView.findViewById(R.id.textview_discount_search).setVisibility(View.VISIBLE);
                            } else {
                                holder.itemView.findViewById(R.id.textview_discount_search).setVisibility(View.GONE);
                            }
                        } else {
                            holder.itemView.findViewById(R.id.textview_discount_search).setVisibility(View.GONE);
                        }
                    } else {
                        // No compare-at price hides both it and the discount.
                        holder.itemView.findViewById(R.id.textview_compare_price_search).setVisibility(View.GONE);
                        holder.itemView.findViewById(R.id.textview_discount_search).setVisibility(View.GONE);
                    }


                    // A row counts as single-variant only when the list has exactly one entry;
                    // only then does stock decide the button.
                    if (variant != null && result.getVariants() != null) {
                        boolean singleVariant = true;
                        ArrayList<Variants> variantsList = result.getVariants();
                        if (variantsList == null || variantsList.size() != 1) {
                            singleVariant = false;
                        }

                        if (singleVariant) {
                            // Example: with threshold 0, quantity 0 shows Out of stock and Notify
                            // me, while quantity 1 hides the label and styles the button by tag.
                            if (variant.getInventory_quantity() <= outOfStockQuantity) {
                                ((TextView) holder.itemView.findViewById(R.id.textview_out_of_stock_search)).setText("Out of stock");
                                holder.itemView.findViewById(R.id.textview_out_of_stock_search).setVisibility(View.VISIBLE);
                                // The out-of-stock path never calls updateButton, so the tag-based
                                // labels do not apply to these rows.
                                showNotifyMe(result, holder, variant);

                            } else {
                                // INVISIBLE rather than GONE keeps the row's layout the same with
                                // or without the label.
                                holder.itemView.findViewById(R.id.textview_out_of_stock_search).setVisibility(View.INVISIBLE);

                                updateButton(result, holder);

                            }
                        } else {
                            holder.itemView.findViewById(R.id.textview_out_of_stock_search).setVisibility(View.INVISIBLE);

                            updateButton(result, holder);

                        }
                    } else {
                        // Without variants the stock label is hidden and the tag-based button
                        // applies.
                        holder.itemView.findViewById(R.id.textview_out_of_stock_search).setVisibility(View.INVISIBLE);
                        updateButton(result, holder);

                    }
                    if (result.getVariants() != null) {
                        int noOfShades = result.getVariants().size();
                        // The shade badge shows only for more than one variant; gift cards get an
                        // Options tooltip, though the visible text still says shades.
                        if (noOfShades > 1) {

                            String tags = result.getTags();
                            if (tags != null) {
                                if (StringsKt.contains(tags, Constants.Tags.INSTANCE.getGIFT_CARD(), false)) {
                                    // TooltipCompat shows the count on long press or hover over
                                    // the badge image.
                                    TooltipCompat.setTooltipText((AppCompatImageView) holder.itemView.findViewById(R.id.image_view_shades_count), noOfShades + " Options");
                                    ((TextView) holder.itemView.findViewById(R.id.textview_shade_count_search)).setText(noOfShades + " shades");
                                    holder.itemView.findViewById(R.id.textview_shade_count_search).setVisibility(View.VISIBLE);
                                    holder.itemView.findViewById(R.id.image_view_shades_count).setVisibility(View.VISIBLE);
                                } else {
                                    holder.itemView.findViewById(R.id.image_view_shades_count).setVisibility(View.VISIBLE);
                                    TooltipCompat.setTooltipText((AppCompatImageView) holder.itemView.findViewById(R.id.image_view_shades_count), noOfShades + " Shades");
                                    ((TextView) holder.itemView.findViewById(R.id.textview_shade_count_search)).setText(noOfShades + " shades");
                                    holder.itemView.findViewById(R.id.textview_shade_count_search).setVisibility(View.VISIBLE);
                                }
                            } else {
                                holder.itemView.findViewById(R.id.image_view_shades_count).setVisibility(View.VISIBLE);
                                TooltipCompat.setTooltipText((AppCompatImageView) holder.itemView.findViewById(R.id.image_view_shades_count), noOfShades + " Shades");
                                ((TextView) holder.itemView.findViewById(R.id.textview_shade_count_search)).setText(noOfShades + " shades");
                                holder.itemView.findViewById(R.id.textview_shade_count_search).setVisibility(View.VISIBLE);
                            }


                        } else {

                            holder.itemView.findViewById(R.id.image_view_shades_count).setVisibility(View.INVISIBLE);
                        }
                    } else {
                        holder.itemView.findViewById(R.id.image_view_shades_count).setVisibility(View.INVISIBLE);
                    }

                    holder.itemView.findViewById(R.id.button).setTag(R.string.tag_result, result);
                    // Reassigned on every bind, so the button always carries this row's result.
                    holder.itemView.findViewById(R.id.button).setOnClickListener(activity);
                    String tags = result.getTags();
                    // Tags are split on commas with no trimming, so "a, b" yields "a" and " b"
                    // before they are mapped to labels.
                    ArrayList tagList = tags != null ? new ArrayList<String>(StringsKt.split(tags, new String[]{","}, false, 0)) : null;
                    ArrayList<String> labels = ModelMapper.INSTANCE.toTagLabels(tagList);
                    // The labels are copied to a fresh list before reaching the tags adapter.
                    List labelList = labels != null ? CollectionsKt.toList(labels) : null;
                    // tagLabels is null when there are no tags or no labels,
                    // and the tag row is then hidden.
                    ArrayList tagLabels = labelList != null && !labelList.isEmpty() ? new ArrayList(labelList) : null;

                    if (tagLabels != null) {
                        // Set on each bind because the tag row may have been hidden in an earlier
                        // bind of this holder.
                        holder.itemView.findViewById(R.id.recycler_view_tags).setVisibility(View.VISIBLE);
                        // Only a holder's first bind attaches an adapter and spacing decoration,
                        // so the decoration is never added twice. Later binds only replace the
                        // labels.
                        if (((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_tags)).getAdapter() == null) {
                            ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_tags)).setAdapter(new TagsAdapter(tagLabels));
                            RecyclerView view = (RecyclerView) holder.itemView.findViewById(R.id.recycler_view_tags);
                            if (view != null) {
                                view.addItemDecoration(new SpacingItemDecoration());
                            }
                        } else {
                            ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_tags)).setAdapter(new TagsAdapter(tagLabels));
                        }
                    } else {
                        holder.itemView.findViewById(R.id.recycler_view_tags).setVisibility(View.GONE);
                    }

                    // The wishlist icon carries the result under its own key, tag_wish_list,
                    // rather than tag_result.
                    holder.itemView.findViewById(R.id.image_view_wish_list).setTag(R.string.tag_wish_list, result);
                    holder.itemView.findViewById(R.id.image_view_wish_list).setOnClickListener(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The wishlist and rating run even when the image block threw.
            setWishlistIcon(result.isWishlisted(), holder);
            if (result.getRating() != null) {
                Ratingss rating = result.getRating();
                // The average is formatted with one decimal in the default locale, so 4.26 shows
                // 4.3.
                if (rating.getAverage() != null) {
                    ((TextView) holder.itemView.findViewById(R.id.textViewProductRating)).setText(String.format("%.1f", Arrays.copyOf(new Object[]{rating.getAverage()}, 1)));
                    holder.itemView.findViewById(R.id.textViewProductRating).setVisibility(View.VISIBLE);
                    // The count is appended to the formatted average after a tab, giving e.g.
                    // "4.3" then "(120)".
                    if (rating.getCount() != null) {
                        ((TextView) holder.itemView.findViewById(R.id.textViewProductRating)).append("\t(" + rating.getCount() + ")");
                    }
                    holder.itemView.findViewById(R.id.rating_layout_search).setVisibility(View.VISIBLE);
                } else {
                    // Without an average the text is GONE, while with no rating at all it is
                    // INVISIBLE; the rating layout is INVISIBLE in both cases.
                    holder.itemView.findViewById(R.id.rating_layout_search).setVisibility(View.INVISIBLE);
                    holder.itemView.findViewById(R.id.textViewProductRating).setVisibility(View.GONE);
                }
            } else {
                holder.itemView.findViewById(R.id.textViewProductRating).setVisibility(View.INVISIBLE);
                holder.itemView.findViewById(R.id.rating_layout_search).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_search_v3, parent, false);

        return new SearchResultViewHolder(view);
    }
}
