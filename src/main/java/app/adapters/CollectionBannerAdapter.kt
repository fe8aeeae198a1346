/*
 * Binds a list of ContentData items to full-width banner cards, each loading its image with
 * rounded corners through Glide. When an item's timer flag is 1, the card also shows offer text, a
 * gradient overlay and a live HH:mm:ss countdown built from the item's UTC start and end times.
 * Countdowns run as BannerCountdownTimer instances kept in a map keyed by their TextView, so
 * rebinding a recycled card replaces its old timer instead of adding a second one. Every card
 * shares one click listener and carries its item and context in view tags.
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
import app.viewholder.ItemViewHolder23
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.homeV2.ContentData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.adapter_layout_four.view.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * mainItemIndex, sectionTitle and layoutType are never read here except to be copied into each
 * card's tags for the click listener.
 */
class CollectionBannerAdapter(
    var items: ArrayList<ContentData>?,
    activity: AppCompatActivity,
    var clickListener: View.OnClickListener?,
    val mainItemIndex: Int?,
    val sectionTitle: String?,
    val layoutType: Int?
) :
    RecyclerView.Adapter<ItemViewHolder23>() {

    val dateFormatPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    var width: Int?
    var height: Int?
    private val countdownTimers = HashMap<TextView, CountDownTimer>()

    init {
        width = activity.resources?.displayMetrics?.widthPixels
        // The height keeps a fixed ratio to the screen width: a 1080 px wide screen gives 1080 ×
        // 0.4915254 ≈ 530.8, truncated to 530 px; a null width leaves the height null too.
        height = width?.let { (it * .4915254f).toInt() }
    }

    override fun onBindViewHolder(holder: ItemViewHolder23, i: Int) {
        val data = items?.get(i)

        val reqOptions = RequestOptions.bitmapTransform(RoundedCorners(holder.itemView.context.resources.getDimensionPixelSize(R.dimen.tweleve_dp)))
        Glide.with(holder.itemView.context).load(data?.mediaUrl).apply(reqOptions).skipMemoryCache(true).placeholder(R.drawable.ic_placeholder)
            .into(holder.itemView.imageview_four)

        // Elvis binds tighter than ==, so a null item or null flag becomes 0 and takes the
        // no-timer branch.
        if (data?.isTimerEnable?:0 == 1) {
            holder.itemView.textViewCollectionBannerTimer.visibility = View.VISIBLE
            // View.foreground needs API 23. This check applies the gradient from API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                holder.itemView.imageview_four.foreground =
                    holder.itemView.context.resources.getDrawable(R.drawable.banner_gradient)

            val offerText = data?.offerText
            // The safe call makes this true only for a non-null, non-empty string; the else branch
            // clears text left by an earlier bind.
            if (offerText?.isNullOrEmpty() == false)
                holder.itemView.textViewOffer.setText(offerText)
            else
                holder.itemView.textViewOffer.setText("")

            // 'Z' is a quoted literal; the timestamp is UTC, so it is read in UTC. A malformed value
            // throws ParseException.
            val sdf = SimpleDateFormat(dateFormatPattern)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val endateTime = data?.endTime
            if (!endateTime.isNullOrEmpty()) {
                if (!data?.startTime.isNullOrEmpty()) {
                    val endDate: Date = sdf.parse(endateTime)
                    val startDate: Date = sdf.parse(data?.startTime)
                    // Countdown length is the time left until the end time, counted from the start
                    // time while that is still ahead.
                    val diff = endDate.time - maxOf(startDate.time, System.currentTimeMillis())
                    startCountdown(diff, holder.itemView.hours, holder.itemView.textViewCollectionBannerTimer)
                } else {
                    holder.itemView.textViewCollectionBannerTimer.visibility = View.GONE
                }
            } else {
                holder.itemView.textViewCollectionBannerTimer.visibility = View.GONE
            }
        } else {
            // Holders are recycled, so this branch undoes the timer view, offer text and gradient
            // an earlier timed item may have set.
            holder.itemView.textViewCollectionBannerTimer.visibility = View.GONE
            holder.itemView.textViewOffer.setText("")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                holder.itemView.imageview_four.foreground = null
        }

        println("url : ${data?.mediaUrl}")

        // All cards share one listener, which can tell them apart only through the tags set below.
        holder.itemView.setOnClickListener(clickListener)
        holder.itemView.setTag(R.string.tag_adapter_layout_four, data)
        holder.itemView.setTag(R.string.tag_layout_type, layoutType)
        holder.itemView.setTag(R.string.tag_index, i)
        holder.itemView.setTag(R.string.tag_main_item_view_index, mainItemIndex)
        holder.itemView.setTag(R.string.tag_section_title, sectionTitle)


    }


    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ItemViewHolder23 {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_layout_four, parent, false)
        // A null width or height keeps the size given in the inflated layout for that dimension.
        width?.let { view.layoutParams.width = it }
        height?.let { view.layoutParams.height = it }
        return ItemViewHolder23(view)

    }

    // Counts down once per second, showing the remaining time as HH:mm:ss
    class BannerCountdownTimer(millisInFuture: Long, private val tv: TextView, private val textViewCollectionBannerTimer: View) :
        CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Hours do not wrap at 24, so a span of one day or more shows total hours: 90,061,000 ms
            // shows 25:01:01.
            val hours = millisUntilFinished / (1000 * 60 * 60)
            // Example: 3,725,000 ms gives hours 1, minutes 62 % 60 = 2 and seconds 3,725 % 60 = 5,
            // shown as 01:02:05.
            val minutes = millisUntilFinished / (1000 * 60) % 60
            val seconds = millisUntilFinished / 1000 % 60

            tv.text = "${String.format("%02d", hours)
            }:${String.format("%02d", minutes)
            }:${String.format("%02d", seconds)}"
        }

        /**
         * The text and the hidden view are separate views, so "Completed" is set on the text view
         * even as its timer view is hidden.
         */
        override fun onFinish() {
            tv.text = "Completed"
            textViewCollectionBannerTimer.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    fun startCountdown(timeout: Long, tv: TextView, textViewCollectionBannerTimer: View) {
        // Cancelling the timer already tied to this TextView stops two countdowns from writing to
        // the same recycled view; the map keeps at most one per view.
        countdownTimers.remove(tv)?.cancel()
        // CountDownTimer.start() returns the timer itself, so the running instance is what gets
        // stored.
        countdownTimers[tv] = BannerCountdownTimer(timeout, tv, textViewCollectionBannerTimer).start()
    }
}
