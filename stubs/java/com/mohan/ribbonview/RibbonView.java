// Stand-in for com.mohan.ribbonview.RibbonView (ribbonview, not served): a text label drawn as a ribbon; here a plain text view.
package com.mohan.ribbonview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RibbonView extends AppCompatTextView {
    public RibbonView(Context context) {
        super(context);
    }

    public RibbonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RibbonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
