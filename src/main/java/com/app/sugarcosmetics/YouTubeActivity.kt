/*
 * Shows one YouTube video under a toolbar with an up arrow, taking the title and video from a Menu
 * passed in the intent; VideoLoader starts the video once the player is ready.
 */
package com.app.sugarcosmetics

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.Menu
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class YouTubeActivity : SugarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_you_tube)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        if (intent != null) {
            val menu: Menu? = intent.getParcelableExtra(Constants.Intent.Menu)
            if (menu != null) {
                findViewById<Toolbar>(R.id.toolbar).title = menu.title
                val videoURL = menu.url
                // A missing or empty url leaves the player without a listener, so only the title
                // is shown.
                if (videoURL != null && videoURL.isNotEmpty()) {
                    val youTubePlayerView: YouTubePlayerView? = findViewById(R.id.youtube_player_view)
                    youTubePlayerView?.addYouTubePlayerListener(VideoLoader(videoURL))
                }
            }
        }
    }
}
