/*
 * Binds each UpSell to a card, reading the title, image and handle from its product_json. Every
 * card tap goes to the one clickListener, which reads the handle from the tag.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.addtocart.UpSell
import com.bumptech.glide.Glide

/**
 * The cart's bonus offers: one card per upsell with its product's image and title and the offer
 * text. A tap goes to the fragment's click listener with the product's handle in tag_handle.
 */
class UpsellAdapter(
    upSells: ArrayList<UpSell>?,
    private val activity: AppCompatActivity,
    private val clickListener: View.OnClickListener?
) : RecyclerView.Adapter<UpsellAdapter.UpsellViewHolder>() {

    /**
     * Holds a copy of the given list, or an empty list for null, so later changes to the caller's
     * list do not reach the adapter.
     */
    val upsellList: ArrayList<UpSell> = ArrayList(upSells ?: ArrayList())

    class UpsellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpsellViewHolder =
        UpsellViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cart_upsell, parent, false))

    override fun getItemCount(): Int = upsellList.size

    override fun onBindViewHolder(holder: UpsellViewHolder, position: Int) {
        val upSell = upsellList[position]
        val product = upSell.product_json
        holder.itemView.findViewById<TextView>(R.id.text_upsell_title).text = product?.title
        holder.itemView.findViewById<TextView>(R.id.text_upsell_offer).text = upSell.offer_text
        // The image is loaded only when the product has a src. Glide.with(activity) ties the
        // request to the activity's lifecycle.
        product?.image?.src?.let {
            Glide.with(activity).load(it).into(holder.itemView.findViewById<ImageView>(R.id.image_upsell))
        }
        // With no product_json the tag is null, and the listener receives a tap that carries no
        // handle.
        holder.itemView.setTag(R.string.tag_handle, product?.handle)
        holder.itemView.setOnClickListener(clickListener)
    }
}
