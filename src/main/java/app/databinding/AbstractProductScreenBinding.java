/*
 * Abstract data-binding base for a form bound to a ProductScreenViewModel: a card, a title text
 * and two text inputs, each wrapped in its own input layout. The constructor stores the views
 * passed in by a concrete subclass, which must also implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AbstractProductScreenBinding extends ViewDataBinding {

	public final CardView cardView;
	public final TextInputEditText nameInput;
	public final TextInputEditText phoneInput;
	public final TextInputLayout nameLayout;
	public final TextInputLayout phoneLayout;
	public final TextView titleView;
  /**
   * Null until a subclass writes it; nothing in this class assigns it.
   */
  public ProductScreenViewModel mViewModel;

  public AbstractProductScreenBinding(Object bindingComponent, View root, int localFieldCount
    , CardView cardView, TextInputEditText nameInput, TextInputEditText phoneInput
    , TextInputLayout nameLayout, TextInputLayout phoneLayout, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.nameLayout = nameLayout;
        this.phoneLayout = phoneLayout;
        this.titleView = titleView;
  }
  public abstract void setViewModel(ProductScreenViewModel ViewModel);
}
