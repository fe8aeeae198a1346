/*
 * Loads a product card's image with Glide and then places the product count label against it.
 * loadProductCardImage hides the image while loading. On success or failure it makes the image
 * visible and posts positionProductCountLabel to the main looper. That function sets the label's
 * ConstraintLayout margins from the sizes of the card, label and image.
 */
@file:JvmName("ProductViewModelKt")

package com.velsalin.fireworklibrary

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource

/**
 * Receiver is the card view: its width drives the horizontal margin, while inside
 * productImage?.apply the bare height is the image's height.
 */
private fun View.positionProductCountLabel() {
    val productCountLabel = findViewById<TextView>(R.id.product_count_label)
    val productImage = findViewById<ImageView>(R.id.product_image)

    val labelHalfHeight = productCountLabel.height / 2
    val marginRight = productCountLabel.resources.getDimensionPixelSize(R.dimen.fw_padding_20)
    val labelHalfWidth = productCountLabel.width / 2

    val productCountLayoutParams = productCountLabel.layoutParams as ConstraintLayout.LayoutParams

    // Example: card width 300, marginRight 20 and label width 40 give leftMargin 300 - 20 - 20 =
    // 260, so the label's centre sits 20px from the card's right edge.
    productCountLayoutParams.leftMargin = width - marginRight - labelHalfWidth
    productImage?.apply {
        // Example: image height 100 and label height 24 give bottomMargin 88; without a product
        // image the existing bottom margin is kept.
        productCountLayoutParams.bottomMargin = height - labelHalfHeight
    }

    productCountLabel.layoutParams = productCountLayoutParams
}

internal fun loadProductCardImage(productCardView: View, url: String?) {
    // A null URL leaves the card untouched, including the label position.
    url?.let {
        val productImage = productCardView.findViewById<ImageView>(R.id.product_image)

        productImage.visibility = View.INVISIBLE

        Glide.with(productImage.context)
            .load(it)
            .transform(
                CenterCrop(),
                RoundedCorners(productImage.context.resources.getDimensionPixelSize(R.dimen.fw_padding_8))
            )
            .placeholder(R.drawable.fw_ic_dummy_product)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    productImage?.visibility = View.VISIBLE
                    // Posted rather than called directly so it runs after this callback returns,
                    // reading sizes as they are then.
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            productCardView.positionProductCountLabel()
                        }, 1
                    )
                    // Returning false lets Glide go on to set the drawable into productImage.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // A failed load is handled like a success, so the image view does not stay
                    // invisible after a failure.
                    productImage?.visibility = View.VISIBLE
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            productCardView.positionProductCountLabel()
                        }, 1
                    )
                    return false
                }
            })
            .into(productImage)
    }
}
