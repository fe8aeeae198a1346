// Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview, not served): the members the app calls; draws nothing.
package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Only stores count and selection and draws no dots, unlike the library, which paints one
 * indicator per page and marks the selected one.
 */
public class PageIndicatorView extends View {
    private int count;
    private int selection;

    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public int getSelection() {
        return selection;
    }
}
