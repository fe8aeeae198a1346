/*
 * Turns a Lottie trim-path model into live start, end and offset animations and relays their
 * changes. The constructor creates the three float animations, adds them to the owning layer so it
 * advances them, and subscribes to each. When any of them changes, onValueChanged forwards the
 * event to every listener registered through addListener. The class has no drawing of its own and
 * ignores neighbouring contents, so other content reads the values through its getters.
 */
package graphics.animation;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

public class TrimPathContent implements Content, BaseKeyframeAnimation.AnimationListener {
    public final String name;
    public final boolean hidden;
    /**
     * Kept in registration order with duplicates allowed, so a listener added twice is notified
     * twice.
     */
    public final List<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();
    public final ShapeTrimPath.Type type;
    public final BaseKeyframeAnimation<?, Float> start;
    public final BaseKeyframeAnimation<?, Float> end;
    public final BaseKeyframeAnimation<?, Float> offset;

    public TrimPathContent(BaseLayer layer, ShapeTrimPath trimPath) {
        this.name = trimPath.getName();
        this.hidden = trimPath.isHidden();
        this.type = trimPath.getType();
        this.start = trimPath.getStart().createAnimation();
        this.end = trimPath.getEnd().createAnimation();
        this.offset = trimPath.getOffset().createAnimation();

        layer.addAnimation(this.start);
        layer.addAnimation(this.end);
        layer.addAnimation(this.offset);

        this.start.addUpdateListener(this);
        this.end.addUpdateListener(this);
        this.offset.addUpdateListener(this);
    }

    public void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onValueChanged() {
        for (int i = 0; i < listeners.size(); i++) {
            // The size is reread on each pass, so a listener added during dispatch is also called
            // in the same pass.
            listeners.get(i).onValueChanged();
        }
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Do nothing
    }

    @Override
    public String getName() {
        return name;
    }

    public ShapeTrimPath.Type getType() {
        return type;
    }

    public BaseKeyframeAnimation<?, Float> getStart() {
        return start;
    }

    public BaseKeyframeAnimation<?, Float> getEnd() {
        return end;
    }

    public BaseKeyframeAnimation<?, Float> getOffset() {
        return offset;
    }

    public boolean isHidden() {
        return hidden;
    }
}
