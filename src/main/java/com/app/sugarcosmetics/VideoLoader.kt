package com.app.sugarcosmetics

import sm.e_2
import tm.a_2

class VideoLoader(private val url: String) : a_2() {
    override fun n(youTubePlayer: e_2) {
        youTubePlayer.e(url.toString(), 0f)
    }
}
