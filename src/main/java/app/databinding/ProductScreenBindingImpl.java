/*
 * Implements the product screen binding. It fills an 83-slot view array from the id table and one
 * included layout, stores the bound variables, and pushes the view model into the included
 * gift-card recipient binding. Each tracked setter stores its value, sets a dirty bit and requests
 * a rebind. executeBindings later copies and clears those bits under the instance lock and applies
 * only what they select. textView gets a ClickListener built around this binding as its
 * ClickCallback, and onItemClick forwards the view, product and price to the current click
 * handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.entity.product.Product;
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import listener.BannerClickListener;
import listener.ClickListener;

public class ProductScreenBindingImpl extends ProductScreenBinding implements ClickListener.ClickCallback {

    /**
     * 83 slots, the same count the constructor gives to mapBindings.
     */
    public static final IncludedLayouts includes = new IncludedLayouts(83);
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Built once in the constructor and attached to textView on the initial bind.
     */
    public final View.OnClickListener onClickListener;

    static {
        // The layout included inside slot 1, the parentLayout container, goes into slot 3, where
        // the constructor casts it to the included binding type.
        includes.setIncludes(1
                , new String[]{"content_gift_card_recipient"}
                , new int[]{3}
                , new int[]{R.layout.content_gift_card_recipient});
        // Slots 0 to 2 (root scroll view, parentLayout and textView) have no entry here; the
        // constructor clears their tags instead.
        viewsWithIds.put(R.id.guidelineleft, 4);
        viewsWithIds.put(R.id.guidelineRight, 5);
        viewsWithIds.put(R.id.text_view_delivery_msg, 6);
        viewsWithIds.put(R.id.layout_variants, 7);
        viewsWithIds.put(R.id.text_views, 8);
        viewsWithIds.put(R.id.text_view_description_label, 9);
        viewsWithIds.put(R.id.recyclerview_variants, 10);
        viewsWithIds.put(R.id.text_view_description, 11);
        viewsWithIds.put(R.id.view8, 12);
        viewsWithIds.put(R.id.card_offers, 13);
        viewsWithIds.put(R.id.layout_offers_recycler, 14);
        viewsWithIds.put(R.id.text_view_coupon_code_label, 15);
        viewsWithIds.put(R.id.label_buy_points, 16);
        viewsWithIds.put(R.id.layout_delivery_new, 17);
        viewsWithIds.put(R.id.text_view_delivery_detail, 18);
        viewsWithIds.put(R.id.card_pincode, 19);
        viewsWithIds.put(R.id.layout_delivery, 20);
        viewsWithIds.put(R.id.textViewCheckLabel, 21);
        viewsWithIds.put(R.id.pin_field, 22);
        viewsWithIds.put(R.id.button_submit, 23);
        viewsWithIds.put(R.id.textViewSuccess, 24);
        viewsWithIds.put(R.id.text_view_inst_ruction, 25);
        viewsWithIds.put(R.id.layout_rating_count, 26);
        viewsWithIds.put(R.id.textview_review_label, 27);
        viewsWithIds.put(R.id.textview_rating_out_of, 28);
        viewsWithIds.put(R.id.textview_write_review, 29);
        viewsWithIds.put(R.id.card_review, 30);
        viewsWithIds.put(R.id.layout_rating, 31);
        viewsWithIds.put(R.id.textview_total_rating, 32);
        viewsWithIds.put(R.id.rating_bar_2, 33);
        viewsWithIds.put(R.id.rating_bar, 34);
        viewsWithIds.put(R.id.textview_rating_one, 35);
        viewsWithIds.put(R.id.progressBar1, 36);
        viewsWithIds.put(R.id.textview_rating_two, 37);
        viewsWithIds.put(R.id.progressBar2, 38);
        viewsWithIds.put(R.id.textview_rating_three, 39);
        viewsWithIds.put(R.id.progressBar3, 40);
        viewsWithIds.put(R.id.textview_rating_four, 41);
        viewsWithIds.put(R.id.progressBar4, 42);
        viewsWithIds.put(R.id.textview_rating_five, 43);
        viewsWithIds.put(R.id.progressBar5, 44);
        viewsWithIds.put(R.id.text_view_rating_one, 45);
        viewsWithIds.put(R.id.item_divider, 46);
        viewsWithIds.put(R.id.layout_customer_photos, 47);
        viewsWithIds.put(R.id.tv_customer_photo_label, 48);
        viewsWithIds.put(R.id.tv_photo_view_all, 49);
        viewsWithIds.put(R.id.hsv, 50);
        viewsWithIds.put(R.id.card_img_1, 51);
        viewsWithIds.put(R.id.review_image_view_1, 52);
        viewsWithIds.put(R.id.card_img_2, 53);
        viewsWithIds.put(R.id.image_view_2, 54);
        viewsWithIds.put(R.id.card_img_3, 55);
        viewsWithIds.put(R.id.image_view_3, 56);
        viewsWithIds.put(R.id.card_img_4, 57);
        viewsWithIds.put(R.id.image_view_4, 58);
        viewsWithIds.put(R.id.image_overlay, 59);
        viewsWithIds.put(R.id.textview_image_more_count, 60);
        viewsWithIds.put(R.id.item_divider1, 61);
        viewsWithIds.put(R.id.image_view_brand, 62);
        viewsWithIds.put(R.id.textview_product_rating_title, 63);
        viewsWithIds.put(R.id.button_rate, 64);
        viewsWithIds.put(R.id.layout_review_image_header, 65);
        viewsWithIds.put(R.id.text_view_movies_and_photos, 66);
        viewsWithIds.put(R.id.recycler_view_review_images_and_photos, 67);
        viewsWithIds.put(R.id.textview_customer_reviews_label, 68);
        viewsWithIds.put(R.id.layout_other_customer_review, 69);
        viewsWithIds.put(R.id.tv_review_name, 70);
        viewsWithIds.put(R.id.layout_variant, 71);
        viewsWithIds.put(R.id.textview_also_watch, 72);
        viewsWithIds.put(R.id.card_youtube, 73);
        viewsWithIds.put(R.id.message_text_view, 74);
        viewsWithIds.put(R.id.layout_similar_products, 75);
        viewsWithIds.put(R.id.textview_similar_products, 76);
        viewsWithIds.put(R.id.similarProductsRecyclerView, 77);
        viewsWithIds.put(R.id.layout_recently_viewed_products, 78);
        viewsWithIds.put(R.id.textview_recently_viewed_products, 79);
        viewsWithIds.put(R.id.recyclerViewProducts, 80);
        viewsWithIds.put(R.id.imageview_brand, 81);
        viewsWithIds.put(R.id.textview_message, 82);
    }

    // Bits: 0x1 included content binding, 0x2 view model, 0x4 product, 0x8 price, 0x10 click handler, 0x100 initial bind
    public long dirtyFlags = -1;

    public ProductScreenBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 83, includes, viewsWithIds));
    }

    public ProductScreenBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes 1 as the observed local field count; field 0 is the included binding, handled in
        // onFieldChange. Each cast assumes the view in that slot has that type, or construction
        // fails with ClassCastException.
        super(bindingComponent, view, 1
                , (AppCompatImageView) bindings[64]
                , (TextView) bindings[23]
                , (CardView) bindings[9]
                , (CardView) bindings[51]
                , (CardView) bindings[53]
                , (CardView) bindings[55]
                , (CardView) bindings[57]
                , (CardView) bindings[13]
                , (CardView) bindings[19]
                , (CardView) bindings[30]
                , (CardView) bindings[6]
                , (CardView) bindings[73]
                , (AbstractProductScreenBinding) bindings[3]
                , (TextInputEditText) bindings[22]
                , (Guideline) bindings[5]
                , (Guideline) bindings[4]
                , (HorizontalScrollView) bindings[50]
                , (View) bindings[59]
                , (AppCompatImageView) bindings[54]
                , (AppCompatImageView) bindings[56]
                , (AppCompatImageView) bindings[58]
                , (LinearLayout) bindings[81]
                , (View) bindings[46]
                , (View) bindings[61]
                , (LinearLayout) bindings[47]
                , (ConstraintLayout) bindings[20]
                , (ConstraintLayout) bindings[17]
                , (ConstraintLayout) bindings[11]
                , (ConstraintLayout) bindings[14]
                , (RecyclerView) bindings[69]
                , (LinearLayout) bindings[31]
                , (RelativeLayout) bindings[26]
                , (ConstraintLayout) bindings[78]
                , (ConstraintLayout) bindings[62]
                , (ConstraintLayout) bindings[65]
                , (ConstraintLayout) bindings[75]
                , (ConstraintLayout) bindings[7]
                , (ConstraintLayout) bindings[71]
                , (NestedScrollView) bindings[0]
                , (ConstraintLayout) bindings[1]
                , (ProgressBar) bindings[44]
                , (ProgressBar) bindings[42]
                , (ProgressBar) bindings[40]
                , (ProgressBar) bindings[38]
                , (ProgressBar) bindings[36]
                , (RatingBar) bindings[33]
                , (RatingBar) bindings[34]
                , (RecyclerView) bindings[25]
                , (RecyclerView) bindings[15]
                , (RecyclerView) bindings[67]
                , (RecyclerView) bindings[10]
                , (RecyclerView) bindings[80]
                , (RecyclerView) bindings[77]
                , (RecyclerView) bindings[8]
                , (AppCompatImageView) bindings[52]
                , (TextView) bindings[18]
                , (TextView) bindings[66]
                , (TextInputLayout) bindings[21]
                , (TextView) bindings[2]
                , (TextView) bindings[72]
                , (TextView) bindings[32]
                , (TextView) bindings[68]
                , (TextView) bindings[60]
                , (TextView) bindings[82]
                , (WebView) bindings[24]
                , (TextView) bindings[63]
                , (TextView) bindings[45]
                , (TextView) bindings[43]
                , (TextView) bindings[41]
                , (TextView) bindings[39]
                , (TextView) bindings[37]
                , (TextView) bindings[28]
                , (TextView) bindings[79]
                , (TextView) bindings[27]
                , (TextView) bindings[76]
                , (TextView) bindings[35]
                , (TextView) bindings[29]
                , (TextView) bindings[48]
                , (TextView) bindings[49]
                , (TextView) bindings[12]
                , (TextView) bindings[16]
                , (TextView) bindings[70]
                , (YouTubePlayerView) bindings[74]
        );
        // Ties the included binding to this one as its container before invalidateAll, which also
        // invalidates that child.
        setContainedBinding(this.contentGiftCardRecipient);
        this.nestedScrollview1.setTag(null);
        this.parentLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(view);
        // listeners
        onClickListener = new ClickListener(this, 1);
        // Sets only the initial-bind bit and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object binding, int fieldId) {
        // Local field 0 is the included binding, the only observed field given the count of 1.
        // Other ids report no change.
        switch (localFieldId) {
            case 0:
                return onChangeContentBinding((AbstractProductScreenBinding) binding, fieldId);
        }
        return false;
    }

    @Override
    public void setPrice(Double price) {
        // Each of the four tracked setters runs in this order: store the value, set its dirty bit
        // under the lock, notify listeners with its property number, then request a rebind. No
        // step in executeBindings uses the price bit; onItemClick reads the price when a click
        // happens.
        this.mPrice = price;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(BannerClickListener clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setProduct(Product product) {
        this.mProduct = product;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ProductScreenViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setQuantity(Integer quantity) {
        // Quantity and variants are only stored, with no dirty bit, notification or rebind
        // request, and executeBindings never reads them.
        this.mQuantity = quantity;
    }

    @Override
    public void setVariants(Variants variants) {
        this.mVariants = variants;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Assignment, not OR, so any earlier bits are replaced by 0x100 alone. That bit still
            // selects every step in executeBindings. The included binding is invalidated as well,
            // so both rebind.
            dirtyFlags = 256;
        }
        contentGiftCardRecipient.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks its own flags under the lock first, then asks the included binding outside
            // the lock. Either one pending is enough to return true.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (contentGiftCardRecipient.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public final boolean onChangeContentBinding(AbstractProductScreenBinding contentBinding, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true so the change counts. executeBindings has no
        // step for 0x1 alone, but it always runs the included binding's pending bindings.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, View v) {
        // localize variables for thread safety
        final Product product = mProduct;
        final BannerClickListener clickHandler = mClickHandler;
        final Double price = mPrice;
        // The flag is true when a handler is set; with none, the click is dropped. Product and
        // price may still be null and are passed as they are.
        boolean recipientJavaLangObjectNull = clickHandler != null;
        if (recipientJavaLangObjectNull) {
            clickHandler.onClick(v, product, price);
        }
    }

    @Override
    public void executeBindings() {
        // Copy, then reset, under the lock: a setter that runs during this bind sets fresh bits
        // for the next pass, and they are not wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ProductScreenViewModel viewModel = mViewModel;

        // Mask 0x102 is the view model bit or the initial-bind bit. After invalidateAll the flags
        // are 0x100, so this step and the listener step both run. After only setViewModel they are
        // 0x2, so the view model is pushed but no listener is set. After only setPrice they are
        // 0x8, and neither step runs.
        if ((dirtyFlags & 0x102L) != 0) {
            this.contentGiftCardRecipient.setViewModel(viewModel);
        }

        if ((dirtyFlags & 0x100L) != 0) {
            // Attached only on the initial bind; later rebinds leave the listener in place.
            this.textView.setOnClickListener(onClickListener);
        }

        // Runs on every pass so the included binding applies its own pending changes, including a
        // view model pushed just above.
        executeBindingsOn(contentGiftCardRecipient);

    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches by variable id. Each branch casts, so a value of the wrong type throws
        // ClassCastException, while null reaches the setter unchanged. Unknown ids return false.
        if (com.app.sugarcosmetics.BR.price == variableId) {
            setPrice((Double) variable);
        }
        else if (com.app.sugarcosmetics.BR.clickHandler == variableId) {
            setClickHandler((BannerClickListener) variable);
        }
        else if (com.app.sugarcosmetics.BR.product == variableId) {
            setProduct((Product) variable);
        }
        else if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            setViewModel((ProductScreenViewModel) variable);
        }
        else if (com.app.sugarcosmetics.BR.quantity == variableId) {
            setQuantity((Integer) variable);
        }
        else if (com.app.sugarcosmetics.BR.variants == variableId) {
            setVariants((Variants) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
