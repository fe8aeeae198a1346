/*
 * Shows showcase banners as fixed-size cards sized from the screen width, each with a rounded
 * image and, when the item enables it, an offer text and a live countdown to its end time. Binding
 * parses the item's UTC start and end times, works out the time left and hands it to
 * startCountdown. startCountdown keeps one CountDownTimer per hours TextView, so a recycled card
 * replaces its old timer instead of running two. Each ShowcaseCountdownTimer rewrites its TextView
 * every second and hides the timer row when it finishes, and every card carries its item, position
 * and section details as tags for the shared click listener.
 */
package app.adapters

import android.os.Build
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity as BaseActivity
import app.viewholder.ItemViewHolder21
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.homeV2.ContentData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.TimeZone

internal class ShowcaseBannerAdapter(
    var items: ArrayList<ContentData>?,
    activity: BaseActivity,
    var clickListener: View.OnClickListener?,
    val mainItemIndex: Int?,
    val sectionTitle: String?,
    val layoutType: Int?
) : RecyclerView.Adapter<ItemViewHolder21>() {

    /**
     * Screen width divided by 1.15, truncated: on a 1080 px screen, 1080 / 1.15 = 939.13 gives
     * 939.
     */
    var itemWidth: Int? = null
    /**
     * itemWidth times 0.68333334, truncated: 939 gives 641. Stays null when the width could not be
     * read.
     */
    var itemHeight: Int? = null
    val dateFormateString = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    /**
     * Keyed by the hours TextView, which stays the same across rebinds of one holder; entries are
     * replaced, never removed.
     */
    private val countdownTimers = HashMap<View, CountDownTimer>()

    init {
        itemWidth = ((activity.resources?.displayMetrics?.widthPixels?.div(1.15))?.toInt())
        itemHeight = itemWidth.let { (it?.times(0.68333334f))?.toInt() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder21 {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_layout_one, parent, false)
        // The size is set once at creation, not during binding, so every card shares it.
        itemWidth?.let { view.layoutParams.width = it }
        itemHeight?.let { view.layoutParams.height = it }
        return ItemViewHolder21(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder21, position: Int) {
        val data = items?.get(position)
        val imageview = holder.itemView.findViewById<ImageView>(R.id.imageview_showcase_banner)

        Glide.with(imageview.context).load(data?.mediaUrl)
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners(imageview.resources.getDimensionPixelSize(R.dimen.tweleve_dp))
                )
            )
            .skipMemoryCache(true).placeholder(R.drawable.ic_placeholder)
            .into(imageview)

        // Only the value 1 enables the timer; anything else, null included, takes the reset
        // branch.
        if (data?.isTimerEnable == 1) {
            holder.itemView.findViewById<LinearLayout>(R.id.textViewCollectionBannerTimer)
                .setVisibility(View.VISIBLE)
            // The gradient overlay is applied from API M. Older devices show the banner without
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                imageview.setForeground(holder.itemView.context.resources.getDrawable(R.drawable.banner_gradient))
            }
            // When offerText is null or empty, the TextView is cleared.
            if (!data.offerText.isNullOrEmpty()) {
                holder.itemView.findViewById<TextView>(R.id.textViewOffer).setText(data.offerText)
            } else {
                holder.itemView.findViewById<TextView>(R.id.textViewOffer).setText("")
            }
            // 'Z' is matched as a literal; the times are UTC, so both are parsed in UTC. Text that
            // does not match the pattern makes parse throw.
            val simpleDateFormat = SimpleDateFormat(dateFormateString)
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            // When either time is missing, the timer row is hidden and no new countdown starts.
            if (!data.endTime.isNullOrEmpty() && !data.startTime.isNullOrEmpty()) {
                val endTime = simpleDateFormat.parse(data.endTime)
                val startTime = simpleDateFormat.parse(data.startTime)
                // The countdown runs for the time left until the end, counted from the start while
                // that is still ahead. For example, at 10:00:00.000 a 12:30:00.000 end gives
                // 9,000,000 ms.
                val differenceMillis = endTime.getTime() - maxOf(startTime.getTime(), System.currentTimeMillis())
                // An end that has already passed gives zero or less; CountDownTimer then calls
                // onFinish as soon as it starts, showing Completed and hiding the row.
                startCountdown(
                    differenceMillis,
                    holder.itemView.findViewById<TextView>(R.id.hours),
                    holder.itemView.findViewById<LinearLayout>(R.id.textViewCollectionBannerTimer)
                )
            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.textViewCollectionBannerTimer)
                    .visibility = View.GONE
            }

        } else {
            // Clears the timer row, offer text and gradient so a recycled card that once showed a
            // timed banner does not keep them.
            holder.itemView.findViewById<LinearLayout>(R.id.textViewCollectionBannerTimer)
                .setVisibility(View.GONE)
            holder.itemView.findViewById<TextView>(R.id.textViewOffer).setText("")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                imageview.setForeground(null)
            }
        }
        // The shared listener reads the item, layout type, position, main item index and section
        // title from these tags.
        holder.itemView.setOnClickListener(clickListener)
        holder.itemView.setTag(R.string.tag_adapter_layout_one, data)
        holder.itemView.setTag(R.string.tag_layout_type, layoutType)
        holder.itemView.setTag(R.string.tag_index, position)
        holder.itemView.setTag(R.string.tag_main_item_view_index, mainItemIndex)
        holder.itemView.setTag(R.string.tag_section_title, sectionTitle)
    }

    fun startCountdown(timeout: Long, tv: TextView, textViewCollectionBannerTimer: View) {
        // Cancelling first stops the previous banner's timer on this recycled TextView; without it
        // two timers would write to the same text.
        countdownTimers[tv]?.cancel()
        val timer = ShowcaseCountdownTimer(timeout, tv, textViewCollectionBannerTimer)
        countdownTimers[tv] = timer
        timer.start()
    }

    /**
     * Ticks once a second, counting down from the given timeout.
     */
    internal class ShowcaseCountdownTimer(
        timeout: Long,
        private val textView: TextView,
        private val timerLayout: View
    ) : CountDownTimer(timeout, 1000) {

        override fun onFinish() {
            // Runs once when the time runs out, or right away at start when the timeout is zero or
            // less.
            textView.text = "Completed"
            timerLayout.visibility = View.GONE
        }

        override fun onTick(millisUntilFinished: Long) {
            // Hours do not wrap at 24, so whole days count as hours. For example, 90,061,000 ms (1
            // day, 1 h, 1 min, 1 s) shows as 25:01:01.
            val hours = (millisUntilFinished / (1000 * 60 * 60))
            // Minutes and seconds wrap at 60: 9,000,000 ms is 150 minutes in total and shows as
            // 02:30:00.
            val minutes = (millisUntilFinished / (1000 * 60)) % 60
            val seconds = (millisUntilFinished / 1000) % 60

            val hourDisplay = "${String.format("%02d", hours)}"
            val minuteDisplay = "${String.format("%02d", minutes)}"
            val secondDisplay = "${String.format("%02d", seconds)}"
            textView.text = "$hourDisplay:$minuteDisplay:$secondDisplay"
        }
    }
    /**
     * A null list shows no cards.
     */
    override fun getItemCount(): Int = items?.size?:0
}
