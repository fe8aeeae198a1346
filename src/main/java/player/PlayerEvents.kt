package player

/**
 * Player events by their int code: a Listener receives each code, and a Handler (the one set as
 * NowPlayingDataModel.eventHandler) acts on it.
 */
object PlayerEvents {
    interface Listener {
        fun onEvent(what: Int)
    }

    interface Handler {
        fun handlePlayerEvent(what: Int)
    }
}
