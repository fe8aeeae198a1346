/*
 * Forwards each player event code to the now-playing model's handler, if one is set.
 */
package com.velsalin.fireworklibrary

import player.PlayerEvents

class InitializeGlobalObjectsListener : PlayerEvents.Listener {
    override fun onEvent(what: Int) {
        FwSDK.nowPlayingDataModel.eventHandler?.handlePlayerEvent(what)
    }
}
