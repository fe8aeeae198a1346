package peltedor.layer;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A view drawn over the whole story that plays something (a video): the viewer pauses, resumes,
 * seeks and releases it through these calls.
 */
public abstract class StoryLayerView extends FrameLayout {
    public StoryLayerView(Context context) {
        super(context);
    }

    /** The area of the story the layer may use, known once the story is laid out. */
    public abstract void onSafeFrame(SafeFrame safeFrame);

    public abstract void pausePlayback();

    public abstract void resumePlayback();

    public abstract void releasePlayer();

    public abstract void rewind10Seconds();

    public abstract void forward10Seconds();

    public abstract void seekToPercent(int percent);
}
