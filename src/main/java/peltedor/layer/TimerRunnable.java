package peltedor.layer;

import android.os.Handler;

import com.google.android.exoplayer2.Player;

/**
 * While the video layer's player plays, reports its position and duration (ms) to onTimeUpdated
 * and the position to onSessionTimeUpdated, every 100 ms.
 */
public final class TimerRunnable implements Runnable {
    public static final long INTERVAL = 100L;
    public final StoryVideoLayer layer;

    public TimerRunnable(StoryVideoLayer layer) {
        this.layer = layer;
    }

    @Override
    public void run() {
        Player player = layer.player;
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            layer.getOnTimeUpdated$peltedor_release().invoke(player.getCurrentPosition(), player.getDuration());
            layer.getOnSessionTimeUpdated$peltedor_release().invoke(player.getCurrentPosition());
        }
        ((Handler) layer.timerHandler.getValue()).postDelayed(this, INTERVAL);
    }
}
