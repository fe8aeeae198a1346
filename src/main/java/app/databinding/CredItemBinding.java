/*
 * Holds an icon, a container and a title for a list item. It also provides static inflate methods
 * that create the concrete binding for that item layout. The views are exposed as final fields
 * that the subclass constructor fills.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

public abstract class CredItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView title;

    public CredItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView icon
        , ConstraintLayout container
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.title = title;
    }

    @NonNull
    public static CredItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default binding component from DataBindingUtil, so callers need not
        // pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CredItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                     @Nullable Object component) {
        // inflateInternal inflates the fixed item layout, attaches it to root when attachToRoot is
        // true, and returns the binding paired with that layout. The cast only succeeds if that
        // binding extends this class.
        return (CredItemBinding)inflateInternal(inflater, R.layout.adapter_cred, root, attachToRoot, component);
    }
}
