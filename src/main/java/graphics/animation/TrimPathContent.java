package graphics.animation;

import java.util.ArrayList;
import java.util.List;

import keyframe.KeyframeAnimation;
import layer.Layer;
import model.TrimPath;

/**
 * Relays every change of its start, end or offset animation to its own listeners.
 */
public class TrimPathContent implements Content, KeyframeAnimation.AnimationListener {
    public final String name;
    public final boolean hidden;
    public final List<KeyframeAnimation.AnimationListener> listeners = new ArrayList<>();
    public final TrimPath.Type type;
    public final KeyframeAnimation<?, Float> start;
    public final KeyframeAnimation<?, Float> end;
    public final KeyframeAnimation<?, Float> offset;

    public TrimPathContent(Layer layer, TrimPath trimPath) {
        this.name = trimPath.getName();
        this.hidden = trimPath.isHidden();
        this.type = trimPath.getType();
        this.start = trimPath.getStart().createAnimation();
        this.end = trimPath.getEnd().createAnimation();
        this.offset = trimPath.getOffset().createAnimation();

        // All three animations are added to the layer, and this object then listens to each one.
        layer.addAnimation(this.start);
        layer.addAnimation(this.end);
        layer.addAnimation(this.offset);

        this.start.addUpdateListener(this);
        this.end.addUpdateListener(this);
        this.offset.addUpdateListener(this);
    }

    public void addListener(KeyframeAnimation.AnimationListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onValueChanged() {
        // The size is read on every pass, so a listener added during notification is still called
        // in the same round.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Do nothing
    }

    public TrimPath.Type getType() {
        return type;
    }

    public KeyframeAnimation<?, Float> getStart() {
        return start;
    }

    public KeyframeAnimation<?, Float> getEnd() {
        return end;
    }

    public KeyframeAnimation<?, Float> getOffset() {
        return offset;
    }

    public boolean isHidden() {
        return hidden;
    }
}
