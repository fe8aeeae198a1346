/*
 * Drives the cart's RecyclerView: each Product becomes a row with image, title, price, stock badge
 * and a quantity picker, built from one of two layouts depending on the product's sugar_type.
 * getItemViewType picks the layout, onCreateViewHolder inflates it, and onBindViewHolder sends the
 * row to bindSelectionItem or bindProductItem, which fill the same views in much the same way.
 * Clicks and picker changes are not handled here: every clickable view is tagged with its product
 * or variant data and handed to the CartFragment set through setCartFragment, which must happen
 * before any row is bound. The stock badge compares each variant's inventory with
 * outOfStockThreshold, which starts at zero and is replaced when the update check started in init
 * reports a remote config value.
 */
package app.adapters

import android.graphics.Color
import android.graphics.Paint
import android.icu.text.SimpleDateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AppUpdateChecker
import app.session2.ProductType
import app.session2.UserSession
import app.viewholder.ItemViewHolder2
import app.viewholder.ItemViewHolder4
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.addtocart.CartMaxQty
import com.app.sugarcosmetics.entity.product.Image
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.homescreen.view.fragments.CartFragment
import com.bumptech.glide.Glide
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.travijuu.numberpicker.library.Enums.ActionEnum
import com.travijuu.numberpicker.library.NumberPicker
import java.util.Date
import java.util.Locale

/**
 * The products list passed in is the same list the adapter shows and that updateProducts later
 * clears and refills; when it is null the adapter shows no rows and never fills any in.
 */
