/*
 * Shows a thumbnail loaded through Glide from a URL, with an optional center crop and rounded
 * corners. setRadius stores the radius and builds the request options, and setImageUrl reads them
 * when it starts a load, so the radius must be set before the URL to take effect. Both load paths
 * mark imageLoaded once Glide delivers a resource.
 */
package com.velsalin.fireworklibrary.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

class FireworkImageView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private var radius = 0f
    /**
     * Used only while radius is above zero; setRadius fills it with the crop and corner
     * transforms.
     */
    var requestOptions = RequestOptions()
    var imageLoaded = false
    private var thumbnailUrl : String ?= null




    fun setImageUrl(thumbnailUrl: String?) {

        // Drops the current picture so the old image is not shown while the new one loads.
        setImageResource(0)
        this.thumbnailUrl = thumbnailUrl
        val requestBuilder : RequestBuilder<Drawable>?
        if(radius.toInt() > 0){
            // With a radius, a null URL builds no request, which leads to the clear call below
            // instead of a load.
            requestBuilder   = if (thumbnailUrl == null) null else Glide.with(context)
                .load(thumbnailUrl)
                .apply(requestOptions)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean

                    ): Boolean {

                        // Returning false lets Glide go on with its normal failure handling on the
                        // target.
                        return false
                    }


                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {

                        imageLoaded = true

                        // Returning false lets Glide still set the drawable on this view.
                        return false
                    }

                })

        }else{
            // This path ignores the saved request options, so corners from an earlier setRadius
            // call are not applied once the radius is back to zero.
            requestBuilder = Glide.with(context)
                .load(thumbnailUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean

                    ): Boolean {

                        return false
                    }


                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {

                        imageLoaded = true

                        return false
                    }

                })
        }




        // A null builder means nothing to load, so Glide clears any pending request and image for
        // this view.
        requestBuilder
            ?.into(this)
            ?: Glide.with(context).clear(this)



    }

    fun setRadius(radius: Float) {
        this.radius = radius
        // A radius below 1 truncates to 0 and leaves the options unchanged. For example, 0.5f adds
        // no rounding, while 8.7f rounds by 8 pixels.
        if(this.radius.toInt() > 0){
            requestOptions = requestOptions.transforms(
                CenterCrop(),
                RoundedCorners(this@FireworkImageView.radius.toInt())
            )
        }
        invalidate()
    }
}
