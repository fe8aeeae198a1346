// Stands in for the stories SDK's public classes (com.appsamurai.peltedor.*), which are not served.
package com.appsamurai.peltedor.styling;

import android.content.Context;
import android.view.View;

/** Builds a custom view for a story group of the list. */
public abstract class StoryGroupViewFactory {
    public abstract View createView(Context context);
}
