/*
 * Binds one Address to four text views and routes three clicks back to a ChooseAddressFragment.
 * Setting the address marks bit 2, and executeBindings then formats it into the text views.
 * Setting the fragment marks bit 4, which executeBindings does not test; the fragment and the
 * address are read when a click arrives in onItemClick. Bit 8 stands for a full rebind, which is
 * the only time the three click listeners are attached.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.address.Address;
import com.app.sugarcosmetics.mycartscreen.ChooseAddressFragment;

import app.checkout.AddressViewModel;
import bindingadapters.TextAdapters;
import listener.ClickListener;

public class ChooseAddressBinding extends AbstractChooseAddressBinding implements ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 6 and 7 of the 8-entry bindings array are the two buttons found by id; slots 0 to
        // 5 are the tagged views.
        sViewsWithIds.put(R.id.button2, 6);
        sViewsWithIds.put(R.id.button, 7);
    }

    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 8 before any pass. The bits are
     * 2 for the address, 4 for the fragment and 8 for a full rebind.
     */
    public long mDirtyFlags = -1L;
    /**
     * Each ClickListener is built with this binding and a source id; onItemClick below switches on
     * ids 1 to 3.
     */
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public ChooseAddressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ChooseAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The observed-field count is 0 because nothing here is LiveData, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
                , (Button) bindings[7], (Button) bindings[6], (AppCompatImageView) bindings[2], (ConstraintLayout) bindings[0]
                , (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[5]);
        this.iconView.setTag(null);
        this.containerView.setTag(null);
        this.addressLinesView.setTag(null);
        this.cityLineView.setTag(null);
        this.nameView.setTag(null);
        this.phoneView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Mask 10 is bits 2 and 8, so only a new address or a full rebind rebuilds the text; a
        // fragment change alone (bit 4) leaves the views as they are.
        Address address = this.mAddress;
        long addressDirtyFlags = dirtyFlags & 10;
        String addressLine = null;
        String addressPhone;
        String addressName;
        String cityLine;
        if (addressDirtyFlags != 0) {
            String addressAddress1;
            String addressAddress2;
            String addressCity;
            String addressZip;
            String addressProvince;
            if (address != null) {
                addressProvince = address.getProvince();
                addressName = address.getName();
                addressAddress2 = address.getAddress2();
                addressAddress1 = address.getAddress1();
                addressPhone = address.getPhone();
                addressCity = address.getCity();
                addressZip = address.getZip();
            } else {
                // With a null address every part is null. Java string concatenation then writes
                // "null", so the lines read "null\tnull" and "null\tnull\tnull\tnull", while the
                // name and phone stay null.
                addressProvince = null;
                addressZip = null;
                addressAddress2 = null;
                addressAddress1 = null;
                addressName = null;
                addressPhone = null;
                addressCity = null;
            }
            // "address1<TAB>address2" and "city<TAB>province<TAB>zip"
            String addressLineStart = addressAddress1 + "\t";
            String cityLineStart = addressCity + "\t";
            addressLine = addressLineStart + addressAddress2;
            String cityProvince = cityLineStart + addressProvince;
            String cityProvinceTab = cityProvince + "\t";
            cityLine = cityProvinceTab + addressZip;
        } else {
            cityLine = null;
            addressName = null;
            addressPhone = null;
        }
        // Only a full rebind attaches the clicks: the container gets id 1, the icon id 2 and the
        // city line id 3.
        if ((dirtyFlags & 8) != 0) {
            this.iconView.setOnClickListener(this.mCallback2);
            this.containerView.setOnClickListener(mCallback1);
            this.cityLineView.setOnClickListener(mCallback3);
        }
        if (addressDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.addressLinesView, addressLine);
            TextViewBindingAdapter.setText(this.cityLineView, cityLine);
            // The name goes through TextAdapters.setNameText rather than the plain text adapter.
            TextAdapters.setNameText(this.nameView, addressName);
            TextViewBindingAdapter.setText(this.phoneView, addressPhone);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 8, so both mask checks in executeBindings pass and the next pass sets both
            // the clicks and the text.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Nothing is observed, so no change notification can mark this binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Marks bit 2 and notifies property id 2 before requesting a rebind. executeBindings then
     * reformats all four text views from this address.
     */
    @Override
    public void setAddress(Address Address) {
        this.mAddress = Address;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Marks bit 4 and notifies property id 9. The new fragment takes effect at the next click,
     * because onItemClick reads mFragment each time.
     */
    @Override
    public void setFragment(ChooseAddressFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Only stores the listener: it sets no dirty bit, sends no notification and requests no
     * rebind.
     */
    @Override
    public void setListener(AddressViewModel Listener) {
        this.mListener = Listener;
    }
    /**
     * Reads mFragment and mAddress when the click arrives, so the latest values set are used. Ids
     * 1 and 3, the container and the city line, both select the address; id 2, the icon, opens it
     * for editing. A null fragment makes the click do nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackView) {
        switch(sourceId) {
            case 1: {
                ChooseAddressFragment fragment = this.mFragment;
                Address availableAddress = this.mAddress;
                // fragment != null
                boolean fragmentJavaLangObjectNull = fragment != null;
                if (fragmentJavaLangObjectNull) {
                    fragment.onAddressSelected(availableAddress);
                }
                break;
            }
            case 2: {
                ChooseAddressFragment fragment = this.mFragment;
                Address availableAddress = this.mAddress;
                // fragment != null
                boolean fragmentJavaLangObjectNull = fragment != null;
                if (fragmentJavaLangObjectNull) {
                    fragment.openEditAddress(availableAddress);
                }
                break;
            }
            case 3: {
                ChooseAddressFragment fragment = this.mFragment;
                Address availableAddress = this.mAddress;
                // fragment != null
                boolean fragmentJavaLangObjectNull = fragment != null;
                if (fragmentJavaLangObjectNull) {
                    fragment.onAddressSelected(availableAddress);
                }
                break;
            }
        }

    }

    /**
     * Dispatches BR.listener, BR.address and BR.fragment to their setters; any other id returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (com.app.sugarcosmetics.BR.listener == variableId) {
            setListener((AddressViewModel) variable);
        }
        else if (com.app.sugarcosmetics.BR.address == variableId) {
            setAddress((Address) variable);
        }
        else if (com.app.sugarcosmetics.BR.fragment == variableId) {
            setFragment((ChooseAddressFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
