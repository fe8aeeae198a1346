// Stand-in for net.cachapa.expandablelayout.ExpandableLayout (expandablelayout, not served): a frame that shows or hides its content.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {
    private boolean expanded;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand(boolean animate) {
        setExpanded(true, animate);
    }

    public void collapse(boolean animate) {
        setExpanded(false, animate);
    }

    /**
     * The stub ignores animate and switches visibility at once, whereas the library animates the
     * height.
     */
    public void setExpanded(boolean expand, boolean animate) {
        expanded = expand;
        setVisibility(expand ? VISIBLE : GONE);
    }
}
