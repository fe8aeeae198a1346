/*
 * Binds each shade variant to a swatch row: a colour block or a remote image, a stock or pre-order
 * label, the title, and a border marking the selected shade. The caller supplies the click
 * listener, and each bind stores the variant on itemLayout so that listener can read it back.
 * setSelectedVariantId only stores the id and nothing here rebinds, so the border moves only when
 * rows are bound again. quantityLimit decides stock for every row, and preOrder is rewritten
 * during binding.
 */
package app.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.icu.text.SimpleDateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvents
import app.viewholder.SwatchViewHolder2
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.home.Variants
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class SwatchAdapter(
    val variants: ArrayList<Variants>?,
    private val swatchesShadeActivity: View.OnClickListener
) : RecyclerView.Adapter<SwatchViewHolder2>() {
    /**
     * Compared as text with each variant id; a null value skips the border step, so rows keep
     * whatever background they last had.
     */
    private var selectedVariantId: String? = ""
    /**
     * Overwritten by each bind that reaches updateDispatchStatus, so it holds the result for the
     * last such row bound, not for a particular shade.
     */
    var preOrder: Boolean? = false
    /**
     * A variant is in stock only when its quantity is strictly above this; with the default 0, a
     * quantity of 1 is in stock and 0 is not.
     */
    var quantityLimit: Long = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwatchViewHolder2 {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_swatch, parent, false)

        return SwatchViewHolder2(view)
    }

    override fun onBindViewHolder(holder: SwatchViewHolder2, position: Int) {

        val variant = variants?.get(position)
        // swatch type 1 is a plain colour, 0 is an image
        when(variant?.swatch_type?.toDouble()){
            1.0 -> {
                val drawable = GradientDrawable()
                drawable.setColor(Color.parseColor(variant?.hexCode))
                drawable.shape = GradientDrawable.RECTANGLE
                drawable.cornerRadius = 18.0f
                holder.swatchImage.background = drawable
            }
            0.0 -> {
                // Glide's memory cache is bypassed for these swatches, and the placeholder shows
                // until the image arrives.
                Glide.with(holder.itemView.context).load(variant?.swatch_url)
                    .apply(
                        RequestOptions.bitmapTransform(
                            RoundedCorners(
                                holder.itemView.context.resources.getDimensionPixelSize(
                                    R.dimen.eight_dp
                                )
                            )
                        )
                    )
                    .skipMemoryCache(true).placeholder(R.drawable.ic_placeholder)
                    .into(holder.swatchImage)
            }
        }
        // A null quantity falls to the else branch, as does one at or below quantityLimit. In
        // stock, the overlay and both labels are hidden.
        if (variant?.inventory_quantity!=null && variant.inventory_quantity?.toInt()!! > quantityLimit){

            holder.outOfStockView.setVisibility(View.GONE)
            holder.itemView.findViewById<AppCompatTextView>(R.id.labelGrey_all_shade)
                .setVisibility(View.GONE)
            holder.itemView.findViewById<AppCompatTextView>(R.id.labelBlack_all_shade)
                .setVisibility(View.GONE)
        }else{
            // A dispatch date makes an out-of-stock shade either pre-order or sold out, as
            // updateDispatchStatus decides; without one the row is plainly sold out.
            if (!variant?.dispatch_date.isNullOrEmpty()){
                preOrder = updateDispatchStatus(variant, holder)
            }else{

                    holder.outOfStockView.setVisibility(View.VISIBLE)
                    holder.itemView.findViewById<AppCompatTextView>(R.id.labelGrey_all_shade)
                        .setText(Constants.StockStatus.soldOut)
                    holder.itemView.findViewById<AppCompatTextView>(R.id.labelGrey_all_shade)
                        .setVisibility(View.VISIBLE)

            }
        }
        holder.titleText.text = variant?.title
        holder.itemLayout.setOnClickListener(swatchesShadeActivity)
        // This tag is how swatchesShadeActivity learns which variant was tapped.
        holder.itemLayout.setTag(R.string.tag_variant, variant)

        selectedVariantId.let {
            if (it != null && variant != null && variant?.id != null) {
                // The analytics event is logged during binding, so it fires each time the selected
                // row is bound, including rebinds after scrolling.
                if (it.equals(variant?.id.toString())) {
                    AnalyticsEvents.logShadeChanged(
                        holder.itemView.context,
                        position.toString(),
                        variant?.title.toString()
                    )
                    holder.itemView.setBackground(holder.itemView.context.resources.getDrawable(R.drawable.drwable_rounded_corner_with_black_corner_and_transparent_background))
                } else {
                    holder.itemView.setBackground(holder.itemView.context.resources.getDrawable(R.drawable.drawable_rounded_corner_with_transparent_color))
                }
            }
        }
    }

    fun setSelectedVariantId(id: String?) {
        this.selectedVariantId = id
    }

    override fun getItemCount(): Int {
        // A null list gives an empty grid.
        return variants?.size?:0
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position; onCreateViewHolder ignores the value.
        return position
    }
    /**
     * Compares the date part of dispatch_date with today's date in the device's default time zone,
     * both as yyyy-MM-dd text; zero-padded fields make string order match calendar order. A
     * dispatch date of today or later shows the black pre-order label and returns true; an earlier
     * one shows the grey sold-out label and returns false.
     */
    fun updateDispatchStatus(variant: Variants?, holder: SwatchViewHolder2) : Boolean{
        // Keeps only the text before the first 'T', so a date'T'time value reduces to its date;
        // text without a 'T' is used whole.
        val venderDate = (variant?.dispatch_date.toString().split("T")).toTypedArray().get(0)
        // The formatted date has no spaces, so the split yields a single element, the whole date.
        val dateFromImat =
            SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()).split(" ").toTypedArray()
        val date = dateFromImat.get(0)

        return if (venderDate.compareTo(date) >= 0){
            holder.outOfStockView.setVisibility(View.GONE)
            holder.itemView.findViewById<AppCompatTextView>(R.id.labelBlack_all_shade)
                .setText(Constants.StockStatus.preOrder)
            holder.itemView.findViewById<AppCompatTextView>(R.id.labelBlack_all_shade)
                .setVisibility(View.VISIBLE)
            true
        }else{
            holder.outOfStockView.setVisibility(View.VISIBLE)
            holder.itemView.findViewById<AppCompatTextView>(R.id.labelGrey_all_shade)
                .setText(Constants.StockStatus.soldOut)
            holder.itemView.findViewById<AppCompatTextView>(R.id.labelGrey_all_shade)
                .setVisibility(View.VISIBLE)
            false
        }
    }
}
