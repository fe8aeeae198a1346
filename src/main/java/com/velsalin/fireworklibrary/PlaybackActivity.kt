/*
 * Hosts the video player: onCreate picks the window style from
 * VideoPlayerProperties.fullScreenPlayer and the display shape, inflates the layout, then passes
 * the start position and feed ids from the intent to the FireworkPlayerFragment at
 * R.id.player_fragment. onResume either hides the system bars or installs an insets listener,
 * following the mode that onCreate stored in enablePlayerFullScreen. Volume flows one way into the
 * shared PlaybackViewModel: syncVolume reads the music stream level on start and after each volume
 * key. Back presses are forwarded to the player fragment before the activity finishes.
 */
package com.velsalin.fireworklibrary

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.velsalin.fireworklibrary.views.FeedFactory
import com.velsalin.fireworklibrary.views.FireworkPlayerFragment

class PlaybackActivity : AppCompatActivity() {
    /**
     * Starts at Int.MIN_VALUE and is replaced in onCreate by the feed_id extra, or by 0 when the
     * extra or the intent is missing.
     */
    private var feedId: Int = Int.MIN_VALUE
    private var playlistGroupFeedId: Int? = null
    private var currentPos: Int = 0
    /**
     * Copied once in onCreate, and onResume reads this copy rather than the property.
     */
    private var enablePlayerFullScreen: Boolean = false
    /**
     * Created on first access and scoped to this activity through ViewModelProvider, so it
     * survives configuration changes and is shared with anything requesting it from this activity.
     */
    val playbackViewModel: PlaybackViewModel by lazy {
        ViewModelProvider(this).get(
            PlaybackViewModel::class.java
        )
    }


    override fun onBackPressed() {
        // Applies only on API 29, when this is the task root and neither the activity nor the
        // primary navigation fragment's child manager has back stack entries; the activity then
        // finishes with its exit transition.
        if ((android.os.Build.VERSION.SDK_INT == 29 &&
                    this.isTaskRoot && (supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.backStackEntryCount
                ?: 0) == 0 &&
                    this.supportFragmentManager.backStackEntryCount == 0)
        ) {

            finishAfterTransition()

        }
        // The fragment's own back handling runs before finish, whichever way the check above went.
        if(supportFragmentManager.findFragmentById(R.id.player_fragment)!= null) {
            (supportFragmentManager.findFragmentById(R.id.player_fragment) as FireworkPlayerFragment).onBackPressed()
        }
        finish()
        }

    /**
     * applyInsets is the listener body that onResume installs when the player is not full screen.
     */
    companion object {
        /**
         * Rebuilds the insets with the same system window values and dispatches them to the view's children.
         * The same copy is returned, so the listener's result matches what the children received.
         */
        fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val insetsCopy = insets.replaceSystemWindowInsets(
                insets.systemWindowInsetLeft,
                insets.systemWindowInsetTop,
                insets.systemWindowInsetRight,
                insets.systemWindowInsetBottom
            )
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    ViewCompat.dispatchApplyWindowInsets(view.getChildAt(i), insetsCopy)
                }
            }
            return insetsCopy
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        // Read before super.onCreate, so the mode is known before the window is configured below.
        enablePlayerFullScreen = VideoPlayerProperties.fullScreenPlayer

        super.onCreate(savedInstanceState)

        // Both the full-screen setting and a display shorter than 9:16 lead to the same no-title
        // window with the fullscreen flag; only a tall display keeps the status bar and uses the
        // plain NoActionBar theme.
        if (enablePlayerFullScreen) {
            // requestWindowFeature must be called before setContentView adds content, which is why
            // all of this runs before the layout is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            window.apply {
                setTheme(R.style.FireworkSDK_NoActionBar_FullScreen)
            }
            FwSDK.setDisplayStatusBar(false)
        } else if (isTallDisplay()) {
            window.apply {
                setTheme(R.style.Theme_AppCompat_NoActionBar)
            }
            FwSDK.setDisplayStatusBar(true)

        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            window.apply {
                setTheme(R.style.FireworkSDK_NoActionBar_FullScreen)
            }
            FwSDK.setDisplayStatusBar(false)
        }

        // Start position in the feed, which stays at the field's value of 0 when the extra or the
        // intent is absent.
        currentPos = intent?.getIntExtra("poisition", currentPos) ?: currentPos

        // Inflating the layout puts the fragment at R.id.player_fragment, and the casts below
        // expect it to be present after this call.
        setContentView(R.layout.fw_activity_playback)

        (supportFragmentManager.findFragmentById(R.id.player_fragment) as FireworkPlayerFragment).currentPos = currentPos
        (supportFragmentManager.findFragmentById(R.id.player_fragment) as FireworkPlayerFragment).retainInstance =
            false

        // Missing extras give feed 0 and parent feed -1; the parent id is null only when there is
        // no intent.
        feedId = intent?.getIntExtra("feed_id", 0) ?: 0
        //playlistgroup
        playlistGroupFeedId = intent?.getIntExtra("embedinstance_parent_feed_id", -1)


        //finish the activity if the feed doesn't exist
        if (FeedFactory.getExistingFeed(feedId) == null) {
            finish()
        }

        (supportFragmentManager.findFragmentById(R.id.player_fragment) as FireworkPlayerFragment).initializeFeed(
            feedId,
            playlistGroupFeedId
        )
    }


    // true when the height below the status bar fits a 9:16 video at full width
    fun isTallDisplay(): Boolean {
        val metrics = this.resources.displayMetrics
        val width: Int = metrics.widthPixels
        var height: Int = metrics.heightPixels
        // The platform's status_bar_height dimen is looked up by name; an id of 0 means it was not
        // found, and nothing is subtracted.
        val id = this.resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = if (id > 0) this.resources.getDimensionPixelSize(id) else 0
        height -= statusBarHeight
        // Example: 1080 x 2340 with a 63 px status bar gives 1080*16/9 = 1920 <= 2277, so true;
        // 720 x 1280 with a 48 px bar gives 1280 > 1232, so false.
        return width * 16 / 9 <= height
    }

    override fun onResume() {
        super.onResume()
        // A window that keeps the system bars gets its insets re-dispatched to parent_layout's
        // children; full screen hides the bars instead.
        if (!enablePlayerFullScreen) {
            applyImmersiveStatusBar()
            ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(R.id.parent_layout)
            ) { v, insets ->
                applyInsets(
                    v,
                    insets
                )
            }
        } else hideSystemUi()
    }

    /**
     * With IMMERSIVE_STICKY an edge swipe shows the bars only for a moment, and the LAYOUT flags
     * keep the layout sized as if the bars were hidden.
     */
    fun hideSystemUi() {
        val constraintLayout = findViewById<ConstraintLayout>(R.id.parent_layout)
        constraintLayout.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LOW_PROFILE
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    override fun onStart() {
        super.onStart()
        // Resyncs on every start, since the volume may have changed while the activity was not
        // visible.
        syncVolume()
    }

    /**
     * Pushes the current music stream level into the view model, where 0 marks muted and any
     * positive level marks unmuted.
     */
    fun syncVolume() {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val currentVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        playbackViewModel.onVolumeChanged(currentVol)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The result of super is returned unchanged, so volume keys keep their default handling.
        // The level is read later, once the window has handled the key.
        val result = super.onKeyDown(keyCode, event)
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                window.decorView.post { syncVolume() }
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                window.decorView.post { syncVolume() }
            }
        }
        return result
    }
}
