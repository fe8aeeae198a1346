/*
 * Shows a list of banners as fixed-size cards, each with its image drawn with rounded corners. A
 * banner whose timer flag is 1 and that has both a start and an end time also shows a live
 * hh:mm:ss countdown. The card size is computed once in init from the screen width and applied to
 * each view made in onCreateViewHolder. Timers are kept in a map keyed by the hours TextView, and
 * onBindViewHolder, startTimer and onViewRecycled each cancel and remove that view's entry, so a
 * reused view never keeps an old timer running. Each item view also gets the shared click listener
 * and tags for its position, data, layout type, section index and title.
 */
package app.adapters

import android.os.Build
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.viewholder.ItemViewHolder27
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.homeV2.ContentData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kotlinx.android.synthetic.main.adapter_layout_seven.view.*
import com.bumptech.glide.request.RequestOptions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class BannerAdapter(
    var items:ArrayList<ContentData>?,activity: AppCompatActivity,var clickListener:View.OnClickListener?,
    val mainItemIndex:Int?,
    val sectionTitle:String?,
    val layoutType:Int?) : RecyclerView.Adapter<ItemViewHolder27>() {

    /**
     * The Z is quoted, so it is matched as a literal. The times are UTC, so they are parsed in UTC
     * and can be compared with the current time.
     */
    val timeFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    /**
     * Card width is 80% of the screen width in pixels (widthPixels / 1.25); for example, 1080 px
     * gives 864. It stays null if the activity has no resources.
     */
    var width: Int? = null
    /**
     * Card height is two thirds of the width, so 864 gives 576 and the card is 3:2.
     */
    var height: Int? = null

    /**
     * Holds at most one running timer per hours TextView, because startTimer replaces any entry
     * already stored for that view.
     */
    private val timers = HashMap<TextView, CountDownTimer>()

    init {

        val displayMetrics = activity.resources?.displayMetrics
        width = displayMetrics?.widthPixels?.let { (it / 1.25).toInt() }
        height = width?.let { (it * 0.6666667f).toInt() }


    }

    override fun onBindViewHolder(holder: ItemViewHolder27, position: Int) {
        val data = items?.get(position)
        // Cancels the timer left over from whatever item this view showed before. This runs before
        // the flag check, so a view rebound to a banner without a timer stops ticking.
        timers.remove(holder.itemView.hours)?.cancel()
        // Skips the memory cache and shows the placeholder until the image loads; the corner
        // radius comes from the tweleve_dp dimension.
        Glide.with(holder.itemView.imageview.context)
            .load(data?.mediaUrl).apply(
                RequestOptions
                    .bitmapTransform(RoundedCorners(holder.itemView.imageview.resources.getDimensionPixelSize(R.dimen.tweleve_dp)))
            ).skipMemoryCache(true)
            .placeholder(R.drawable.ic_placeholder)
            .into(holder.itemView.imageview)


        // Only a value of 1 enables the timer; a null item or any other value takes the else
        // branch.
        if (data?.isTimerEnable == 1) {
            holder.itemView.textViewCollectionBannerTimer.visibility = View.VISIBLE
            // View.foreground is set from API 23. Older devices show the image without the
            // gradient.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.itemView.imageview.foreground =
                    holder.itemView.context.resources.getDrawable(R.drawable.banner_gradient)
            }
            if (!data.offerText.isNullOrEmpty()) {
                holder.itemView.textViewOffer.text = data.offerText
            } else {
                // Clears the offer text explicitly, since a reused view would otherwise keep the
                // previous banner's text.
                holder.itemView.textViewOffer.text = ""
            }

            val format = SimpleDateFormat(timeFormat)
            format.timeZone = TimeZone.getTimeZone("UTC")

            // Both an end time and a start time are needed for a countdown; if either is missing,
            // the timer view is hidden.
            if (!data.endTime.isNullOrEmpty()) {
                if (!data.startTime.isNullOrEmpty()) {
                    val endDate: Date = format.parse(data.endTime)

                    val startDate: Date = format.parse(data.startTime)

                    // the countdown runs from now, or from the start time if it is later, to the end time
                    var diff: Long = endDate.time - maxOf(startDate.time, System.currentTimeMillis())
                    // Example: start 10:00, now 11:00, end 12:00 gives 3,600,000 ms, so the first
                    // tick reads 00:59:59 or 01:00:00. An end time already past gives a diff of
                    // zero or less, and CountDownTimer then calls onFinish at once, which hides
                    // the timer.
                    startTimer(diff, holder.itemView.hours, holder.itemView.textViewCollectionBannerTimer)
                } else {
                    holder.itemView.textViewCollectionBannerTimer.visibility = View.GONE
                }
            } else {
                holder.itemView.textViewCollectionBannerTimer.visibility = View.GONE
            }

        } else {
            // Resets everything the timer branch may have set on this reused view: visibility,
            // offer text and the gradient foreground.
            holder.itemView.textViewCollectionBannerTimer.visibility = View.GONE
            holder.itemView.textViewOffer.text = ""
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.itemView.imageview.foreground = null
            }
        }
                // The position, data and context are stored as tags on the item view, beside the
                // shared click listener.
                holder.itemView.setOnClickListener(clickListener)
        holder.itemView.setTag(R.string.tag_index, position)
                holder.itemView.setTag(R.string.tag_adapter_layout_seven, data)
        holder.itemView.setTag(R.string.tag_layout_type, layoutType)
        holder.itemView.setTag(R.string.tag_main_item_view_index, mainItemIndex)
        holder.itemView.setTag(R.string.tag_section_title, sectionTitle)
    }

    /**
     * Applies the precomputed size to the whole item view; if a dimension is null, the layout's
     * own value stays.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder27 {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_layout_seven, parent, false)
        width?.let {
            view.layoutParams.width = it
        }
        height?.let {
            view.layoutParams.height = it
        }

        return ItemViewHolder27(view)
    }

    /**
     * The old timer for this TextView is removed and cancelled before the new one is stored and
     * started, so two timers never write to one view.
     */
    fun startTimer(millis: Long, textView: TextView, textViewCollectionBannerTimer: View) {
        val timer = OfferCountdownTimer(millis, textView, textViewCollectionBannerTimer)
        timers.remove(textView)?.cancel()
        timers[textView] = timer
        timer.start()
    }

    /**
     * Stops the countdown when the view leaves the screen, so no timer updates a view waiting in
     * the recycled pool.
     */
    override fun onViewRecycled(holder: ItemViewHolder27) {
        super.onViewRecycled(holder)
        timers.remove(holder.itemView.hours)?.cancel()
    }

    /**
     * A null list counts as empty.
     */
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Ticks once per second and writes the time left to textView.
     */
    private class OfferCountdownTimer(
        millisInFuture: Long,
        private val textView: TextView,
        private val textViewCollectionBannerTimer: View
    ) : CountDownTimer(millisInFuture, 1000) {
        /**
         * Sets the text to "Completed" and hides the whole timer container.
         */
        override fun onFinish() {
            textView.text = "Completed"
            textViewCollectionBannerTimer.visibility = View.GONE
        }

        override fun onTick(millisUntilFinished: Long) {

            // Hours do not wrap at 24, so whole days count as hours. 90,061,000 ms reads 25:01:01.
            val hours = (millisUntilFinished / (1000 * 60 * 60))
            // Minutes and seconds wrap at 60: 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds.
            val minutes = (millisUntilFinished / (1000 * 60) % 60)
            val seconds = (millisUntilFinished / 1000 % 60)

            textView.text = "${hours.format()}:${minutes.format()}:${seconds.format()}"
        }

        /**
         * Pads to at least two digits, so 5 becomes "05"; 100 hours or more show all of their
         * digits.
         */
        private fun Long.format() =
            String.format("%02d", this)

    }


}
