/*
 * Sets a TextView's text from an HTML string. Each setter stores one setting and returns the
 * parser so calls can be chained, and render then launches the work in the stored scope. If no
 * TextView or no scope has been set, render does nothing.
 */
package com.velsalin.fireworklibrary.baya

import android.os.Build
import android.text.Html
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Renders a product description's HTML into a TextView, in the given scope. Images show as the
 * placeholder, no wider than maxWidth.
 */
class HtmlParser {
    private var scope: CoroutineScope? = null
    private var maxWidth = 0f
    private var placeholder = 0
    private var html: String = ""
    private var textView: TextView? = null

    fun setScope(scope: CoroutineScope) = apply { this.scope = scope }
    fun setMaxWidth(maxWidth: Float) = apply { this.maxWidth = maxWidth }
    fun setPlaceholder(placeholder: Int) = apply { this.placeholder = placeholder }
    fun setHtml(html: String) = apply { this.html = html }
    fun setTextView(textView: TextView) = apply { this.textView = textView }

    fun render() {
        val view = textView ?: return
        // The launched block reads html, placeholder and maxWidth when it runs, not when render is
        // called. It also sets the view's text, so the scope must run it on the main thread.
        scope?.launch {
            val imageGetter = Html.ImageGetter {
                view.context.getDrawable(placeholder)?.apply {
                    // Every image gets the placeholder, whatever its source, clamped to maxWidth
                    // with its height scaled to keep the ratio: 400 by 300 with maxWidth 200 gives
                    // 200 by 150. maxWidth starts at 0, so if it is never set, images get zero
                    // width.
                    val width = minOf(intrinsicWidth.toFloat(), maxWidth).toInt()
                    setBounds(0, 0, width, if (intrinsicWidth > 0) intrinsicHeight * width / intrinsicWidth else intrinsicHeight)
                }
            }
            view.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(html, imageGetter, null)
            }
        }
    }
}
