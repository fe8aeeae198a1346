/*
 * Displays each offer as a rounded-corner image in a RecyclerView, sized from the screen width.
 * The init block computes the size once, onCreateViewHolder applies it to every inflated view, and
 * onBindViewHolder loads the offer image with Glide, stores the offer as a tag on the view and
 * sends clicks to the activity.
 */
package app.offers.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.offers.OfferResBody
import com.app.sugarcosmetics.offers.OffersActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform

class OffersAdapter(val offersActivity: OffersActivity, val offers: ArrayList<OfferResBody>?)
    : RecyclerView.Adapter<OffersViewHolder>() {


    var itemWidth :Int? = null
    var itemHeight : Int? = null

    init {
        // Screen width minus 40 pixels, e.g. 1080 becomes 1040; null if any step of the chain is
        // null.
        itemWidth = offersActivity.resources?.displayMetrics?.widthPixels?.minus(40)
        // The float 2/3f avoids integer division, which would give 0; 1040 gives 693.33, truncated
        // to 693.
        itemHeight = itemWidth?.times((2 / 3f))?.toInt()
    }

    override fun onBindViewHolder(holder: OffersViewHolder, position: Int) {

        val offer = offers?.get(position)
        Glide.with(offersActivity)
                .load(offer?.image)
                .skipMemoryCache(true)
                .transform(RoundedCornersTransform(offersActivity.resources.getDimensionPixelSize(R.dimen.eight_dp)))
                .placeholder(R.drawable.ic_placeholder)
                .into(holder.itemView as AppCompatImageView)

        holder.itemView.setTag(R.string.tag_offers_body, offer)
        holder.itemView.setOnClickListener(offersActivity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OffersViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_offers, parent, false).apply {
            // These casts throw if the size could not be computed in init.
            layoutParams.height = itemHeight as Int
            layoutParams.width = itemWidth as Int
        }

        return OffersViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list shows no items.
        return offers?.size ?: 0
    }
}
