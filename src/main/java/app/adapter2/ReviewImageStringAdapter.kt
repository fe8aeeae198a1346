package app.adapter2

import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import viewholder.LabelViewHolder
import viewholder.UrlImageViewHolder
import com.app.sugarcosmetics.R
import com.bumptech.glide.Glide

/**
 * Items are Base64 image strings; a blank or whitespace-only entry is shown as the label button
 * instead of an image.
 */
class ReviewImageStringAdapter(private val appCompatActivity: AppCompatActivity,private val listener: View.OnClickListener?,
  val  arrayList:ArrayList<String>,private val recyclerView: RecyclerView? = null): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun getItemCount(): Int {
    return arrayList.count()
  }

  // The view type is 1 for an image entry and 0 for a blank entry shown as the label.
  override fun getItemViewType(position: Int): Int {
    return if (arrayList[position].trim().length>0) 1 else 0
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is UrlImageViewHolder) {
      val image = arrayList[position]
      // The decoded bytes are handed to Glide directly, not a URL.
      val imageBytes = Base64.decode(image, Base64.DEFAULT)

      Glide.with(appCompatActivity).asBitmap().load(imageBytes).centerCrop().into(holder.itemView.findViewById<ImageView>(com.app.sugarcosmetics.R.id.imageviewForReview))
      holder.itemView.findViewById<ImageView>(com.app.sugarcosmetics.R.id.image_button_remove_photo).setTag(R.string.tag_selected_image,image)
      holder.itemView.findViewById<ImageView>(com.app.sugarcosmetics.R.id.image_button_remove_photo).setOnClickListener(listener)
      // The unkeyed setTag does not replace the keyed tag set above, so the remove view carries
      // both the string and the RecyclerView.
      holder.itemView.findViewById<ImageView>(com.app.sugarcosmetics.R.id.image_button_remove_photo).setTag(recyclerView)
    }else if(holder is LabelViewHolder) {
      holder.itemView.apply {
        this as ImageButton
        setOnClickListener(listener)
        tag = recyclerView
      }
    }

  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // viewType is 1 for an image entry and 0 for a label (see getItemViewType).
    println("Item type :"+viewType)
    if (viewType == 1) {
      val view =
        LayoutInflater.from(parent.context)
          .inflate(R.layout.adapter_review_image, parent, false)
      return UrlImageViewHolder(view)
    }else {
      val view =
        LayoutInflater.from(parent.context).inflate(R.layout.adapter_label, parent, false)
      return LabelViewHolder(view)
    }

  }

  /** The shown list itself (callers add and remove entries, then notify). */
  val images: ArrayList<String>
    get() = arrayList
}
