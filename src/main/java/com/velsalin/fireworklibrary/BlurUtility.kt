/*
 * Captures a view as a bitmap and makes blurred, downscaled copies of bitmaps. snapshot draws a
 * view over its background, or over white, into a new ARGB_8888 bitmap. blur shrinks a bitmap,
 * runs the RenderScript blur intrinsic over it, and returns a new bitmap. The output of snapshot
 * can be passed straight to blur.
 */
package com.velsalin.fireworklibrary

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View
import kotlin.math.roundToInt

object BlurUtility {

    private const val BITMAP_SCALE = 0.4f
    private const val BLUR_RADIUS = 7.5f

    fun blur(bitmap: Bitmap, context: Context, bitmapScale: Float = BITMAP_SCALE, bitmapRadius: Float = BLUR_RADIUS): Bitmap {
        // Width is rounded but height is truncated, so a 99x99 bitmap at scale 0.4 becomes 40x39.
        val width = (bitmap.width * bitmapScale).roundToInt()
        val height = (bitmap.height * bitmapScale).toInt()
        val inputBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false)
        // The output starts as a copy of the scaled input, and copyTo later overwrites its pixels
        // with the blurred result.
        val outputBitmap = Bitmap.createBitmap(inputBitmap)

        val rs = RenderScript.create(context)
        // U8_4 is four unsigned bytes per pixel, which matches ARGB_8888 bitmaps.
        val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        val tmpIn: Allocation = Allocation.createFromBitmap(rs, inputBitmap)
        val tmpOut: Allocation = Allocation.createFromBitmap(rs, outputBitmap)
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25; the default of 7.5 is in that
        // range.
        theIntrinsic.setRadius(bitmapRadius)
        theIntrinsic.setInput(tmpIn)
        theIntrinsic.forEach(tmpOut)
        // forEach writes only into the allocation, so the result has to be copied back into the
        // bitmap.
        tmpOut.copyTo(outputBitmap)
        tmpIn.destroy()
        tmpOut.destroy()
        theIntrinsic.destroy()
        rs.destroy()
        return outputBitmap
    }

    fun snapshot(view: View): Bitmap {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val background = view.background
        if (background != null) {
            background.draw(canvas)
        } else {
            canvas.drawColor(Color.WHITE)
        }
        view.draw(canvas)
        return bitmap
    }
}
