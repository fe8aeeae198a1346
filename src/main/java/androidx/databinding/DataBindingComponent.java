package androidx.databinding;

/**
 * The app's binding component, as the data-binding compiler generates it. The one instance binding
 * adapter, ChooseAddressFragment.updateAddressList, is reached through
 * app.checkout.FragmentBindingComponent, which the fragment passes to DataBindingUtil.inflate.
 */
public interface DataBindingComponent {
}
