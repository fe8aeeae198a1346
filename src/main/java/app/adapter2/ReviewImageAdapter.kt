/*
 * Shows review photos in a RecyclerView as three kinds of cells: a picture decoded from Base64
 * text, a picture loaded from a URL, or a label button. Each entry's type picks the cell layout in
 * getItemViewType and onCreateViewHolder. onBindViewHolder then loads the picture with Glide and
 * wires the cell's button to the shared click listener. The button carries the entry and the
 * recycler view as tags, so the listener can see which entry was clicked.
 */
package app.adapter2

import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import viewholder.BitmapImageViewHolder
import viewholder.LabelViewHolder
import viewholder.UrlImageViewHolder
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.review.EditCustomerReviewImage
import com.bumptech.glide.Glide

class ReviewImageAdapter(    private val appCompatActivity: AppCompatActivity,private val listener: View.OnClickListener?,
                             val  arrayList:ArrayList<EditCustomerReviewImage>, private val recyclerView: RecyclerView? = null): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun getItemCount(): Int {
    return arrayList.count()
  }

  override fun getItemViewType(position: Int): Int {
    // The entry's own type is the view type, so onCreateViewHolder sees Constants.ImageType
    // values, and a type that is neither BITMAP nor URL becomes a label cell.
    return arrayList[position]?.type!!
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is BitmapImageViewHolder) {
      val image = arrayList[position]
      // For bitmap entries the url field holds Base64 text, and Glide is given the decoded bytes.
      val imageBytes = Base64.decode(image?.url, Base64.DEFAULT)

      Glide.with(appCompatActivity).asBitmap().load(imageBytes).centerCrop().into(holder.itemView.findViewById<ImageView>(com.app.sugarcosmetics.R.id.imageviewForReviewBitmap))
      // The keyed tag holding the entry and the plain tag set two lines below are separate slots
      // on the view, so both are kept.
      holder.itemView.findViewById<ImageView>(com.app.sugarcosmetics.R.id.image_button_remove_photo_bitmap).setTag(R.string.tag_selected_edit_customer_review_bitmap,image)
      holder.itemView.findViewById<ImageView>(com.app.sugarcosmetics.R.id.image_button_remove_photo_bitmap).setOnClickListener(listener)
      holder.itemView.findViewById<ImageView>(com.app.sugarcosmetics.R.id.image_button_remove_photo_bitmap).setTag(recyclerView)
    }else if (holder is UrlImageViewHolder) {
      val image = arrayList[position]
      val url = image?.url
      Glide.with(appCompatActivity).load(url).placeholder(R.drawable.ic_placeholder).centerCrop().into(holder.itemView.findViewById<ImageView>(com.app.sugarcosmetics.R.id.imageviewForReview))
      holder.itemView.findViewById<ImageView>(com.app.sugarcosmetics.R.id.image_button_remove_photo).setTag(R.string.tag_selected_edit_customer_review,image)
      holder.itemView.findViewById<ImageView>(com.app.sugarcosmetics.R.id.image_button_remove_photo).setOnClickListener(listener)
      holder.itemView.findViewById<ImageView>(com.app.sugarcosmetics.R.id.image_button_remove_photo).setTag(recyclerView)
    }
    else if(holder is LabelViewHolder) {
      holder.itemView.apply {
        // The label layout's root view is itself the button, so the listener and the recycler view
        // tag go straight on it, and no entry is attached.
        this as ImageButton
        setOnClickListener(listener)
        tag = recyclerView
      }
    }

  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    if (viewType == Constants.ImageType.BITMAP) {
      val view =
        LayoutInflater.from(parent.context)
          .inflate(R.layout.adapter_review_image_bitmap, parent, false)
      return BitmapImageViewHolder(view)
    } else if (viewType == Constants.ImageType.URL) {
      val view =
        LayoutInflater.from(parent.context)
          .inflate(R.layout.adapter_review_image, parent, false)
      return UrlImageViewHolder(view)
    } else {
      val view =
        LayoutInflater.from(parent.context).inflate(R.layout.adapter_label, parent, false)
      return LabelViewHolder(view)
    }
  }

  /** The shown list itself (callers add and remove entries, then notify). */
  val images: ArrayList<EditCustomerReviewImage>
    get() = arrayList
}
