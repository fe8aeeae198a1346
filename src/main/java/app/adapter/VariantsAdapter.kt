/*
 * Binds a product's variants to round swatch cells, each showing a colour or image, a stock or
 * pre-order state and a ring around the selected variant. On construction it registers as the
 * listener of an AppUpdateChecker, whose onUpdateAvailable callback can change quantityLimit from
 * remote config; until then the limit is 0. Clicks go to productFragment, which can read the bound
 * variant from the itemLayout tag. Selection is set through setSelectedVariantId and shows on the
 * next bind of each row.
 */
package app.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.icu.text.SimpleDateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AppUpdateChecker
import app.holders.VariantViewHolder
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import com.app.sugarcosmetics.productscreen.fragments.ProductFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class VariantsAdapter(
    private val context: ProductScreenActivity,
    var variants: ArrayList<Variants>?,
    val productFragment: ProductFragment,
    val preselectedId: Long?
) : RecyclerView.Adapter<VariantViewHolder>(),AppUpdateChecker.UpdateListener {
    /**
     * Only an exact text match with a variant id gives the ring; null or other values give the
     * plain circle.
     */
    private var selectedVariantId: String? = ""
    /**
     * Strictly greater means in stock: with a limit of 5, a variant with 5 units shows as out of
     * stock and one with 6 as in stock.
     */
    var quantityLimit:Long = 0
    /**
     * Holds the result of the last updateDispatchStatus call made during binding.
     */
    var preOrder:Boolean? = false
    /**
     * Written onto every row's itemView tag during binding; this class never assigns it.
     */
    var selectedVariant:Variants? = null

    init {
        // Runs during construction, so the listener is registered before any row binds; a limit
        // that arrives after rows are bound does not rebind them, since nothing here calls a
        // notify method.
        AppUpdateChecker.Builder(context).setUpdateListener(this).buildAndCheck()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VariantViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_variants, parent, false)
        return VariantViewHolder(view)
    }

    override fun onBindViewHolder(holder: VariantViewHolder, position: Int) {

        val variant = variants?.get(position)

        // swatch type "1" is a plain colour, "0" is an image
        when (variant?.swatch_type?.toString()) {
            "1" -> {
                // Builds a rounded rectangle filled with hexCode, which Color.parseColor reads as
                // #RRGGBB or #AARRGGBB.
                val drawable = GradientDrawable()
                drawable.setColor(Color.parseColor(variant?.hexCode))
                drawable.shape = GradientDrawable.RECTANGLE
                drawable.cornerRadius = 18.0f
                holder.swatchImage.background = drawable
            }

            "0" -> {
                // Glide is tied to the activity, and its memory cache is bypassed for these
                // images.
                Glide.with(context).load(variant?.swatch_url)
                    .apply(
                        RequestOptions.bitmapTransform(
                            RoundedCorners(
                                context.resources.getDimensionPixelSize(
                                    R.dimen.eight_dp
                                )
                            )
                        )
                    )
                    .placeholder(R.drawable.ic_placeholder).skipMemoryCache(true)
                    .into(holder.swatchImage)
            }
        }
        // Types other than "1" and "0" reach here without touching swatchImage, so it keeps what
        // an earlier bind set.
        holder.itemLayout.setOnClickListener(productFragment)
        holder.itemLayout.setTag(R.string.tag_variant, variant)

        // Every path through this block sets a background, so a recycled cell never keeps a ring
        // from another variant.
        selectedVariantId.let {
            if (it != null && variant != null && variant?.id != null) {
                if (it.equals(variant?.id.toString())) {
                    holder.itemView.findViewById<ConstraintLayout>(R.id.constraintlayout_swatch_variants)
                        .setBackground(context.resources.getDrawable(R.drawable.drawable_circle))
                } else {
                    holder.itemView.findViewById<ConstraintLayout>(R.id.constraintlayout_swatch_variants)
                        .setBackground(context.resources.getDrawable(R.drawable.drawable_circle_without_any_appearance))
                }
            } else {
                holder.itemView.findViewById<ConstraintLayout>(R.id.constraintlayout_swatch_variants)
                    .setBackground(context.resources.getDrawable(R.drawable.drawable_circle_without_any_appearance))
            }
        }

        // A null quantity, or one at or below quantityLimit, goes to the else branch.
        if (variant?.inventory_quantity!=null && variant.inventory_quantity?.toInt()!! > quantityLimit){
            holder.outOfStockView.setVisibility(View.GONE)
            holder.itemView.findViewById<AppCompatTextView>(R.id.labelGrey)
                .setVisibility(View.GONE)
            holder.itemView.findViewById<AppCompatTextView>(R.id.labelBlack)
                .setVisibility(View.GONE)
            // tag_clicked_variants receives the adapter-wide selectedVariant, the same object on
            // every row, in both branches; the row's own variant is on itemLayout under
            // tag_variant.
            holder.itemView.setTag(R.string.tag_clicked_variants, selectedVariant)
        }else{
            // With a dispatch date the row becomes pre-order or sold out through
            // updateDispatchStatus; without one it is sold out.
            if (!variant?.dispatch_date.isNullOrEmpty()){
                preOrder = updateDispatchStatus(variant, holder)
            }else{
                holder.outOfStockView.setVisibility(View.VISIBLE)
                holder.soldOutLabel.setText(Constants.StockStatus.soldOut)
                holder.itemView.findViewById<AppCompatTextView>(R.id.labelGrey)
                    .setVisibility(View.VISIBLE)
            }
            holder.itemView.setTag(R.string.tag_clicked_variants, selectedVariant)
        }

    }

    fun setSelectedVariantId(id: String?) {
        this.selectedVariantId = id
    }

    /**
     * Only a value whose text is non-blank replaces the limit, so a blank value keeps the current
     * one; a value of 7 makes 7 units count as out of stock.
     */
    override fun onUpdateAvailable(firebaseRemoteConfig: FirebaseRemoteConfig) {
        val quantityLimitVal = firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        val value = quantityLimitVal.asString()
        value?.let {
            if(it.trim().isNotEmpty()){
                quantityLimit = quantityLimitVal.asLong()
            }
        }
    }

    /**
     * On failure the limit stays at its last value, 0 if no update ever arrived.
     */
    override fun onFailure() {}

    override fun getItemCount(): Int {
        // A null list gives no cells.
        return variants?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so holders are reused only for the same position.
        return position
    }

    /**
     * Takes the date part before 'T' of dispatch_date and compares it as yyyy-MM-dd text with
     * today in the device's default time zone. Today or later sets the pre-order label and returns
     * true; an earlier date shows sold out and returns false.
     */
    fun updateDispatchStatus(variant: Variants?,holder: VariantViewHolder) : Boolean{
        val venderDate = (variant?.dispatch_date.toString().split("T")).toTypedArray().get(0)
        val dateFromImat =
            SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()).split(" ").toTypedArray()
        val date = dateFromImat.get(0)

        return if (venderDate.compareTo(date) >= 0){
            holder.outOfStockView.setVisibility(View.GONE)
            holder.preOrderLabel.setText(Constants.StockStatus.preOrder)
            holder.itemView.findViewById<AppCompatTextView>(R.id.labelBlack)
                .setVisibility(View.VISIBLE)
            true
        }else{
            holder.outOfStockView.setVisibility(View.VISIBLE)
            holder.soldOutLabel.setText(Constants.StockStatus.soldOut)
            holder.itemView.findViewById<AppCompatTextView>(R.id.labelGrey)
                .setVisibility(View.VISIBLE)
            false
        }
    }
}
