package app.adapters

import android.os.Build
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.homeV2.ContentData
import app.viewholder.ItemViewHolder24
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.adapter_layout_five.view.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone

class CollectionBannerAdapter2(
    private var items: ArrayList<ContentData>?,
    activity: AppCompatActivity,
    private var clickListener: View.OnClickListener?,
    private val mainItemViewIndex: Int?,
    private val sectionTitle: String?,
    private val layoutType: Int?

)
    : RecyclerView.Adapter<ItemViewHolder24>() {

    private var screenWidth: Int? = null
    private var imageHeight: Int? = null
    private val dateFormatPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    private val timers = HashMap<TextView, CountdownTimer>()

    init {
        screenWidth = activity.resources?.displayMetrics?.widthPixels
        // Banner height is two thirds of the screen width, so a 1080 px wide screen gives 720 px.
        imageHeight = (screenWidth?.times(0.66666667f))?.toInt()
    }

    override fun onBindViewHolder(holder: ItemViewHolder24, position: Int) {
        var contentDataItem: ContentData? = items?.get(position)
        Glide.with(holder.itemView.context).load(contentDataItem?.mediaUrl).skipMemoryCache(true).placeholder(
            R.drawable.ic_placeholder).into(holder.itemView.imageview_five)

        // Timer views are reset on every bind because recycled rows may still show state from an
        // earlier item.
        if(contentDataItem != null && contentDataItem.isTimerEnable == 1){
            holder.itemView.textViewCollectionBannerTimer.visibility = View.VISIBLE

            // The gradient overlay is applied from API level 23. Older devices show the plain
            // image.
            if(Build.VERSION.SDK_INT>=23) {
                holder.itemView.imageview_five.foreground =
                    holder.itemView.context.resources.getDrawable(R.drawable.banner_gradient)
            }

            if(!contentDataItem.offerText.isNullOrEmpty()){
                holder.itemView.textViewOffer.setText(contentDataItem.offerText)
            }else{
                holder.itemView.textViewOffer.setText("")
            }
            // The trailing 'Z' is quoted, so it is matched as a literal character and not read as
            // a zone offset. The times are UTC, so they are read in UTC.
            val dateFormat = SimpleDateFormat(dateFormatPattern)
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")

            // Both times must be present, otherwise the timer is hidden. Text that does not match
            // the pattern makes parse throw.
            if(!contentDataItem.endTime.isNullOrEmpty() && !contentDataItem.startTime.isNullOrEmpty()) {
                val endDate: Date = dateFormat.parse(contentDataItem.endTime)
                val startDate = dateFormat.parse(contentDataItem.startTime)
                // The countdown length is the time left until the end, counted from the start while
                // that is still ahead. For example, at 10:00 an end of 12:30 gives 9,000,000 ms.
                var diff: Long = endDate.time - maxOf(startDate.time, System.currentTimeMillis())
                startCountdown(
                    diff,
                    holder.itemView.hours,
                    holder.itemView.textViewCollectionBannerTimer
                )
            }else{
                holder.itemView.textViewCollectionBannerTimer.visibility = View.GONE
            }
        }else{
            holder.itemView.textViewCollectionBannerTimer.visibility = View.GONE
            holder.itemView.textViewOffer.setText("")
            if(Build.VERSION.SDK_INT>=23) {
                holder.itemView.imageview_five.foreground = null
            }
        }

        holder.itemView.setOnClickListener(clickListener)
        holder.itemView.setTag(R.string.tag_adapter_layout_five, contentDataItem)
        holder.itemView.setTag(R.string.tag_layout_type, layoutType)
        holder.itemView.setTag(R.string.tag_index, position)
        holder.itemView.setTag(R.string.tag_main_item_view_index, mainItemViewIndex)
        holder.itemView.setTag(R.string.tag_section_title, sectionTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder24 {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.adapter_layout_five, parent, false)
        // Each banner spans the full screen width.
        screenWidth?.let { v.layoutParams.width = it }
        imageHeight?.let { v.layoutParams.height = it }
        return ItemViewHolder24(v)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Each call cancels any timer already running on the given views, then creates and starts a
     * new timer for them.
     */
    fun startCountdown(diff:Long,tv: TextView,timerLayout: View) {
        timers[tv]?.cancel()
        var timer = CountdownTimer(diff,tv,timerLayout)
        timers[tv] = timer
        timer.start()
    }

    // Shows the remaining time as HH:mm:ss and hides the timer layout when done
    class CountdownTimer(millisInFuture: Long, private val timerText: TextView,private val timerLayout: View) : CountDownTimer(millisInFuture, 1000) {


        override fun onFinish() {
            timerText.setText("Completed")
            timerLayout.visibility = View.GONE
        }

        override fun onTick(millisUntilFinished: Long) {
            // Hours do not wrap. For example, 90,061,000 ms (25 h 1 m 1 s) displays as 25:01:01.
            val h = millisUntilFinished / 3600000
            val m = (millisUntilFinished / (1000 * 60)) % 60
            val s = (millisUntilFinished / 1000) % 60
            val sh = String.format("%02d", h)
            val sm = String.format("%02d", m)
            val ss = String.format("%02d", s)
            timerText.setText("$sh:$sm:$ss")
        }
    }

}
