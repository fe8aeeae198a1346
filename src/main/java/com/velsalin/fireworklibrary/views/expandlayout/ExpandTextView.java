/*
 * Every line-limit change goes through apply, which reads expandState. Expanded means unlimited
 * lines and no ellipsis; collapsed means maxLineCount lines with an ellipsis at the end. bindText
 * sets the state from its flag without telling the callback. setChanged notifies the callback,
 * calling onAnimationStart and onAnimationEnd around an immediate change with nothing animated in
 * between. Margins are kept as horizontal padding.
 */
package com.velsalin.fireworklibrary.views.expandlayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A text that shows maxLineCount lines when collapsed and all of it when expanded; setChanged(true)
 * expands it. The callback hears the changes.
 */
public class ExpandTextView extends AppCompatTextView {
    private int maxLineCount = 1;
    private boolean expandState = false;
    private boolean collapseEnable = true;
    private CharSequence collapseText = "";
    private CharSequence expandText = "";
    private int marginStartPX = 0;
    private int marginEndPX = 0;
    private Callback callback;
    private Function0<Unit> onTextBound;

    public ExpandTextView(Context context) { super(context); }
    public ExpandTextView(Context context, AttributeSet attrs) { super(context, attrs); }
    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    /**
     * The new limit is applied at once, so a collapsed view resizes right away.
     */
    public void setMaxLineCount(int maxLineCount) { this.maxLineCount = maxLineCount; apply(); }
    public void setCollapseText(CharSequence collapseText) { this.collapseText = collapseText; }
    public void setExpandText(CharSequence expandText) { this.expandText = expandText; }
    public void setCollapseEnable(boolean collapseEnable) { this.collapseEnable = collapseEnable; }
    /**
     * Each margin setter rewrites both horizontal paddings from the stored pair. The other side
     * keeps its value, and top and bottom padding are unchanged.
     */
    public void setMarginStartPX(int px) { marginStartPX = px; setPadding(px, getPaddingTop(), marginEndPX, getPaddingBottom()); }
    public void setMarginEndPX(int px) { marginEndPX = px; setPadding(marginStartPX, getPaddingTop(), px, getPaddingBottom()); }
    public void setCallback(Callback callback) { this.callback = callback; }
    public boolean getExpandState() { return expandState; }

    /** Shows the text, expanded or collapsed, and calls onBound once it is set. */
    public void bindText(CharSequence text, boolean collapsed, Function0<Unit> onBound) {
        onTextBound = onBound;
        expandState = !collapsed;
        setText(text);
        apply();
        // onBound runs synchronously once the text and the line limit are set.
        if (onTextBound != null) onTextBound.invoke();
    }

    /** Expands (true) or collapses (false) the text. */
    public void setChanged(boolean expand) {
        // With collapsing disabled, a collapse request is dropped before any callback fires; an
        // expand request always goes through.
        if (!expand && !collapseEnable) return;
        if (callback != null) callback.onAnimationStart();
        expandState = expand;
        apply();
        if (callback != null) {
            callback.onAnimationEnd();
            // Expanding hides the arrow; collapsing shows it and then reports onCollapseEnd.
            if (expand) callback.hideArrow(); else { callback.showArrow(); callback.onCollapseEnd(); }
        }
    }

    private void apply() {
        // Integer.MAX_VALUE lifts the line limit entirely.
        setMaxLines(expandState ? Integer.MAX_VALUE : maxLineCount);
        setEllipsize(expandState ? null : TextUtils.TruncateAt.END);
    }
}
