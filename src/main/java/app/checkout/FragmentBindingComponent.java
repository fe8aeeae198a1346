package app.checkout;

import androidx.databinding.DataBindingComponent;

import com.app.sugarcosmetics.mycartscreen.ChooseAddressFragment;

/**
 * The binding component ChooseAddressFragment passes to DataBindingUtil.inflate: its layout's
 * address list is filled by the fragment's own binding adapter, updateAddressList.
 */
public interface FragmentBindingComponent extends DataBindingComponent {
    ChooseAddressFragment getFragment();
}
