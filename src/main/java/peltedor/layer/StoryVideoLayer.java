/*
 * Shows one video story item as a frame that stacks a black thumbnail image, a TextureView sized
 * to the video's aspect ratio, and an end-screen overlay with replay and next buttons, drawn in
 * that order. The owner assigns the Player, videoSize and peltedorLayer through public fields, and
 * each playback method acts only when the player is non-null. Events leave the layer through the
 * callback fields, whose getters throw until the matching setter has run. Two lazily created
 * main-looper handlers carry a timer runnable and the end-screen timeout. releasePlayer cancels
 * both, releases the player and resets the view state.
 */
package peltedor.layer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.view.OneShotPreDrawListener;

import com.appsamurai.peltedor.R;
import com.google.android.exoplayer2.Player;

import peltedor.data.PeltedorGroupItem;
import peltedor.data.StoryItem;
import peltedor.data.StoryVodLayer;

import databinding.EndScreenBinding;


import com.google.android.exoplayer2.video.VideoSize;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StoryVideoLayer extends StoryLayerView {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Item and group this layer shows; ThumbnailLoadRunnable reads the group's mediaHost.
     */
    public final StoryItem peltedorItem;

    public final PeltedorGroupItem peltedorGroupItem;

    public final ImageView thumbnailView;

    public final VideoTextureView videoView;

    public final EndScreenView endScreenView;

    /**
     * Starts at 1 and is set back to 1 by releasePlayer.
     */
    public int currentState;

    /**
     * Created on first use and bound to the main looper. It is a separate Handler from
     * postScreenTimeoutHandler, so wiping all messages on one leaves posts on the other untouched.
     */
    public final Lazy timerHandler;

    /**
     * Lazily holds a single TimerRunnable built by TimerRunnableFactory; releasePlayer removes
     * exactly this instance from timerHandler.
     */
    public final Lazy timerRunnable;

    /**
     * Replay, next and releasePlayer each wipe every callback and message queued on this handler.
     */
    public final Lazy postScreenTimeoutHandler;

    /**
     * Null until the owner assigns it and again after releasePlayer; the playback controls do
     * nothing while it is null.
     */
    public Player player;

    public long playbackPosition;

    /**
     * While null, VideoTextureView measures like a plain TextureView; releasePlayer clears it.
     */
    public VideoSize videoSize;

    /**
     * Must be assigned before the layer's first pre-draw, when ThumbnailLoadRunnable reads it.
     */
    public StoryVodLayer peltedorLayer;

    /**
     * This and the callback fields below stay null until their setters run, and the matching
     * getters throw while they are null.
     */
    public Function2<? super Long, ? super Long, Unit> onTimeUpdated;

    public Function1<? super Long, Unit> onSessionTimeUpdated;

    public Function0<Unit> onBufferStart;

    public Function0<Unit> onBufferEnd;

    public Function0<Unit> onCompleted;

    public Function1<? super Boolean, Unit> onNextClicked;

    public Function0<Unit> onReplayClicked;

    public Function1<? super Integer, Unit> onVideoReady;

    /**
     * Initializer for the timerRunnable lazy, which calls it at most once and caches the result.
     */
    static final class TimerRunnableFactory extends Lambda<TimerRunnable> implements Function0<TimerRunnable> {
        final StoryVideoLayer videoLayer;

        TimerRunnableFactory(StoryVideoLayer storyVideoLayer) {
            super(0);
            this.videoLayer = storyVideoLayer;
        }

        @Override
        public final TimerRunnable invoke() {
            return new TimerRunnable(this.videoLayer);
        }
    }

    /**
     * Inner class, so it can read the enclosing layer's videoSize and measured size while
     * measuring.
     */
    public final class VideoTextureView extends TextureView {
        public VideoTextureView(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(StoryVideoLayer.this, "this$0");
            Intrinsics.checkNotNullParameter(context, "context");
        }

        // Fits the video's aspect ratio into the space the layer allows.
        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int measuredHeight;
            int measuredWidth;
            VideoSize videoSize = StoryVideoLayer.this.videoSize;
            if (videoSize == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            // The box is capped both by the incoming spec and by the size this layer currently
            // reports as measured.
            int availableWidth = Math.min(View.MeasureSpec.getSize(widthMeasureSpec), StoryVideoLayer.this.getMeasuredWidth());
            int availableHeight = Math.min(View.MeasureSpec.getSize(heightMeasureSpec), StoryVideoLayer.this.getMeasuredHeight());
            // A wider-than-tall box keeps its full height: a 1920x1080 box with a 720x1280 video
            // gives width 1080 * 720/1280 = 607. Otherwise, square boxes included, full width is
            // kept: a 1080x1920 box with a 1920x1080 video gives height 1080 * 1080/1920 = 607.
            if (availableWidth > availableHeight) {
                measuredWidth = (int) (availableHeight * ((double) videoSize.width / videoSize.height));
                measuredHeight = availableHeight;
            } else {
                measuredHeight = (int) (availableWidth * ((double) videoSize.height / videoSize.width));
                measuredWidth = availableWidth;
            }
            setMeasuredDimension(measuredWidth, measuredHeight);
        }
    }

    /**
     * Overlay that starts GONE and is hidden again by replay and by releasePlayer; its two buttons
     * forward to the static click helpers below.
     */
    public final class EndScreenView extends RelativeLayout {
        public EndScreenView(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(StoryVideoLayer.this, "this$0");
            Intrinsics.checkNotNullParameter(context, "context");
            // Inflated without a parent, then attached to this RelativeLayout with wrap-content
            // params and the rule given to addRule.
            EndScreenBinding binding = EndScreenBinding.inflate(LayoutInflater.from(context));
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context))");
            setVisibility(View.GONE);
            setBackgroundColor(Color.parseColor("#B3000000"));
            LinearLayout layout = binding.getRoot();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(13);
            Unit unit = Unit.INSTANCE;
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

        /**
         * Clears pending end-screen timeouts first, then reports a next request with TRUE. Throws
         * if onNextClicked was never set.
         */
        public static final void onNextClick(StoryVideoLayer videoLayer, View view) {
            Intrinsics.checkNotNullParameter(videoLayer, "this$0");
            videoLayer.getPostScreenTimeoutHandler().removeCallbacksAndMessages(null);
            videoLayer.getOnNextClicked$peltedor_release().invoke(Boolean.TRUE);
        }

        /**
         * Order matters: notify the listener, cancel the timeout, hide the overlay, rewind to 0,
         * then make the same setPlayWhenReady(true) call that resumePlayback uses.
         */
        public static final void onReplayClick(StoryVideoLayer videoLayer, EndScreenView endScreen, View view) {
            Intrinsics.checkNotNullParameter(videoLayer, "this$0");
            Intrinsics.checkNotNullParameter(endScreen, "this$1");
            videoLayer.getOnReplayClicked$peltedor_release().invoke();
            videoLayer.getPostScreenTimeoutHandler().removeCallbacksAndMessages(null);
            endScreen.setVisibility(View.GONE);
            // With no player attached, the overlay is still hidden, but no seek or play happens.
            Player currentPlayer = videoLayer.player;
            if (currentPlayer != null) {
                currentPlayer.seekTo(0L);
            }
            Player resumedPlayer = videoLayer.player;
            if (resumedPlayer != null) {
                resumedPlayer.setPlayWhenReady(true);
            }
        }
    }

    public StoryVideoLayer(Context context, StoryItem peltedorItem, PeltedorGroupItem peltedorGroupItem) {
        super(context);
        Lazy timerHandlerLazy;
        Lazy timerRunnableLazy;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(peltedorItem, "peltedorItem");
        Intrinsics.checkNotNullParameter(peltedorGroupItem, "peltedorGroupItem");
        this.peltedorItem = peltedorItem;
        this.peltedorGroupItem = peltedorGroupItem;
        // Bottom child: a black-backed image scaled with FIT_CENTER, which is the target of the
        // thumbnail load.
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setEnabled(false);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Unit unit = Unit.INSTANCE;
        this.thumbnailView = imageView;
        VideoTextureView videoTextureView = new VideoTextureView(context);
        videoTextureView.setEnabled(false);
        this.videoView = videoTextureView;
        this.endScreenView = new EndScreenView(context);
        this.currentState = 1;
        // None of the three lazies builds its Handler or Runnable here; each is created on the
        // first call to its getter.
        timerHandlerLazy = LazyKt.lazy(MainLooperHandlerProvider2.INSTANCE);
        this.timerHandler = timerHandlerLazy;
        timerRunnableLazy = LazyKt.lazy(new TimerRunnableFactory(this));
        this.timerRunnable = timerRunnableLazy;
        this.postScreenTimeoutHandler = LazyKt.lazy(MainLooperHandlerProvider.INSTANCE);
        // The layer fills its parent, and the three children below also fill it and are centred.
        // Later addView calls draw on top, so the end screen covers the video, which covers the
        // thumbnail.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams2.gravity = Gravity.CENTER;
        addView(imageView, layoutParams2);
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams3.gravity = Gravity.CENTER;
        addView(videoTextureView, layoutParams3);
        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams4.gravity = Gravity.CENTER;
        addView(this.endScreenView, layoutParams4);
        // Thumbnail loading waits for the first pre-draw, giving the owner time to set
        // peltedorLayer after constructing the view.
        OneShotPreDrawListener.add(this, new ThumbnailLoadRunnable(this, this, context));
    }

    /**
     * Each of these getters forces its lazy, creating the object on the first call and returning
     * the same one afterwards.
     */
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
     * Like every callback getter below, it reports the property name through Intrinsics.throwUninitializedPropertyAccessException when the
     * callback was never set. Every callback must be assigned before playback events reach this
     * layer.
     */
    public final Function0<Unit> getOnBufferEnd$peltedor_release() {
        Function0<Unit> callback = this.onBufferEnd;
        if (callback != null) {
            return callback;
        }
        // throwUninitializedPropertyAccessException always throws, so the return null below is
        // never reached.
        Intrinsics.throwUninitializedPropertyAccessException("onBufferEnd");
        return null;
    }

    public final Function0<Unit> getOnBufferStart$peltedor_release() {
        Function0<Unit> callback = this.onBufferStart;
        if (callback != null) {
            return callback;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onBufferStart");
        return null;
    }

    public final Function0<Unit> getOnCompleted$peltedor_release() {
        Function0<Unit> callback = this.onCompleted;
        if (callback != null) {
            return callback;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onCompleted");
        return null;
    }

    /**
     * The cast drops the wildcard; a Function1 that accepts a supertype of Boolean also accepts a
     * Boolean argument.
     */
    public final Function1<Boolean, Unit> getOnNextClicked$peltedor_release() {
        Function1<? super Boolean, Unit> callback = this.onNextClicked;
        if (callback != null) {
            return (Function1<Boolean, Unit>) callback;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onNextClicked");
        return null;
    }

    public final Function0<Unit> getOnReplayClicked$peltedor_release() {
        Function0<Unit> callback = this.onReplayClicked;
        if (callback != null) {
            return callback;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onReplayClicked");
        return null;
    }

    public final Function1<Long, Unit> getOnSessionTimeUpdated$peltedor_release() {
        Function1<? super Long, Unit> callback = this.onSessionTimeUpdated;
        if (callback != null) {
            return (Function1<Long, Unit>) callback;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onSessionTimeUpdated");
        return null;
    }

    public final Function2<Long, Long, Unit> getOnTimeUpdated$peltedor_release() {
        Function2<? super Long, ? super Long, Unit> callback = this.onTimeUpdated;
        if (callback != null) {
            return (Function2<Long, Long, Unit>) callback;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onTimeUpdated");
        return null;
    }

    public final Function1<Integer, Unit> getOnVideoReady$peltedor_release() {
        Function1<? super Integer, Unit> callback = this.onVideoReady;
        if (callback != null) {
            return (Function1<Integer, Unit>) callback;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onVideoReady");
        return null;
    }

    public final PeltedorGroupItem getPeltedorGroupItem() {
        return this.peltedorGroupItem;
    }

    public final StoryItem getPeltedorItem() {
        return this.peltedorItem;
    }

    @Override
    public void onSafeFrame(SafeFrame safeFrame) {
        Intrinsics.checkNotNullParameter(safeFrame, "safeFrame");
    }

    @Override
    public void pausePlayback() {
        Player currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void releasePlayer() {
        Player playerToStop;
        // Timer and timeout callbacks are removed first, before the player is stopped and
        // released.
        getTimerHandler().removeCallbacks(getTimerRunnable());
        getPostScreenTimeoutHandler().removeCallbacksAndMessages(null);
        Player currentPlayer = this.player;
        // stop() is called only when isPlaying() reports true. release() below runs regardless.
        if ((currentPlayer != null && currentPlayer.isPlaying()) && (playerToStop = this.player) != null) {
            playerToStop.stop();
        }
        // With videoSize cleared, VideoTextureView falls back to default measuring on its next
        // pass.
        this.videoSize = null;
        Player playerToRelease = this.player;
        if (playerToRelease != null) {
            playerToRelease.release();
        }
        // From here on, every playback method is a no-op until a new player is assigned.
        this.player = null;
        this.playbackPosition = 0L;
        this.endScreenView.setVisibility(View.GONE);
        this.currentState = 1;
        // INVISIBLE rather than GONE, so the thumbnail keeps its place in the layout while hidden.
        this.thumbnailView.setVisibility(View.INVISIBLE);
    }

    /**
     * Each setter rejects null through checkNotNullParameter, so a callback, once set, can be
     * replaced but not cleared.
     */
    public final void setOnBufferEnd$peltedor_release(Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        this.onBufferEnd = callback;
    }

    public final void setOnBufferStart$peltedor_release(Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        this.onBufferStart = callback;
    }

    public final void setOnCompleted$peltedor_release(Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        this.onCompleted = callback;
    }

    public final void setOnNextClicked$peltedor_release(Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        this.onNextClicked = callback;
    }

    public final void setOnReplayClicked$peltedor_release(Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        this.onReplayClicked = callback;
    }

    public final void setOnSessionTimeUpdated$peltedor_release(Function1<? super Long, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        this.onSessionTimeUpdated = callback;
    }

    public final void setOnTimeUpdated$peltedor_release(Function2<? super Long, ? super Long, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        this.onTimeUpdated = callback;
    }

    public final void setOnVideoReady$peltedor_release(Function1<? super Integer, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        this.onVideoReady = callback;
    }

    @Override
    public void resumePlayback() {
        Player currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void rewind10Seconds() {
        Player currentPlayer = this.player;
        if (currentPlayer == null) {
            return;
        }
        // Clamped at zero: from 4000 ms the target is max(-6000, 0) = 0.
        currentPlayer.seekTo(Math.max(currentPlayer.getCurrentPosition() - 10000L, 0L));
    }

    @Override
    public void forward10Seconds() {
        Player currentPlayer = this.player;
        if (currentPlayer == null) {
            return;
        }
        // Clamped at getDuration(): at 55000 ms in a 60000 ms video the target is min(65000,
        // 60000) = 60000.
        currentPlayer.seekTo(Math.min(currentPlayer.getCurrentPosition() + 10000L, currentPlayer.getDuration()));
    }

    @Override
    public void seekToPercent(int percent) {
        Player currentPlayer = this.player;
        if (currentPlayer == null) {
            return;
        }
        // Takes a percentage of the duration, truncated to long: 25 on a 60000 ms video seeks to
        // 60000 * 0.25 = 15000.
        currentPlayer.seekTo((long) (currentPlayer.getDuration() * (percent * 0.01d)));
    }

    // Maps enum ordinals to the branches of the switches that use them.
    public abstract static class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            // The array is sized to the enum, so any ordinal is a valid index. Only ordinal 1 maps
            // to branch 1; every other entry stays 0, which ThumbnailLoadRunnable treats as the
            // ready-made URL case.
            int[] thumbnailSourceMapping = new int[StoryVodLayer.ThumbnailSourceType.values().length];
            thumbnailSourceMapping[1] = 1;
            $EnumSwitchMapping$0 = thumbnailSourceMapping;
        }
    }
}
