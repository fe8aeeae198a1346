/*
 * Shows a no-internet screen with a retry button and forwards retry taps to a listener set by the
 * host. Each tap starts a blink animation on the button. A tap within 10 ms of the last accepted
 * one is then dropped before the listener is called. The listener is set through
 * setOnRetryClickListener or the field; without one, taps only make the button blink.
 */
package app.connectivity

import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.app.sugarcosmetics.R

class NoInternetFragment : Fragment() {
    var retryClickListener: OnRetryClickListener? = null
    var animator: ObjectAnimator? = null
    /**
     * Elapsed-realtime timestamp of the last tap passed on to retryClickListener; it starts at 0
     * so the first tap gets through.
     */
    var lastClickTime: Long = 0

    fun setOnRetryClickListener(onClickListener: OnRetryClickListener) {
        retryClickListener = onClickListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_no_internet, container, false).apply {
            findViewById<AppCompatButton>(R.id.button_retry).setOnClickListener(clickListener)

            animator = AnimatorInflater.loadAnimator(
                activity,
                R.animator.anim_blink
            ) as ObjectAnimator
            animator?.setTarget(findViewById<AppCompatButton?>(R.id.button_retry))
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private val clickListener: View.OnClickListener = object : View.OnClickListener {

        @Synchronized
        override fun onClick(view: View?) {
            when (view?.id) {

                R.id.button_retry -> {
                    // The animation starts before the debounce check, so even dropped taps make
                    // the button blink.
                    animator?.start()
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    // Ignore taps that follow the previous one within 10 ms
                    if (elapsedRealtime - lastClickTime < 10) {
                        return
                    }
                    // Example: after an accepted tap at 1000 ms, a tap at 1005 ms is dropped and
                    // lastClickTime stays 1000, so a tap at 1012 ms passes.
                    lastClickTime = SystemClock.elapsedRealtime()
                    retryClickListener?.onClick(view)
                }

            }
        }
    }

    /**
     * Declared as a fun interface so callers can pass a Kotlin lambda to setOnRetryClickListener.
     */
    fun interface OnRetryClickListener {
        /**
         * Called when a view has been clicked.
         *
         * @param v The view that was clicked.
         */
        fun onClick(v: View?)
    }

    companion object {
        fun newInstance() = NoInternetFragment()
    }

}
