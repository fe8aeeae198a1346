package testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The text of every shown TextView of an activity's window, one line each. */
fun Activity.visibleText(): String {
    val out = StringBuilder()
    fun walk(v: View) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotEmpty()) out.append(v.text).append('\n')
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(window.decorView)
    return out.toString()
}
