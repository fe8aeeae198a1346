/*
 * Declares the views of a layout that holds an address list, a title and a toolbar, plus five
 * variables: an adapter callback, an AddressViewModel, the fragment, an Address and a Cart. Every
 * setter is abstract, so a concrete binding decides how each value reaches the layout's
 * expressions. The getters read the same public fields back.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.checkout.AddressViewModel;

import com.app.sugarcosmetics.entity.address.Address;
import com.app.sugarcosmetics.entity.addtocart.Cart;
import com.app.sugarcosmetics.mycartscreen.ChooseAddressFragment;

public abstract class ChooseAddressBinding2 extends ViewDataBinding {
    public final AppCompatTextView addNewAddressText;
    public final RecyclerView addressList;
    public ChooseAddressFragment.AddressAdapter mAddressCallback;
    public AddressViewModel mPresenter;
    public ChooseAddressFragment mFragment;
    public Address mAddress;
    public Cart mCart;
    public final AppCompatTextView titleText;
    public final Toolbar toolbar;
    public final View emptyView;

    /**
     * Views are matched by position. The two AppCompatTextView parameters come first and third, so
     * swapping addNewAddressText and titleText still compiles but binds the wrong views.
     */
    public ChooseAddressBinding2(Object bindingComponent, View view, int localFieldCount, AppCompatTextView addNewAddressText, RecyclerView recyclerView, AppCompatTextView titleText, Toolbar toolbar, View emptyView) {
        super(bindingComponent, view, localFieldCount);
        this.addNewAddressText = addNewAddressText;
        this.addressList = recyclerView;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.emptyView = emptyView;
    }

    public abstract void setAddress(Address address);

    public abstract void setAddressCallback(ChooseAddressFragment.AddressAdapter addressClickHandler);

    public abstract void setCart(Cart cart);

    public abstract void setFragment(ChooseAddressFragment chooseAddressFragment);

    public abstract void setPresenter(AddressViewModel addressViewModel);

    /**
     * Each getter returns its field as it stands, which is null until something assigns it, and
     * none of them triggers a rebind.
     */
    public ChooseAddressFragment.AddressAdapter getAddressCallback() {
        return this.mAddressCallback;
    }

    public AddressViewModel getPresenter() {
        return this.mPresenter;
    }

    public ChooseAddressFragment getFragment() {
        return this.mFragment;
    }

    public Address getAddress() {
        return this.mAddress;
    }

    public Cart getCart() {
        return this.mCart;
    }
}
