/*
 * Abstract holder for an item's title text and divider view. Subclasses find both views and pass
 * them to the constructor, which stores them without checks.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;
    @NonNull
    public final View divider;

    public SimpleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.divider = divider;
    }
}
