/*
 * Turns a view's raw touches into tap, double-tap and long-press callbacks through a
 * GestureDetector. The setters return the helper for chaining. view() must be called before
 * attach(). The listeners are read when each gesture fires, so setting one after attach() still
 * takes effect.
 */
package listeners

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import gesture.TapListener

/**
 * Reports a tap, double tap or long press on one view to the listeners given; each listener is
 * optional. attach() sets the view's touch listener.
 */
class GestureHelper(context: Context) {
    private val context: Context = context
    private var view: View? = null
    private var tapListener: TapListener? = null
    private var doubleTapListener: DoubleTapClickListener? = null
    private var longPressListener: LongPressListener? = null

    fun view(view: View) = apply { this.view = view }
    fun onTap(listener: TapListener) = apply { tapListener = listener }
    fun onDoubleTap(listener: DoubleTapClickListener) = apply { doubleTapListener = listener }
    fun onLongPress(listener: LongPressListener) = apply { longPressListener = listener }

    fun attach() {
        // With no view set, attach() does nothing.
        val target = view ?: return
        val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Claiming ACTION_DOWN makes the touch listener return true, so the view receives the
            // rest of the gesture. Without it, a non-clickable view would lose the rest of the
            // gesture.
            override fun onDown(e: MotionEvent): Boolean = true
            // This fires only after the double-tap timeout passes with no second tap, so a double
            // tap never also reports a tap.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                tapListener?.onTap(target)
                return tapListener != null
            }
            override fun onDoubleTap(e: MotionEvent): Boolean {
                doubleTapListener?.onDoubleTap(target)
                return doubleTapListener != null
            }
            override fun onLongPress(e: MotionEvent) {
                longPressListener?.onLongPress(target)
            }
        })
        target.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
    }
}
