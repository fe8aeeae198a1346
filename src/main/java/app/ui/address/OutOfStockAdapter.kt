/*
 * Inflates one row per product from adapter_out_of_stock_item and fills its title, first variant
 * title and image. Child views are found by id on every bind. Images load through Glide scoped to
 * the given fragment, so their requests follow that fragment's lifecycle.
 */
package app.ui.address

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.product.Product
import com.bumptech.glide.Glide

/**
 * The out-of-stock lines listed in OutOfStockRemoveDialog: image, title and first variant's title.
 */
class OutOfStockAdapter(
    private val dialog: Fragment,
    private val products: ArrayList<Product>?
) : RecyclerView.Adapter<OutOfStockAdapter.OutOfStockViewHolder>() {

    class OutOfStockViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OutOfStockViewHolder =
        OutOfStockViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_out_of_stock_item, parent, false))

    /**
     * A null list yields zero rows, so onBindViewHolder never runs against it.
     */
    override fun getItemCount(): Int = products?.size ?: 0

    override fun onBindViewHolder(holder: OutOfStockViewHolder, position: Int) {
        val product = products?.get(position)
        holder.itemView.findViewById<TextView>(R.id.textview_oos_title).text = product?.title
        // getOrNull(0) leaves the variant text null for a product with no variants instead of
        // throwing.
        holder.itemView.findViewById<TextView>(R.id.textview_oos_variant).text = product?.variants?.getOrNull(0)?.title
        // Glide is started only when the product has an image source.
        product?.image?.src?.let {
            Glide.with(dialog).load(it).into(holder.itemView.findViewById<ImageView>(R.id.image_oos_product))
        }
    }
}
