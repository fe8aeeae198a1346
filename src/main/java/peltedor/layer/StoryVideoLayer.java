package peltedor.layer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.view.OneShotPreDrawListener;

import com.appsamurai.peltedor.R;
import com.appsamurai.peltedor.exoplayer2.common.Player;

import peltedor.data.AdItem;
import peltedor.data.StoryItem;
import data.VodLayer;

import databinding.EndScreenBinding;

import playback.VideoPlayer;

import video.VideoSize;

/**
 * Stacks three children in this order: thumbnail, video surface, end screen. Later children draw
 * on top, so the end screen covers the video and the video covers the thumbnail.
 */
public final class StoryVideoLayer extends StoryLayerView {

    public static final int DEFAULT_VALUE = 0;

    public final StoryItem peltedorItem;

    public final AdItem peltedorGroupItem;

    public final ImageView thumbnailView;

    public final VideoTextureView videoView;

    public final EndScreenView endScreenView;

    /**
     * Set to 1 at construction and again by releasePlayer, so a released layer starts from the
     * same state as a new one.
     */
    public int currentState;

    /**
     * The timer and the post-screen timeout each get their own main-looper Handler.
     * removeCallbacksAndMessages(null) on the timeout handler then cannot drop the timer runnable.
     */
    public final dp.j_2 timerHandler;

    public final dp.j_2 timerRunnable;

    /**
     * Cleared by the end-screen buttons and by releasePlayer, so a pending timeout never fires
     * after the user has chosen or the player is gone.
     */
    public final dp.j_2 postScreenTimeoutHandler;

    public VideoPlayer player;

    /**
     * Reset to 0 by releasePlayer.
     */
    public long playbackPosition;

    public VideoSize videoSize;

    /**
     * Must be assigned before the first draw, because ThumbnailLoadRunnable reads it from the
     * pre-draw listener.
     */
    public VodLayer peltedorLayer;

    public qp.p_2<? super Long, ? super Long, dp.w_2> onTimeUpdated;

    public qp.l_2<? super Long, dp.w_2> onSessionTimeUpdated;

    public qp.a_2<dp.w_2> onBufferStart;

    public qp.a_2<dp.w_2> onBufferEnd;

    public qp.a_2<dp.w_2> onCompleted;

    public qp.l_2<? super Boolean, dp.w_2> onNextClicked;

    public qp.a_2<dp.w_2> onReplayClicked;

    public qp.l_2<? super Integer, dp.w_2> onVideoReady;

    static final class TimerRunnableFactory extends rp.t_2 implements qp.a_2<TimerRunnable> {
        final StoryVideoLayer this$0;

        TimerRunnableFactory(StoryVideoLayer storyVideoLayer) {
            super(0);
            this.this$0 = storyVideoLayer;
        }

        @Override
        public final TimerRunnable invoke() {
            return new TimerRunnable(this.this$0);
        }
    }

    public final class VideoTextureView extends TextureView {
        public VideoTextureView(Context context) {
            super(context);
            rp.r_2.g(StoryVideoLayer.this, "this$0");
            rp.r_2.g(context, "context");
        }

        // Fits the video's aspect ratio into the space the layer allows.
        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int measuredHeight;
            int measuredWidth;
            VideoSize videoSize = StoryVideoLayer.this.videoSize;
            // The size stays unknown until it is assigned and goes back to null in releasePlayer.
            // Until then, default measuring applies.
            if (videoSize == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            // Uses the smaller of the offered spec and this layer's own measured size, so the
            // surface never measures wider or taller than the layer on the fitted side.
            int availableWidth = Math.min(View.MeasureSpec.getSize(widthMeasureSpec), StoryVideoLayer.this.getMeasuredWidth());
            int availableHeight = Math.min(View.MeasureSpec.getSize(heightMeasureSpec), StoryVideoLayer.this.getMeasuredHeight());
            // The branch follows the shape of the available box, not of the video. In a landscape
            // box the height is kept and the width is scaled. Example: box 1920x1080, video
            // 1080x1920 gives width 1080 * 1080 / 1920 = 607 (truncated).
            if (availableWidth > availableHeight) {
                measuredWidth = (int) (availableHeight * ((double) videoSize.width / videoSize.height));
                measuredHeight = availableHeight;
            } else {
                // In a portrait or square box the width is kept. Example: box 1080x1920, video
                // 1920x1080 gives height 1080 * 1080 / 1920 = 607.
                measuredHeight = (int) (availableWidth * ((double) videoSize.height / videoSize.width));
                measuredWidth = availableWidth;
            }
            setMeasuredDimension(measuredWidth, measuredHeight);
        }
    }

