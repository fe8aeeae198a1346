/*
 * Shows products in a RecyclerView, one row per product with its name, first image, price label
 * and a sold-out marker. ListAdapter diffs each submitted list with ProductDiffCallback.
 * onCreateViewHolder inflates a row, and onBindViewHolder fills it using formatUnitLabel for the
 * price text and loadImage for the picture. Image loads go through Glide tied to the fragment. A
 * click reports the row's current adapter position to the listener, not the product itself.
 */
package com.velsalin.fireworklibrary.baya

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.data.Product
import com.velsalin.fireworklibrary.utils.Util
import com.velsalin.fireworklibrary.views.OnItemClickedListener
import com.bumptech.glide.load.resource.bitmap.CenterCrop

internal class ProductListAdapter(
    private val fragment: Fragment,
    private val onItemClickedListener: OnItemClickedListener,
) : ListAdapter<Product, RecyclerView.ViewHolder>(ProductDiffCallback()) {

    class ProductViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val captionView: TextView = v.findViewById(R.id.product_name)
        /**
         * clipToOutline clips the image to the view's outline, so a rounded background shape also
         * rounds the picture.
         */
        val imageView: ImageView = v.findViewById<ImageView>(R.id.product_image).apply {
            clipToOutline = true
        }

        val availabilityView = v.findViewById<TextView>(R.id.sold_out)

        val priceView: TextView = v.findViewById(R.id.price)
    }

    class ProductDiffCallback : DiffUtil.ItemCallback<Product>() {
        override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean {
            // Availability counts as part of identity, so a product that switches between
            // available and sold out is treated as a removed item plus an inserted one, not as a
            // changed item.
            return oldItem.id == newItem.id && oldItem.available == newItem.available
        }

        override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean {
            // Uses Product's equals, so a row is rebound only when that reports a difference.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProductViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.fw_product_list_item, parent, false)
        )
    }

    /**
     * Returns the price text of the first unit in productUnits that has a priceLiteral, or both a
     * price and a currency code. Within a unit, the literal wins. If formatPrice returns null, the
     * raw double is shown, so a price of 5 gives "5.0". Returns "" when no unit qualifies,
     * including when there are no units.
     */
    fun formatUnitLabel(product: Product): String {
        val unitMap = product.unitsMap
        val size = unitMap.size
        for (unit in product.productUnits) {
            unit.priceLiteral?.let {
                return it
            }
            val price = unit.price
            val currency = unit.currencyCode
            if (price != null && currency != null) {
                val formattedPrice = Util.formatPrice(price.toDouble(), currency)
                return formattedPrice ?: price.toDouble().toString()
            }
        }

        return ""
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product = getItem(position)
        if (holder is ProductViewHolder) {
            holder.itemView.tag = position.toString()
            // The item's position is stored in its tag as a string
            holder.itemView.setOnClickListener {
                // The position may be unavailable; such clicks are ignored.
                holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                    ?.let { onItemClickedListener.onPositionClicked(it) }
            }

            holder.captionView.text = product.name
            val priceLabel = formatUnitLabel(product)
            holder.priceView.text = priceLabel
            val images = product.images
            if (images.isNotEmpty()) {
                // Only the first image is shown.
                loadImage(holder.imageView, images[0].imageUrl ?: "")
            } else {
                // Clearing cancels any pending Glide load on this recycled view, so an earlier
                // product's image cannot arrive after the placeholder is set.
                Glide.with(fragment).clear(holder.imageView)
                holder.imageView.setImageResource(R.drawable.fw_ic_dummy_product)
            }

            // Both branches set alpha because a recycled holder keeps the value from its previous
            // product.
            if (!product.available) {
                holder.captionView.alpha = 0.5f
            } else {
                holder.captionView.alpha = 1.0f
            }

            if (!product.available) {
                holder.priceView.alpha = 0.5f
            } else {
                holder.priceView.alpha = 1.0f
            }

            // A disabled row does not perform clicks on touch, so sold-out products cannot be
            // picked.
            holder.itemView.isEnabled = product.available
            holder.availabilityView.visibility = if (product.available) View.GONE else View.VISIBLE
        }
    }

    /**
     * CenterCrop fills the view, and the dummy drawable shows until the load finishes.
     */
    fun loadImage(view: ImageView, imageUrl: String) {
        Glide.with(fragment)
            .load(imageUrl)
            .transform(CenterCrop())
            .placeholder(R.drawable.fw_ic_dummy_product)
            .into(view)
    }
}
