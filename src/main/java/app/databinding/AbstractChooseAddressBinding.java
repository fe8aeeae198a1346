/*
 * Abstract data-binding base for a saved-address row. It keeps final references to two buttons, an
 * image view, a container layout and four text views, plus three bound variables. A concrete
 * subclass supplies the views through the constructor and implements the three setters. The
 * getters here just return whatever those setters last stored.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.entity.address.Address;
import com.app.sugarcosmetics.mycartscreen.ChooseAddressFragment;

import app.checkout.AddressViewModel;

public abstract class AbstractChooseAddressBinding extends ViewDataBinding {

	public final Button changeButton;
	public final Button saveButton;
	public final AppCompatImageView iconView;
	public final ConstraintLayout containerView;
	public final TextView addressLinesView;
	public final TextView cityLineView;
	public final TextView nameView;
	public final TextView phoneView;
  /**
   * These fields are public and non-final so subclass setters can store into them. Each stays null
   * until its setter runs.
   */
  public AddressViewModel mListener;
  public Address mAddress;
  public ChooseAddressFragment mFragment;

  public AbstractChooseAddressBinding(Object bindingComponent, View root, int localFieldCount
    , Button changeButton, Button saveButton, AppCompatImageView iconView
    , ConstraintLayout containerView, TextView addressLinesView, TextView cityLineView
    , TextView nameView, TextView phoneView) {
        super(bindingComponent, root, localFieldCount);
        this.changeButton = changeButton;
        this.saveButton = saveButton;
        this.iconView = iconView;
        this.containerView = containerView;
        this.addressLinesView = addressLinesView;
        this.cityLineView = cityLineView;
        this.nameView = nameView;
        this.phoneView = phoneView;
  }
  /**
   * Each subclass decides whether setting a variable also schedules a rebind.
   */
  public abstract void setListener(AddressViewModel Listener);
  public abstract void setAddress(Address Address);
  public abstract void setFragment(ChooseAddressFragment Fragment);

  public AddressViewModel getListener() {
    return mListener;
  }

  public Address getAddress() {
    return mAddress;
  }

  public ChooseAddressFragment getFragment() {
    return mFragment;
  }
}
