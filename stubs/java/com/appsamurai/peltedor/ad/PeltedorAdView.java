// Stands in for the stories SDK's public classes (com.appsamurai.peltedor.*), which are not served.
package com.appsamurai.peltedor.ad;

import android.content.Context;
import android.widget.FrameLayout;

/** Holds an ad shown between story groups. */
public class PeltedorAdView extends FrameLayout {
    public PeltedorAdView(Context context) { super(context); }
}
