/*
 * Binds a list of offers to fixed-size cards in a RecyclerView. Each card loads its image with
 * Glide using rounded corners and shows the offer code on a ribbon. It also stores the offer and
 * its position as tags on the image, so a shared click listener can read them back. Ribbon taps go
 * to onOfferClickListener.onForYouOfferClick with the position and the offer.
 */
package app.offers.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.new_offer.ForYouDTO
import com.bumptech.glide.Glide
import com.mohan.ribbonview.RibbonView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform
import listener.OfferClickListener

/**
 * fragment receives taps on the whole card and onClickListener receives taps on the image; a null
 * offers list gives an empty adapter.
 */
class ForYouOffersAdapter(
    private val fragment: View.OnClickListener,
    private val onClickListener: View.OnClickListener,
    private val offers: ArrayList<ForYouDTO>?,
    private val onOfferClickListener: OfferClickListener
) :
    RecyclerView.Adapter<OfferViewHolder>() {
    var width: Int? = null
    var height: Int? = null

    init {
        // Item width is the screen width less 50 px, height is three quarters of it
        width = Resources.getSystem()?.displayMetrics?.let {
            it.widthPixels - 50
        }

        // Example: a 1080 px wide display gives width 1030 and height 772, since 1030 × 0.75 =
        // 772.5 is truncated.
        height = width?.let {
            (it * 0.75f).toInt()
        }
    }

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        val item = offers?.get(position)
        // The memory cache is skipped, so each bind loads the image again instead of reusing a
        // bitmap held in memory.
        Glide.with(holder.itemView)
            .load(item?.offers_img_url)
            .skipMemoryCache(true)
            .transform(
                RoundedCornersTransform(
                    holder.itemView.resources.getDimensionPixelSize(
                        R.dimen.eight_dp
                    )
                )
            )
            .placeholder(R.drawable.ic_placeholder)
            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.root_main1))
        holder.itemView.findViewById<RibbonView>(R.id.ribbonView).setText(item?.code.toString())
        // The tag keys let onClickListener recover the bound offer and its position from the
        // tapped view.
        holder.itemView.findViewById<AppCompatImageView>(R.id.root_main1).setTag(R.string.tag_forYou,item)
        holder.itemView.findViewById<AppCompatImageView>(R.id.root_main1)
            .setTag(R.string.tag_forYou_position,position)
        holder.itemView.setOnClickListener(fragment)
        holder.itemView.findViewById<AppCompatImageView>(R.id.root_main1).setOnClickListener(onClickListener)
        holder.itemView.findViewById<RibbonView>(R.id.ribbonView).setOnClickListener(onClickListener)

        holder.itemView.findViewById<RibbonView>(R.id.ribbonView).setOnClickListener {
            // The offer is looked up again at tap time; if the list or the entry is null, nothing
            // is reported.
            offers?.get(position)?.let { offer -> onOfferClickListener.onForYouOfferClick(position, offer) }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_offers_layout, parent, false)
        // Each card takes the size computed in init in place of the layout's own; if display
        // metrics were unavailable, these are null and !! throws.
        view.layoutParams.height= height!!
        view.layoutParams.width= width!!
        return OfferViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero items, so binding never runs against it.
        return offers?.size ?: 0
    }
}
