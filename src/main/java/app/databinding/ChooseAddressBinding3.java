/*
 * Binds the choose-address screen. It observes two LiveData values from an AddressViewModel, the
 * address list and the default address, and passes both to the fragment's updateAddressList
 * together with the RecyclerView. An AddressAdapter set from outside becomes that RecyclerView's
 * adapter. Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind;
 * executeBindings later snapshots and clears those bits and refreshes just the parts they cover.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.checkout.AddressViewModel;
import app.checkout.FragmentBindingComponent;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.address.Address;
import com.app.sugarcosmetics.entity.addtocart.Cart;
import com.app.sugarcosmetics.mycartscreen.ChooseAddressFragment;

import java.util.ArrayList;

public class ChooseAddressBinding3 extends ChooseAddressBinding2  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists only the views without binding expressions, at slots 2 to 5. Slots 0 and 1, the root
     * and the address list, are found through the layout's binding tags, which the constructor
     * then clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.textview_add_new_address, 3);
        sViewsWithIds.put(R.id.view_border, 4);
        sViewsWithIds.put(R.id.textview_saved_addresses, 5);
    }
    // dirty bits: 0x1 address list, 0x2 default address, 0x8 presenter, 0x40 address callback, 0x80 full rebind
    public long mDirtyFlags = -1L;
    public final ConstraintLayout root;

    public ChooseAddressBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ChooseAddressBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares two observed local fields, ids 0 and 1, which are the same ids used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
                , (AppCompatTextView) bindings[3]
                , (RecyclerView) bindings[1]
                , (AppCompatTextView) bindings[5]
                , (Toolbar) bindings[2]
                , (View) bindings[4]
                );
        // Fails early when no binding component was supplied, because executeBindings casts that
        // component to FragmentBindingComponent to reach the fragment.
        this.ensureBindingComponentIsNotNull(ChooseAddressFragment.class);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.addressList.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with just the full-rebind bit, so the first pass
        // reads every value.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the address list and id 1 the default address, matching the registrations in
        // executeBindings; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onAddressesChanged((LiveData<ArrayList<Address>>) object, fieldId);
            case 1 :
                return onSelectedAddressChanged((LiveData<Address>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setCart(Cart Cart) {
        this.mCart = Cart;
    }

    @Override
    public void setAddressCallback(ChooseAddressFragment.AddressAdapter AddressCallback) {
        this.mAddressCallback = AddressCallback;
        // Bit 0x40 misses the 0x8b mask but hits 0xc0: 0x40 & 0x8b is 0 while 0x40 & 0xc0 is 0x40.
        // So the next pass reapplies the adapter without re-reading the LiveData values.
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setFragment(ChooseAddressFragment Fragment) {
        this.mFragment = Fragment;
    }

    @Override
    public void setPresenter(AddressViewModel Presenter) {
        this.mPresenter = Presenter;
        // Bit 0x8 lies in the 0x8b mask, so the next pass re-registers both observers on the new
        // presenter and passes their current values to the fragment.
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setAddress(Address Address) {
        this.mAddress = Address;
    }

    // field id 0 is BR._all
    public final boolean onAddressesChanged(LiveData<ArrayList<Address>> observable, int fieldId) {
        // Only the whole-object notification marks the list dirty. Returning true lets the runtime
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSelectedAddressChanged(LiveData<Address> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change arriving during this pass
        // sets fresh bits and gets a pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArrayList<Address> presenterAddresses = null;
        Address presenterDefaultAddressGetValue = null;
        AddressViewModel presenter = this.mPresenter;
        ChooseAddressFragment.AddressAdapter addressCallback = this.mAddressCallback;

        // 0x8b is 0x80|0x8|0x2|0x1: a full rebind, a new presenter or a change to either LiveData
        // re-reads both values.
        long dirtyFlags_8b = dirtyFlags & 0x8bL;
        if ((dirtyFlags_8b) != 0) {
            LiveData<ArrayList<Address>> presenterAddressList = null;
            LiveData<Address> presenterDefaultAddressResult = null;
            if (presenter != null) {
                presenterAddressList = presenter.getGetAddressList();
                presenterDefaultAddressResult = presenter.getGetDefaultAddress();
            }
            // With a null presenter both registrations receive null, which detaches observers left
            // on an earlier presenter, and both values stay null.
            updateLiveDataRegistration(0, presenterAddressList);
            updateLiveDataRegistration(1, presenterDefaultAddressResult);
            if (presenterAddressList != null) {
                presenterAddresses = presenterAddressList.getValue();
            }
            if (presenterDefaultAddressResult != null) {
                presenterDefaultAddressGetValue = presenterDefaultAddressResult.getValue();
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.addressList.setAdapter(addressCallback);
        }
        // The fragment is called even when the list or default address is null, so
        // updateAddressList sees a missing presenter or unset value as null arguments.
        if ((dirtyFlags_8b) != 0) {
            ((FragmentBindingComponent) this.mBindingComponent).getFragment().updateAddressList(this.addressList, presenterAddresses, presenterDefaultAddressGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than OR-ed, because 0x80 alone already passes both masks in
            // executeBindings.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Accepts five variable ids. Any other id changes nothing and returns false, so the caller
        // can tell the variable was not taken.
        if (com.app.sugarcosmetics.BR.address == variableId) {
            setAddress((Address) variable);
        }
        else if (com.app.sugarcosmetics.BR.addressCallback == variableId) {
            setAddressCallback((ChooseAddressFragment.AddressAdapter) variable);
        }
        else if (com.app.sugarcosmetics.BR.cart == variableId) {
            setCart((Cart) variable);
        }
        else if (com.app.sugarcosmetics.BR.fragment == variableId) {
            setFragment((ChooseAddressFragment) variable);
        }
        else if (com.app.sugarcosmetics.BR.presenter == variableId) {
            setPresenter((AddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
