/*
 * Abstract data-binding base with no view references or variables; it only forwards its
 * constructor arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractPlainBinding extends ViewDataBinding {
  public AbstractPlainBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
  }
}