    public final class EndScreenView extends RelativeLayout {
        public EndScreenView(Context context) {
            super(context);
            rp.r_2.g(StoryVideoLayer.this, "this$0");
            rp.r_2.g(context, "context");
            EndScreenBinding binding = EndScreenBinding.inflate(LayoutInflater.from(context));
            rp.r_2.f(binding, "inflate(LayoutInflater.from(context))");
            // Starts GONE and is shown only at the end of playback. Replay and releasePlayer hide
            // it again.
            setVisibility(8);
            // Translucent black, so the paused frame stays faintly visible behind the buttons.
            setBackgroundColor(Color.parseColor("#B3000000"));
            LinearLayout layout = binding.getRoot();
            // The button row wraps its content and is centred in the overlay.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.addRule(13);
            dp.w_2 unit = dp.w_2.a;
            addView(layout, params);
            binding.replayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    StoryVideoLayer.EndScreenView.onReplayClick(StoryVideoLayer.this, EndScreenView.this, view);
                }
            });
            binding.nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    StoryVideoLayer.EndScreenView.onNextClick(StoryVideoLayer.this, view);
                }
            });
            binding.replayButton.setText(context.getResources().getString(R.string.st_vod_replay_button_text));
            binding.nextButton.setText(context.getResources().getString(R.string.st_vod_next_button_text));
        }

        public static final void onNextClick(StoryVideoLayer this$0, View view) {
            rp.r_2.g(this$0, "this$0");
            // Cancels the pending timeout first, so the automatic path cannot also fire after this
            // manual "next".
            this$0.getPostScreenTimeoutHandler().removeCallbacksAndMessages(null);
            this$0.getOnNextClicked$peltedor_release().invoke(Boolean.TRUE);
        }

        /**
         * Order matters: notify the listener, cancel the timeout, hide the overlay, rewind to 0,
         * then make the same f(true) call that resumePlayback uses.
         */
        public static final void onReplayClick(StoryVideoLayer this$0, EndScreenView this$1, View view) {
            rp.r_2.g(this$0, "this$0");
            rp.r_2.g(this$1, "this$1");
            this$0.getOnReplayClicked$peltedor_release().invoke();
            this$0.getPostScreenTimeoutHandler().removeCallbacksAndMessages(null);
            this$1.setVisibility(8);
            Player currentPlayer = this$0.player;
            if (currentPlayer != null) {
                currentPlayer.seekTo(0L);
            }
            Player resumedPlayer = this$0.player;
            if (resumedPlayer != null) {
                resumedPlayer.f(true);
            }
        }
    }

    public StoryVideoLayer(Context context, StoryItem peltedorItem, AdItem peltedorGroupItem) {
        super(context);
        dp.j_2 timerHandlerLazy;
        dp.j_2 timerRunnableLazy;
        rp.r_2.g(context, "context");
        rp.r_2.g(peltedorItem, "peltedorItem");
        rp.r_2.g(peltedorGroupItem, "peltedorGroupItem");
        this.peltedorItem = peltedorItem;
        this.peltedorGroupItem = peltedorGroupItem;
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setEnabled(false);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        dp.w_2 unit = dp.w_2.a;
        this.thumbnailView = imageView;
        VideoTextureView videoTextureView = new VideoTextureView(context);
        videoTextureView.setEnabled(false);
        this.videoView = videoTextureView;
        this.endScreenView = new EndScreenView(context);
        this.currentState = 1;
        // Both handlers and the timer runnable are created lazily, on first use.
        timerHandlerLazy = dp.k_2.b(MainLooperHandlerProvider2.INSTANCE);
        this.timerHandler = timerHandlerLazy;
        timerRunnableLazy = dp.k_2.b(new TimerRunnableFactory(this));
        this.timerRunnable = timerRunnableLazy;
        this.postScreenTimeoutHandler = dp.k_2.b(MainLooperHandlerProvider.INSTANCE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        setLayoutParams(layoutParams);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, -1);
        layoutParams2.gravity = 17;
        addView(imageView, layoutParams2);
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(-1, -1);
        layoutParams3.gravity = 17;
        addView(videoTextureView, layoutParams3);
        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(-1, -1);
        layoutParams4.gravity = 17;
        addView(this.endScreenView, layoutParams4);
        // Thumbnail loading waits for the first pre-draw, giving the owner time to set
        // peltedorLayer after constructing the view.
        OneShotPreDrawListener.add(this, new ThumbnailLoadRunnable(this, this, context));
    }

    private final Handler getPostScreenTimeoutHandler() {
        return (Handler) this.postScreenTimeoutHandler.getValue();
    }

    private final Handler getTimerHandler() {
        return (Handler) this.timerHandler.getValue();
    }

    private final Runnable getTimerRunnable() {
        return (Runnable) this.timerRunnable.getValue();
    }

    /**
     * Like every callback getter below, it reports the property name through rp.r_2.y when the
     * callback was never set. Every callback must be assigned before playback events reach this
     * layer.
     */
    public final qp.a_2<dp.w_2> getOnBufferEnd$peltedor_release() {
        qp.a_2<dp.w_2> callback = this.onBufferEnd;
        if (callback != null) {
            return callback;
        }
        rp.r_2.y("onBufferEnd");
        return null;
    }

    public final qp.a_2<dp.w_2> getOnBufferStart$peltedor_release() {
        qp.a_2<dp.w_2> callback = this.onBufferStart;
        if (callback != null) {
            return callback;
        }
        rp.r_2.y("onBufferStart");
        return null;
    }

    public final qp.a_2<dp.w_2> getOnCompleted$peltedor_release() {
        qp.a_2<dp.w_2> callback = this.onCompleted;
        if (callback != null) {
            return callback;
        }
        rp.r_2.y("onCompleted");
        return null;
    }

    public final qp.l_2<Boolean, dp.w_2> getOnNextClicked$peltedor_release() {
        qp.l_2<? super Boolean, dp.w_2> callback = this.onNextClicked;
        if (callback != null) {
            return (qp.l_2<Boolean, dp.w_2>) callback;
        }
        rp.r_2.y("onNextClicked");
        return null;
    }

    public final qp.a_2<dp.w_2> getOnReplayClicked$peltedor_release() {
        qp.a_2<dp.w_2> callback = this.onReplayClicked;
        if (callback != null) {
            return callback;
        }
        rp.r_2.y("onReplayClicked");
        return null;
    }

    public final qp.l_2<Long, dp.w_2> getOnSessionTimeUpdated$peltedor_release() {
        qp.l_2<? super Long, dp.w_2> callback = this.onSessionTimeUpdated;
        if (callback != null) {
            return (qp.l_2<Long, dp.w_2>) callback;
        }
        rp.r_2.y("onSessionTimeUpdated");
        return null;
    }

    public final qp.p_2<Long, Long, dp.w_2> getOnTimeUpdated$peltedor_release() {
        qp.p_2<? super Long, ? super Long, dp.w_2> callback = this.onTimeUpdated;
        if (callback != null) {
            return (qp.p_2<Long, Long, dp.w_2>) callback;
        }
        rp.r_2.y("onTimeUpdated");
        return null;
    }

    public final qp.l_2<Integer, dp.w_2> getOnVideoReady$peltedor_release() {
        qp.l_2<? super Integer, dp.w_2> callback = this.onVideoReady;
        if (callback != null) {
            return (qp.l_2<Integer, dp.w_2>) callback;
        }
        rp.r_2.y("onVideoReady");
        return null;
    }

    public final AdItem getPeltedorGroupItem() {
        return this.peltedorGroupItem;
    }

    public final StoryItem getPeltedorItem() {
        return this.peltedorItem;
    }

    /**
     * Video layout does not depend on the safe frame, so the argument is only null-checked.
     */
    @Override
    public void onSafeFrame(SafeFrame safeFrame) {
        rp.r_2.g(safeFrame, "safeFrame");
    }

    @Override
    public void pausePlayback() {
        Player currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.f(false);
        }
    }

    /**
     * Can be called repeatedly: every player access is null-checked, and the fields end in the
     * same reset state each time.
     */
    @Override
    public void releasePlayer() {
        Player playerToStop;
        // Posted callbacks are removed before the player is stopped and released, so none runs
        // against a released player.
        getTimerHandler().removeCallbacks(getTimerRunnable());
        getPostScreenTimeoutHandler().removeCallbacksAndMessages(null);
        Player currentPlayer = this.player;
        // stop() is called only when u() reports true. release() below runs regardless.
        if ((currentPlayer != null && currentPlayer.u()) && (playerToStop = this.player) != null) {
            playerToStop.stop();
        }
        this.videoSize = null;
        Player playerToRelease = this.player;
        if (playerToRelease != null) {
            playerToRelease.release();
        }
        this.player = null;
        this.playbackPosition = 0L;
        this.endScreenView.setVisibility(8);
        this.currentState = 1;
        // INVISIBLE rather than GONE, so the thumbnail keeps its place in the layout.
        this.thumbnailView.setVisibility(4);
    }

    public final void setOnBufferEnd$peltedor_release(qp.a_2<dp.w_2> callback) {
        rp.r_2.g(callback, "<set-?>");
        this.onBufferEnd = callback;
    }

    public final void setOnBufferStart$peltedor_release(qp.a_2<dp.w_2> callback) {
        rp.r_2.g(callback, "<set-?>");
        this.onBufferStart = callback;
    }

    public final void setOnCompleted$peltedor_release(qp.a_2<dp.w_2> callback) {
        rp.r_2.g(callback, "<set-?>");
        this.onCompleted = callback;
    }

    public final void setOnNextClicked$peltedor_release(qp.l_2<? super Boolean, dp.w_2> callback) {
        rp.r_2.g(callback, "<set-?>");
        this.onNextClicked = callback;
    }

    public final void setOnReplayClicked$peltedor_release(qp.a_2<dp.w_2> callback) {
        rp.r_2.g(callback, "<set-?>");
        this.onReplayClicked = callback;
    }

    public final void setOnSessionTimeUpdated$peltedor_release(qp.l_2<? super Long, dp.w_2> callback) {
        rp.r_2.g(callback, "<set-?>");
        this.onSessionTimeUpdated = callback;
    }

    public final void setOnTimeUpdated$peltedor_release(qp.p_2<? super Long, ? super Long, dp.w_2> callback) {
        rp.r_2.g(callback, "<set-?>");
        this.onTimeUpdated = callback;
    }

    public final void setOnVideoReady$peltedor_release(qp.l_2<? super Integer, dp.w_2> callback) {
        rp.r_2.g(callback, "<set-?>");
        this.onVideoReady = callback;
    }

    @Override
    public void resumePlayback() {
        Player currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.f(true);
        }
    }

    @Override
    public void rewind10Seconds() {
        Player currentPlayer = this.player;
        if (currentPlayer == null) {
            return;
        }
        // Clamped at 0. Example: at 4000 ms the seek goes to 0, not -6000.
        currentPlayer.seekTo(Math.max(currentPlayer.y() - 10000L, 0L));
    }

    @Override
    public void forward10Seconds() {
        Player currentPlayer = this.player;
        if (currentPlayer == null) {
            return;
        }
        // Clamped at the reported duration, so the seek never goes past the end.
        currentPlayer.seekTo(Math.min(currentPlayer.y() + 10000L, currentPlayer.getDuration()));
    }

    @Override
    public void seekToPercent(int percent) {
        Player currentPlayer = this.player;
        if (currentPlayer == null) {
            return;
        }
        // Linear in percent with no clamping. Example: 25 on a 120000 ms video seeks to 30000 ms.
        currentPlayer.seekTo((long) (currentPlayer.getDuration() * (percent * 0.01d)));
    }

    // Maps enum ordinals to the branches of the switches that use them.
    public abstract static class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;
        public static final int[] $EnumSwitchMapping$1;

        static {
            int[] thumbnailSourceMapping = new int[VodLayer.ThumbnailSourceType.values().length];
            // Only ordinal 1 maps to branch 1. Every other ThumbnailSourceType stays 0 and takes
            // the default branch.
            thumbnailSourceMapping[1] = 1;
            $EnumSwitchMapping$0 = thumbnailSourceMapping;
            int[] modeMapping = new int[VodLayer.Mode.values().length];
            // Same rule for Mode: only ordinal 1 maps to branch 1.
            modeMapping[1] = 1;
            $EnumSwitchMapping$1 = modeMapping;
        }
    }
}