class CartFragmentAdapter(
    private val activity: HomeScreenActivity,
    private val cartMaxQty: CartMaxQty?,
    val products: ArrayList<Product>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AppUpdateChecker.UpdateListener {
    /**
     * Shared click listener for every row and cast to ValueChangeListener during binding; it stays
     * null until setCartFragment runs.
     */
    private var cartFragment: CartFragment? = null

    /**
     * Starts the remote config update check as soon as the adapter is built; its result arrives
     * later through onUpdateAvailable or onFailure.
     */
    init {
        AppUpdateChecker.Builder(activity)
            .setUpdateListener(this)
            .buildAndCheck()
    }

    override fun getItemCount(): Int {
        return if (products != null) {
            products.size
        } else {
            0
        }
    }

    /**
     * Only two view types exist: ProductType.productWithSelectionType, and 0 for everything else,
     * including products whose sugar_type is null.
     */
    override fun getItemViewType(position: Int): Int {
        val product = products?.get(position)
        return if (product?.sugar_type == null || product.sugar_type != ProductType.productWithSelectionType) {
            0
        } else {
            ProductType.productWithSelectionType
        }
    }

    /**
     * The view type chosen in getItemViewType decides both the layout and the holder class, and
     * onBindViewHolder relies on that holder class to pick the bind method.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ProductType.productWithSelectionType) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_cart_screen_product_with_selection,
                parent, false
            )
            ItemViewHolder2(view)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.adapter_cart_screen_product, parent,
                    false
                )
            ItemViewHolder4(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product: Product? = products?.get(position)
        if (holder is ItemViewHolder4) {
            // The first row hides its grey divider so no line sits above the list; every other row
            // shows it again, since recycled views keep their last visibility.
            if (position == 0) {
                holder.itemView.findViewById<View>(R.id.view_grey_line_product)?.visibility =
                    View.GONE
            } else {
                holder.itemView.findViewById<View>(R.id.view_grey_line_product)?.visibility =
                    View.VISIBLE
            }
            product?.let { bindProductItem(it, holder) }
        } else if (holder is ItemViewHolder2) {
            if (position == 0) {
                holder.itemView.findViewById<View>(R.id.view_grey_line_selection)?.visibility =
                    View.GONE
            } else {
                holder.itemView.findViewById<View>(R.id.view_grey_line_selection)?.visibility =
                    View.VISIBLE
            }
            product?.let { bindSelectionItem(product, holder) }
        }
    }

    /**
     * Fills a selection-type row. The first variant supplies price, compare price, stock badge and
     * the id tag; if variants is null every variant-based view is left untouched. The quantity
     * picker's bounds come from cartMaxQty.per_item, and its changes go to the fragment as a
     * ValueChangeListener.
     */
    fun bindSelectionItem(product: Product, holder: ItemViewHolder2) {
        UserSession.getSessionToken()
        val image: Image? = product.image
        Glide.with(activity)
            .load(image?.src)
            .placeholder(R.drawable.ic_placeholder)
            .dontAnimate()
            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_product))
        val variants: ArrayList<Variants>? = product.variants
        var variant: Variants? = null
        // A non-null but empty variants list throws here, because index 0 is read without a size
        // check.
        if (variants != null) {
            variant = variants[0]
        }
        holder.itemView.findViewById<TextView>(R.id.textview_product_title)?.text =
            product.title
        // Increment starts active; the sold-out and limit checks below dim it.
        holder.itemView.findViewById<View>(R.id.increment)?.setBackgroundResource(R.drawable.ic_plus)
        variant?.let {
            holder.itemView.findViewById<TextView>(R.id.textview_variant_price)?.text =
                "\u20B9" + String.format("%.2f", variant?.price)
            // A compare price shows the original price struck through and turns the selling price
            // black; without one the compare view is hidden.
            if (variant?.compare_at_price != null) {
                val compareAtPrice =
                    holder.itemView.findViewById<TextView>(R.id.textview_compare_price)
                compareAtPrice.paintFlags =
                    compareAtPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                val color: Int? = activity.resources?.getColor(R.color.black)
                if (color != null) {
                    holder.itemView.findViewById<TextView>(R.id.textview_variant_price).setTextColor(color)
                }
                holder.itemView.findViewById<TextView>(R.id.textview_compare_price)?.text =
                    "\u20B9" + variant?.compare_at_price
                holder.itemView.findViewById<View>(R.id.textview_compare_price)?.visibility =
                    View.VISIBLE
            } else {
                holder.itemView.findViewById<View>(R.id.textview_compare_price)?.visibility =
                    View.GONE
            }

            // The badge is hidden only when inventory is strictly above the threshold. With a
            // threshold of 5, an inventory of 6 hides it and an inventory of 5 falls through to
            // pre-order or sold out. A null inventory never hides it.
            val oosQty = variant?.inventory_quantity
            if (oosQty != null && oosQty.toInt() > outOfStockThreshold) {
                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock)?.visibility =
                    View.GONE
            } else if (!variant?.dispatch_date.isNullOrEmpty() && isPreOrderAvailable(variant?.dispatch_date.toString())) {
                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock)?.text =
                    activity.resources.getString(R.string.title_Pre_order)
                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock)?.background =
                    activity.resources.getDrawable(R.drawable.drawable_variant_bg_black)
                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock)
                    ?.setTextColor(Color.parseColor("#FFFFFF"))
                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock)?.visibility =
                    View.VISIBLE
            } else {
                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock)?.text =
                    activity.resources.getString(R.string.title_sold_out)
                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock)?.background =
                    activity.resources.getDrawable(R.drawable.drawable_grey_corner)
                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock)
                    ?.setTextColor(Color.parseColor("#000000"))
                holder.itemView.findViewById<View>(R.id.increment)
                    ?.setBackgroundResource(R.drawable.ic_plus_light)
                holder.itemView.findViewById<View>(R.id.decrement)
                    ?.setBackgroundResource(R.drawable.ic_remove_light)
                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock)?.visibility =
                    View.VISIBLE
            }
        }
        // Button styling follows the stored quantity and per-item limit. With a limit of 3, a
        // quantity of 1 dims minus and keeps plus, a quantity of 3 dims plus, and a quantity of 2
        // keeps both active.
        val maxQty: Int? = cartMaxQty?.per_item
        val quantity: Int? = product.quantity
        if (quantity != null) {
            holder.itemView.findViewById<NumberPicker>(R.id.number_picker)?.value = quantity
            when (quantity) {
                0, 1 -> {
                    holder.itemView.findViewById<View>(R.id.decrement)
                        ?.setBackgroundResource(R.drawable.ic_remove_light)
                    // For quantity 0 or 1, plus is dimmed only when that quantity already meets
                    // the limit, for example a limit of 1; otherwise it keeps whatever background
                    // was set earlier in this method.
                    if (maxQty != null && quantity >= maxQty)
                        holder.itemView.findViewById<View>(R.id.increment)
                            ?.setBackgroundResource(R.drawable.ic_plus_light)
                }
                else -> {
                    when {
                        maxQty == null -> {
                            holder.itemView.findViewById<View>(R.id.increment)
                                ?.setBackgroundResource(R.drawable.ic_plus)
                            holder.itemView.findViewById<View>(R.id.increment)
                                ?.setBackgroundResource(R.drawable.ic_plus)
                        }
                        quantity == maxQty -> {
                            holder.itemView.findViewById<View>(R.id.increment)
                                ?.setBackgroundResource(R.drawable.ic_plus_light)
                        }
                        else -> {
                            // A stored quantity above the limit, such as 5 against a limit of 3,
                            // also dims plus so the row cannot grow further.
                            if (quantity > maxQty) {
                                holder.itemView.findViewById<View>(R.id.increment)
                                    ?.setBackgroundResource(R.drawable.ic_plus_light)
                            } else {
                                holder.itemView.findViewById<View>(R.id.increment)
                                    ?.setBackgroundResource(R.drawable.ic_plus)
                            }
                        }
                    }
                    if (quantity > 1) {
                        holder.itemView.findViewById<View>(R.id.decrement)
                            ?.setBackgroundResource(R.drawable.ic_remove)
                    }
                }
            }
        }
        // The picker maximum is the larger of the stored quantity and the limit, so a quantity
        // already above the limit is not cut back when bound. For example, a quantity of 5 with a
        // limit of 3 gives a maximum of 5. Without a limit the maximum is left unchanged.
        if (maxQty != null) {
            if (quantity != null) {
                if (quantity > maxQty) {
                    holder.itemView.findViewById<NumberPicker>(R.id.number_picker)?.max = quantity
                } else {
                    holder.itemView.findViewById<NumberPicker>(R.id.number_picker)?.max = maxQty
                }
            } else {
                holder.itemView.findViewById<NumberPicker>(R.id.number_picker)?.max = maxQty
            }
        }
        // The minimum is 1 regardless of the stored quantity, so the minus button cannot take the
        // picker to zero.
        holder.itemView.findViewById<NumberPicker>(R.id.number_picker)?.min = 1
        // The delete button carries the whole Product under tag_clicked_product so the shared
        // click listener can tell which item to remove.
        holder.itemView.findViewById<ImageButton>(R.id.image_view_delete)?.setTag(
            R.string.tag_clicked_product,
            product
        )
        holder.itemView.findViewById<ImageButton>(R.id.image_view_delete)
            ?.setOnClickListener(cartFragment)
        // The selection link is shown and wired only for selection-type products. It is never
        // hidden again here, so a recycled row keeps its previous visibility.
        if (product.sugar_type != null && product.sugar_type == ProductType.productWithSelectionType) {
            holder.itemView.findViewById<TextView>(R.id.text_view_selection)?.visibility =
                View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.text_view_selection)
                ?.setOnClickListener(cartFragment)
            holder.itemView.findViewById<TextView>(R.id.text_view_selection)?.setTag(
                R.string.tag_clicked_product,
                product
            )
        }
        // The row itself carries the first variant's id and the product handle; a null variant
        // leaves a null id tag.
        holder.itemView.setTag(R.string.tag_variant_id, variant?.id)
        holder.itemView.setTag(R.string.tag_handle, product.handle)
        holder.itemView.setOnClickListener(cartFragment)
        // This cast throws if setCartFragment has not been called yet or if the fragment does not
        // implement ValueChangeListener.
        val listener = cartFragment as ValueChangeListener
        holder.itemView.findViewById<NumberPicker>(R.id.number_picker)?.setTag(
            R.string.tag_clicked_product,
            product
        )
        // The picker's callback restyles the buttons for the new value and then passes that value,
        // together with the picker view tagged with the product, to the fragment.
        holder.itemView.findViewById<NumberPicker>(R.id.number_picker)
            ?.setValueChangedListener { value, action ->
                when (action) {
                    ActionEnum.INCREMENT -> {
                        val maxPerItem: Int? = cartMaxQty?.per_item
                        // Plus is dimmed only when the new value equals per_item exactly; with no
                        // limit it always stays active.
                        if (maxPerItem == null || value != maxPerItem) {
                            holder.itemView.findViewById<View>(R.id.increment)
                                ?.setBackgroundResource(R.drawable.ic_plus)
                        } else {
                            holder.itemView.findViewById<View>(R.id.increment)
                                ?.setBackgroundResource(R.drawable.ic_plus_light)
                        }
                    }
                    ActionEnum.DECREMENT -> {
                        when (value) {
                            // Minus is dimmed once the value drops to 1, matching the picker
                            // minimum set above.
                            0, 1 ->
                                holder.itemView.findViewById<View>(R.id.decrement)
                                    ?.setBackgroundResource(R.drawable.ic_remove_light)
                            else ->
                                holder.itemView.findViewById<View>(R.id.decrement)
                                    ?.setBackgroundResource(R.drawable.ic_remove)
                        }
                    }
                    else -> {
                    }
                }
                holder.itemView.findViewById<NumberPicker>(R.id.number_picker)?.let {
                    listener.onValueChanged(
                        value,
                        it
                    )
                }
            }
    }

    /**
     * Fills a regular cart row in the same order as bindSelectionItem and with the same tags and
     * listeners. It also shows the first variant's title, and for quantities of 0 or 1 it sets the
     * plus button explicitly instead of keeping an earlier background.
     */
    fun bindProductItem(product: Product, holder: ItemViewHolder4) {
        UserSession.getSessionToken()
        val image: Image? = product.image
        Glide.with(activity)
            .load(image?.src)
            .placeholder(R.drawable.ic_placeholder)
            .dontAnimate()
            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_product))
        val variants: ArrayList<Variants>? = product.variants
        var variant: Variants? = null
        // The same index-0 read as in the selection row: an empty variants list throws here.
        if (variants != null) {
            variant = variants[0]
        }
        holder.itemView.findViewById<TextView>(R.id.textview_product_title)?.text =
            product.title
        variant?.let {
            when {
                // The variant title is shown only when it is non-null and not the literal "Default
                // Title"; in both other cases the title view is hidden.
                variant?.title == null -> {
                    holder.itemView.findViewById<TextView>(R.id.textview_variant_title)?.text =
                        variant?.title
                    holder.itemView.findViewById<View>(R.id.textview_variant_title)?.visibility =
                        View.GONE
                }
                !variant?.title.equals("Default Title") -> {
                    holder.itemView.findViewById<TextView>(R.id.textview_variant_title)?.text =
                        variant?.title
                    holder.itemView.findViewById<View>(R.id.textview_variant_title)?.visibility =
                        View.VISIBLE
                }
                else -> {
                    holder.itemView.findViewById<View>(R.id.textview_variant_title)?.visibility =
                        View.GONE
                }
            }
            // The price is formatted with two decimals after the rupee sign, so a price of 499
            // shows as 499.00.
            holder.itemView.findViewById<TextView>(R.id.textview_variant_price)?.text =
                "\u20B9" + String.format("%.2f", variant?.price)
            if (variant?.compare_at_price != null) {
                val compareAtPrice =
                    holder.itemView.findViewById<TextView>(R.id.textview_compare_price)
                compareAtPrice.paintFlags =
                    compareAtPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                val color: Int? = activity.resources?.getColor(R.color.black)
                if (color != null) {
                    holder.itemView.findViewById<TextView>(R.id.textview_variant_price).setTextColor(color)
                }
                holder.itemView.findViewById<TextView>(R.id.textview_compare_price)?.text =
                    "\u20B9" + variant?.compare_at_price
                holder.itemView.findViewById<View>(R.id.textview_compare_price)?.visibility =
                    View.VISIBLE
            } else {
                holder.itemView.findViewById<View>(R.id.textview_compare_price)?.visibility =
                    View.GONE
            }

            val oosQty = variant?.inventory_quantity
            // The same threshold rule as the selection row: inventory must be strictly above
            // outOfStockThreshold to hide the badge.
            if (oosQty != null && oosQty.toInt() > outOfStockThreshold) {
                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock)?.visibility =
                    View.GONE
            } else if (!variant?.dispatch_date.isNullOrEmpty() && isPreOrderAvailable(variant?.dispatch_date.toString())) {
                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock)?.text =
                    activity.resources.getString(R.string.title_Pre_order)
                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock)?.background =
                    activity.resources.getDrawable(R.drawable.drawable_variant_bg_black)
                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock)
                    ?.setTextColor(Color.parseColor("#FFFFFF"))
                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock)?.visibility =
                    View.VISIBLE
            } else {
                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock)?.text =
                    activity.resources.getString(R.string.title_sold_out)
                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock)?.background =
                    activity.resources.getDrawable(R.drawable.drawable_grey_corner)
                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock)
                    ?.setTextColor(Color.parseColor("#000000"))
                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock)?.visibility =
                    View.VISIBLE
            }
        }
        // The button styling and limit logic match bindSelectionItem, except for the explicit plus
        // choice in the 0 and 1 case.
        val maxQty: Int? = cartMaxQty?.per_item
        val quantity: Int? = product.quantity
        if (quantity != null) {
            holder.itemView.findViewById<NumberPicker>(R.id.number_picker)?.value = quantity
            when (quantity) {
                0, 1 -> {
                    holder.itemView.findViewById<View>(R.id.decrement)
                        ?.setBackgroundResource(R.drawable.ic_remove_light)
                    // Plus is active unless a limit exists and the quantity already meets it, for
                    // example a quantity of 1 against a limit of 1.
                    holder.itemView.findViewById<View>(R.id.increment)
                        ?.setBackgroundResource(
                            if (maxQty != null && quantity >= maxQty) R.drawable.ic_plus_light
                            else R.drawable.ic_plus
                        )
                }
                else -> {
                    when {
                        maxQty == null -> {
                            holder.itemView.findViewById<View>(R.id.increment)
                                ?.setBackgroundResource(R.drawable.ic_plus)
                            holder.itemView.findViewById<View>(R.id.increment)
                                ?.setBackgroundResource(R.drawable.ic_plus)
                        }
                        quantity == maxQty -> {
                            holder.itemView.findViewById<View>(R.id.increment)
                                ?.setBackgroundResource(R.drawable.ic_plus_light)
                        }
                        else -> {
                            if (quantity > maxQty) {
                                holder.itemView.findViewById<View>(R.id.increment)
                                    ?.setBackgroundResource(R.drawable.ic_plus_light)
                            } else {
                                holder.itemView.findViewById<View>(R.id.increment)
                                    ?.setBackgroundResource(R.drawable.ic_plus)
                            }
                        }
                    }
                    if (quantity > 1) {
                        holder.itemView.findViewById<View>(R.id.decrement)
                            ?.setBackgroundResource(R.drawable.ic_remove)
                    }
                }
            }
        }
        // The picker maximum again becomes the larger of quantity and limit, so over-limit
        // quantities stay visible.
        if (maxQty != null) {
            if (quantity != null) {
                if (quantity > maxQty) {
                    holder.itemView.findViewById<NumberPicker>(R.id.number_picker)?.max = quantity
                } else {
                    holder.itemView.findViewById<NumberPicker>(R.id.number_picker)?.max = maxQty
                }
            } else {
                holder.itemView.findViewById<NumberPicker>(R.id.number_picker)?.max = maxQty
            }
        }
        holder.itemView.findViewById<NumberPicker>(R.id.number_picker)?.min = 1
        holder.itemView.findViewById<ImageButton>(R.id.image_view_delete)?.setTag(
            R.string.tag_clicked_product,
            product
        )
        holder.itemView.findViewById<ImageButton>(R.id.image_view_delete)
            ?.setOnClickListener(cartFragment)
        // Regular rows reach this block only when sugar_type differs from
        // productWithSelectionType, so the condition is false here and the selection view keeps
        // its layout default.
        if (product.sugar_type != null && product.sugar_type == ProductType.productWithSelectionType) {
            holder.itemView.findViewById<TextView>(R.id.text_view_selection)?.visibility =
                View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.text_view_selection)
                ?.setOnClickListener(cartFragment)
            holder.itemView.findViewById<TextView>(R.id.text_view_selection)?.setTag(
                R.string.tag_clicked_product,
                product
            )
        }
        holder.itemView.setTag(R.string.tag_variant_id, variant?.id)
        holder.itemView.setTag(R.string.tag_handle, product.handle)
        holder.itemView.setOnClickListener(cartFragment)
        // Throws if the fragment has not been set or does not implement ValueChangeListener.
        val listener = cartFragment as ValueChangeListener
        holder.itemView.findViewById<NumberPicker>(R.id.number_picker)?.setTag(
            R.string.tag_clicked_product,
            product
        )
        holder.itemView.findViewById<NumberPicker>(R.id.number_picker)
            ?.setValueChangedListener { value, action ->
                when (action) {
                    // Plus dims at the point where the new value equals per_item; any other value,
                    // or a missing limit, restores it.
                    ActionEnum.INCREMENT -> {
                        val maxPerItem: Int? = cartMaxQty?.per_item
                        if (maxPerItem == null || value != maxPerItem) {
                            holder.itemView.findViewById<View>(R.id.increment)
                                ?.setBackgroundResource(R.drawable.ic_plus)
                        } else {
                            holder.itemView.findViewById<View>(R.id.increment)
                                ?.setBackgroundResource(R.drawable.ic_plus_light)
                        }
                    }
                    ActionEnum.DECREMENT -> {
                        when (value) {
                            0, 1 ->
                                holder.itemView.findViewById<View>(R.id.decrement)
                                    ?.setBackgroundResource(R.drawable.ic_remove_light)
                            else ->
                                holder.itemView.findViewById<View>(R.id.decrement)
                                    ?.setBackgroundResource(R.drawable.ic_remove)
                        }
                    }
                    else -> {
                    }
                }
                // The picker view is passed so the fragment can read the tag_clicked_product set
                // above.
                holder.itemView.findViewById<NumberPicker>(R.id.number_picker)?.let {
                    listener.onValueChanged(
                        value,
                        it
                    )
                }
            }
    }

    /**
     * Replaces the list's contents in place and redraws every row. Nothing happens if the adapter
     * was built with a null list. Passing the adapter's own list empties it, because clear runs
     * before addAll.
     */
    fun updateProducts(products: ArrayList<Product>?) {
        this.products?.let {
            this.products.clear()
            if (products != null) {
                this.products.addAll(products)
            }
            notifyDataSetChanged()
        }
    }
    /**
     * Must be called before the first bind, because binding casts this fragment and attaches it as
     * the listener to every row.
     */
    fun setCartFragment(cartFragment: CartFragment) {
        this.cartFragment = cartFragment
    }

    /**
     * The fragment receives the picker's new value in the parameter named position, and the picker
     * view as view.
     */
    interface ValueChangeListener {
        fun onValueChanged(position: Int, view: View)
    }

    // True when the date part of the dispatch date is today or later.
    fun isPreOrderAvailable(dispatchDate: String): Boolean {
        // Everything before the first "T" is taken as the date, so both a plain date and a
        // date-time string reduce to their year-month-day part.
        val dispatch_date = dispatchDate.split("T")[0]
        val currentdate =
            SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        // The formatted date contains no space, so today_date is the whole formatted string.
        val d = currentdate.split(" ")
        val today_date = d[0]
        // Both strings are fixed-width, zero-padded year-month-day text, so comparing them as
        // strings orders them by date; an equal date counts as available.
        return dispatch_date.compareTo(today_date) >= 0
    }

    /**
     * On failure the threshold stays at 0, so any positive inventory hides the stock badge.
     */
    override fun onFailure() {}

    /**
     * Inventory must be strictly above this value for a variant to count as in stock; it is 0
     * until remote config supplies a value.
     */
    var outOfStockThreshold = 0L
    /**
     * Reads the out-of-stock key and replaces the threshold only when the value is a non-blank
     * string. Rows already on screen keep their badges until they are bound again, since no redraw
     * is requested here.
     */
    override fun onUpdateAvailable(firebaseRemoteConfig: FirebaseRemoteConfig) {
        val lastClosingTime: FirebaseRemoteConfigValue =
            firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        if (lastClosingTime.asString() != null && lastClosingTime.asString().trim().isNotEmpty()
        ) {
            outOfStockThreshold = lastClosingTime.asLong()
        }
    }
}
