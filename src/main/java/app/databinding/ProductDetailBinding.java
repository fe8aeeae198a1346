/*
 * Binds a product detail screen. Each setter stores a value (product, variants, price, quantity,
 * view model, wishlist handler or offer), marks a dirty bit and requests a rebind; executeBindings
 * later pushes whatever changed into the included product layout and several text views. The
 * included layout is held as productDetailsLayout and observed through local field 0. It is
 * invalidated together with this binding and flushed at the end of every executeBindings pass.
 * Three ClickListeners route clicks into onItemClick, which hands the current product and variants
 * to the offer. Dirty bits are only read and written under the binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.entity.product.Product;
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.rd.PageIndicatorView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import listener.BannerClickListener;
import bindingadapters.TextViewBindingAdapters;
import listener.ClickListener;
import offers.OfferItem;

public class ProductDetailBinding extends ProductScreenBinding2 implements ClickListener.ClickCallback {
    /**
     * Records that the view in slot 2 hosts an included content_single_product layout whose
     * binding goes into slot 11; mapBindings uses this to create that nested binding.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots 12 to 31 for views that have ids but no expressions. Slots 0 to 10
     * are found through binding tags, and slot 11 is filled by the include.
     */
    public static final SparseIntArray sViewsWithIds;
    // Bit 512 requests a full rebind; the lower bits mark single changed variables.
    public long mDirtyFlags;
    /**
     * The three listeners are built once in the constructor and attached to views only during a
     * full rebind, when bit 512 is set.
     */
    public final View.OnClickListener onClickListener1;
    public final View.OnClickListener onClickListener2;
    public final View.OnClickListener onClickListener3;

    static {
        // 32 is the total number of binding slots, matching the count passed to mapBindings below.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(32);
        sIncludes = includedLayouts;
        // 2 is the host view's slot and 11 the slot that receives the nested binding.
        includedLayouts.setIncludes(2, new String[]{"content_single_product"}, new int[]{11}, new int[]{R.layout.content_single_product});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_viewpager, 12);
        sViewsWithIds.put(R.id.layout_top_rating, 13);
        sViewsWithIds.put(R.id.view_pager_product, 14);
        sViewsWithIds.put(R.id.recycler_view_shades, 15);
        sViewsWithIds.put(R.id.indicator_product_detail, 16);
        sViewsWithIds.put(R.id.guidelineleft, 17);
        sViewsWithIds.put(R.id.guidelineRight, 18);
        sViewsWithIds.put(R.id.layout_rate, 19);
        sViewsWithIds.put(R.id.rating_bar_product, 20);
        sViewsWithIds.put(R.id.textview_rating_for_product, 21);
        sViewsWithIds.put(R.id.buy_lottie, 22);
        sViewsWithIds.put(R.id.product_detail, 23);
        sViewsWithIds.put(R.id.view_bottom_line, 24);
        sViewsWithIds.put(R.id.layout_quantity, 25);
        sViewsWithIds.put(R.id.sugarCordinatorBehaviorConstraintLayout, 26);
        sViewsWithIds.put(R.id.button_wish_list, 27);
        sViewsWithIds.put(R.id.space, 28);
        sViewsWithIds.put(R.id.button_choose_product_add_to_cart, 29);
        sViewsWithIds.put(R.id.button_choose_product_prepaid_typeTwo, 30);
        // This id comes from com.razorpay.R rather than the app's own R, so the progress bar is
        // looked up by that library's identifier.
        sViewsWithIds.put(com.razorpay.R.id.progressBar, 31);
    }

    public ProductDetailBinding(DataBindingComponent component, View root) {
        // mapBindings walks the inflated tree and fills a 32-slot array with the tagged views, the
        // id-mapped views and the included binding. The next constructor unpacks that array.
        this(component, root, ViewDataBinding.mapBindings(component, root, 32, sIncludes, sViewsWithIds));
    }

    public ProductDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot indexes decide which view each field receives. localFieldCount 1 reserves the
        // single observable slot, which is used for the included binding.
        super(component, root, 1, (AppBarLayout) bindings[1], (LottieAnimationView) bindings[22], (AppCompatButton) bindings[9], (AppCompatButton) bindings[29], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[30], (AppCompatButton) bindings[8], (ImageView) bindings[27], (CardView) bindings[12], (Guideline) bindings[18], (Guideline) bindings[17], (PageIndicatorView) bindings[16], (ConstraintLayout) bindings[2], (ProductScreenBinding) bindings[11], (LinearLayout) bindings[25], (LinearLayout) bindings[19], (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[23], (ProgressBar) bindings[31], (RatingBar) bindings[20], (RecyclerView) bindings[15], (ConstraintLayout) bindings[0], (Space) bindings[28], (ConstraintLayout) bindings[26], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[21], (TextView) bindings[3], (TextView) bindings[4], (View) bindings[24], (ViewPager) bindings[14]);
        // Starts with every bit set; invalidateAll at the end narrows the flags to the full-rebind
        // bit.
        this.mDirtyFlags = -1L;
        // The binding tags were only needed by mapBindings, so clearing them frees each view's tag
        // for other use.
        this.appBar.setTag(null);
        this.buyNowButton.setTag(null);
        this.categoryName.setTag(null);
        this.variantTextFive.setTag(null);
        this.variantTextFour.setTag(null);
        this.variantTextOne.setTag(null);
        // Links the included binding to this one as its container.
        setContainedBinding(this.productDetailsLayout);
        this.parent.setTag(null);
        this.variantPrice.setTag(null);
        this.variantTextSix.setTag(null);
        this.cartButton.setTag(null);
        this.variantTextThree.setTag(null);
        setRootTag(root);
        // The integer given to each ClickListener is the sourceId later delivered to onItemClick.
        // The full-rebind branch of executeBindings puts id 2 on cartButton, id 1 on buyNowButton
        // and id 3 on categoryName.
        this.onClickListener1 = new ClickListener(this, 2);
        this.onClickListener2 = new ClickListener(this, 1);
        this.onClickListener3 = new ClickListener(this, 3);
        // Sets the full-rebind bit and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Local field 0 is the included content binding, and a change there goes to
        // onChangeContent. Any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeContent((ProductScreenBinding) variable, fieldId);
            default:
                return false;
        }
    }

    @Override // databinding.FragmentProductBinding
    public void setPrice(Double Price) {
        this.mPrice = Price;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override // databinding.FragmentProductBinding
    public void setWishlist(BannerClickListener Wishlist) {
        this.mWishlist = Wishlist;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override // databinding.FragmentProductBinding
    public void setOffer(OfferItem Offer) {
        this.mOffer = Offer;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override // databinding.FragmentProductBinding
    public void setProduct(Product Product) {
        this.mProduct = Product;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override // databinding.FragmentProductBinding
    public void setViewModel(ProductScreenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override // databinding.FragmentProductBinding
    public void setQuantity(Integer Quantity) {
        this.mQuantity = Quantity;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    // sourceId is the id each ClickListener was created with in the constructor
    @Override // listener.ClickListener.ClickCallback
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Id 1 comes from the notify-me button, 2 from the add-to-bag button and 3 from the
        // PRE-ORDER label, and 2 and 3 take the same action. Nothing happens until both offer and
        // product are set; variants may still be null.
        if (sourceId == 1) {
            // The fields are read at click time, so a click acts on the latest values set, even
            // before a rebind has run.
            Product product = this.mProduct;
            OfferItem offerItem = this.mOffer;
            Variants variants = this.mVariants;
            if (offerItem != null && product != null) {
                offerItem.onNotifyMe(product.getSugar_type(), product, variants);
            }
        } else if (sourceId == 2) {
            Product product2 = this.mProduct;
            OfferItem offerItem2 = this.mOffer;
            Variants variants2 = this.mVariants;
            if (offerItem2 != null && product2 != null) {
                offerItem2.addToCart(product2.getSugar_type(), product2, variants2);
            }
        } else if (sourceId == 3) {
            Product product3 = this.mProduct;
            OfferItem offerItem3 = this.mOffer;
            Variants variants3 = this.mVariants;
            if (offerItem3 != null && product3 != null) {
                offerItem3.addToCart(product3.getSugar_type(), product3, variants3);
            }
        }
    }

    @Override // databinding.FragmentProductBinding
    public void setVariants(Variants Variants) {
        this.mVariants = Variants;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    /**
     * Only fieldId 0, the whole-object change id, marks this binding dirty with bit 1. Returning
     * false for other ids tells the base class nothing changed.
     */
    public final boolean onChangeContent(ProductScreenBinding contentProductFragment, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter that runs during this pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Variables are read into locals once, so the whole pass works from one consistent set of
        // values.
        ProductScreenViewModel productScreenViewModel = this.mViewModel;
        Product product = this.mProduct;
        Double price = this.mPrice;
        BannerClickListener bannerClickListener = this.mWishlist;
        Variants variants = this.mVariants;
        Integer quantity = this.mQuantity;
        // Each mask is one variable's bit plus 512, so a full rebind refreshes every target. The
        // masks are 516 for the view model (4), 520 for product (8), 528 for price (16) and 544
        // for wishlist (32). Further down, 640 covers variants (128), 768 covers quantity (256),
        // and 896 covers variants or quantity.
        long viewModelFlags = dirtyFlags & 516;
        long productFlags = dirtyFlags & 520;
        Double variantPrice = null;
        // The title is fetched only when the product bits are set; otherwise it stays null and its
        // branch is skipped.
        String productTitle = (productFlags != 0 && product != null) ? product.getTitle() : null;
        long priceFlags = dirtyFlags & 528;
        long wishlistFlags = dirtyFlags & 544;
        // Example: after setQuantity alone, dirtyFlags is 256. This mask (896) matches, so the
        // variant title is recomputed. The 640 mask does not match, so compareAtPrice and
        // variantPrice stay null and the price texts are skipped.
        long variantTitleFlags = dirtyFlags & 896;
        String variantTitle;
        String compareAtPrice;
        if (variantTitleFlags != 0) {
            if (variants != null) {
                variantTitle = variants.getTitle();
            } else {
                variantTitle = null;
            }
            // Prices are only read when the variants themselves changed; a quantity-only change
            // leaves them null.
            if ((dirtyFlags & 640) != 0 && variants != null) {
                compareAtPrice = variants.getCompare_at_price();
                variantPrice = variants.getPrice();
            } else {
                compareAtPrice = null;
            }
        } else {
            compareAtPrice = null;
            variantTitle = null;
        }
        // Listeners are attached only on a full rebind, since they never change after
        // construction.
        if ((dirtyFlags & 512) != 0) {
            this.buyNowButton.setOnClickListener(this.onClickListener2);
            this.categoryName.setOnClickListener(this.onClickListener3);
            this.cartButton.setOnClickListener(this.onClickListener1);
        }
        if (priceFlags != 0) {
            this.productDetailsLayout.setPrice(price);
        }
        if (wishlistFlags != 0) {
            this.productDetailsLayout.setClickHandler(bannerClickListener);
        }
        if (productFlags != 0) {
            this.productDetailsLayout.setProduct(product);
            TextViewBindingAdapter.setText(this.variantTextFour, productTitle);
        }
        if (viewModelFlags != 0) {
            this.productDetailsLayout.setViewModel(productScreenViewModel);
        }
        // 768 is quantity (256) plus the full-rebind bit.
        if ((dirtyFlags & 768) != 0) {
            this.productDetailsLayout.setQuantity(quantity);
        }
        // 640 is variants (128) plus the full-rebind bit. When variants is null, all three text
        // helpers receive null for both prices.
        if ((dirtyFlags & 640) != 0) {
            this.productDetailsLayout.setVariants(variants);
            TextViewBindingAdapters.setPriceText(this.variantPrice, variantPrice, compareAtPrice);
            TextViewBindingAdapters.setCompareAtPriceText(this.variantTextOne, variantPrice, compareAtPrice);
            TextViewBindingAdapters.setPriceValueText(this.variantTextSix, variantPrice);
        }
        if (variantTitleFlags != 0) {
            // Quantity is passed along with the variant title, which is why this branch runs when
            // either variants or quantity changed.
            TextViewBindingAdapters.setVariantTitleText(this.variantTextFive, variantTitle, quantity);
        }
        // Runs the included layout's pending bindings right away, so it shows the values set just
        // above within this same pass.
        ViewDataBinding.executeBindingsOn(this.productDetailsLayout);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in the included layout also counts, so the answer covers both bindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.productDetailsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 512 alone already selects every branch in
            // executeBindings.
            this.mDirtyFlags = 512L;
        }
        // The included layout is invalidated too, so its own views are fully rebound when
        // executeBindingsOn runs.
        this.productDetailsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Dispatches a generic variable id to the matching typed setter and returns false for an
        // unknown id. A value of the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (com.app.sugarcosmetics.BR.price == variableId) {
            setPrice((Double) variable);
        }
        else if (com.app.sugarcosmetics.BR.wishlist == variableId) {
            setWishlist((BannerClickListener) variable);
        }
        else if (com.app.sugarcosmetics.BR.offer == variableId) {
            setOffer((OfferItem) variable);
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
