@file:JvmName("VideoViewModelKt")

package com.velsalin.fireworklibrary

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.velsalin.fireworklibrary.utils.Util
import java.util.Locale

/**
 * Sets the "selected" property of a view for data binding.
 */
@BindingAdapter("isSelected")
fun setViewSelected(v: View, selected: Boolean) {
    v.isSelected = selected
}


// Shows the count, abbreviated with "k" from a thousand and "M" from a million on.
@BindingAdapter("setViewCount")
fun setViewCount(view: TextView, count: Int) {
    // Locale.ENGLISH keeps a dot as the decimal separator on any device. For example, 1500 formats
    // as "1.500000" before Util.shortenNumber and the "k" suffix.
    when {
        count < 1000 -> {
            view.text = "$count"
        }
        count < 1000000 -> {
            val formattedValue = "%f".format(Locale.ENGLISH, count / 1000f)
            view.text = "${Util.shortenNumber(formattedValue)}k"
        }
        else -> {
            val formattedValue = "%f".format(Locale.ENGLISH, count / 1000000f)
            view.text = "${Util.shortenNumber(formattedValue)}M"
        }
    }
}
