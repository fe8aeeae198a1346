/*
 * Holds the checkout address form as one LiveData per field and turns it into three outgoing
 * shapes. These are an Address for the create-address request, a GuestAddress tagged with the
 * device's Android id, and a plain Address from toAddress. It also forwards pincode lookups and
 * guest-detail fetches. Each of its four request objects is built by its own initializer only on
 * first use and then reused. Every request method returns the LiveData its request object gives
 * back and does not write into this model's fields.
 */
package address.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.address.CreateAddressRequest;
import app.guestcheckout.GuestDetailsRequest;
import app.guestcheckout.GuestUserCreateRequest;
import app.session2.UserSession;

import com.app.sugarcosmetics.addresscreen.repository.PincodeDetailRepository;
import com.app.sugarcosmetics.entity.address.Address;
import com.app.sugarcosmetics.entity.address.CreateAddressReponse;
import com.app.sugarcosmetics.entity.address.PincodeResponse;
import com.app.sugarcosmetics.entity.guest_checkout.GuestAddress;
import com.app.sugarcosmetics.entity.guest_checkout.GuestDetailsResponse;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutAddressViewModel extends ViewModel {

    public MutableLiveData<String> state;

    public MutableLiveData<String> district;

    public MutableLiveData<String> city;

    public MutableLiveData<String> area;

    public MutableLiveData<String> name;

    public MutableLiveData<String> email;

    public MutableLiveData<String> addressLine;

    public MutableLiveData<String> alternatePhone;

    public MutableLiveData<String> mobile;

    public MutableLiveData<String> addressType;

    public MutableLiveData<String> locality;

    public MutableLiveData<String> nearbyLandmark;

    public MutableLiveData<String> pincode;

    public MutableLiveData<String> houseNumber;

    public MutableLiveData<String> alternateMobile;

    public MutableLiveData<String> floor;

    public MutableLiveData<String> landmark;

    public MutableLiveData<String> company;

    public MutableLiveData<String> gender;

    /**
     * getEmail exposes this field rather than email, and toGuestAddress reads it.
     */
    public MutableLiveData<String> emailAddress;

    public MutableLiveData<Boolean> isDefault;

    public MutableLiveData<CreateAddressReponse> addressResponse;

    /**
     * Kotlin lazy delegates, one per request object. Each initializer runs once, on the first call
     * to the matching getter.
     */
    public final Lazy addressRepositoryDelegate;

    public final Lazy pincodeRepositoryDelegate;

    public final Lazy guestDetailsRepositoryDelegate;

    public final Lazy guestAddressRepositoryDelegate;

    public CheckoutAddressViewModel() {
        this.state = new MutableLiveData<>();
        this.district = new MutableLiveData<>();
        this.city = new MutableLiveData<>();
        this.area = new MutableLiveData<>();
        this.name = new MutableLiveData<>();
        this.email = new MutableLiveData<>();
        this.addressLine = new MutableLiveData<>();
        this.alternatePhone = new MutableLiveData<>();
        this.mobile = new MutableLiveData<>();
        this.addressType = new MutableLiveData<>();
        this.locality = new MutableLiveData<>();
        this.nearbyLandmark = new MutableLiveData<>();
        this.pincode = new MutableLiveData<>();
        this.houseNumber = new MutableLiveData<>();
        this.alternateMobile = new MutableLiveData<>();
        this.floor = new MutableLiveData<>();
        this.landmark = new MutableLiveData<>();
        this.company = new MutableLiveData<>();
        this.gender = new MutableLiveData<>();
        this.emailAddress = new MutableLiveData<>();
        this.isDefault = new MutableLiveData<>();
        this.addressResponse = new MutableLiveData<>();
        this.addressRepositoryDelegate = LazyKt.lazy(AddressRepositoryInitializer.INSTANCE);
        this.pincodeRepositoryDelegate = LazyKt.lazy(PincodeRepositoryInitializer.INSTANCE);
        this.guestDetailsRepositoryDelegate = LazyKt.lazy(GuestDetailsRepositoryInitializer.INSTANCE);
        this.guestAddressRepositoryDelegate = LazyKt.lazy(GuestAddressRepositoryInitializer.INSTANCE);
    }

    public final MutableLiveData<String> getCity() {
        return this.city;
    }

    public final MutableLiveData<String> getLandmark() {
        return this.landmark;
    }

    public final LiveData<PincodeResponse> fetchPincodeDetails(String pincode) {
        // Passes pincode through unchecked and only returns the lookup's LiveData. Nothing here
        // copies the answer into state, city or locality.
        return getPincodeRepository().request(pincode);
    }

    public final MutableLiveData<String> getAlternateMobile() {
        return this.alternateMobile;
    }

    public final PincodeDetailRepository getPincodeRepository() {
        return (PincodeDetailRepository) this.pincodeRepositoryDelegate.getValue();
    }

    public final MutableLiveData<Boolean> getIsDefault() {
        return this.isDefault;
    }

    public final MutableLiveData<String> getLocality() {
        return this.locality;
    }

    public final Address toAddress() {
        // Reads the fields at call time. The pincode value appears twice, as the fourth and
        // thirteenth arguments, and alternateMobile goes tenth. Unlike createAddress, it adds no
        // area prefix.
        return new Address(this.name.getValue(), this.addressLine.getValue(), this.mobile.getValue(), this.pincode.getValue(), this.isDefault.getValue(), this.state.getValue(), this.city.getValue(), this.landmark.getValue(), this.locality.getValue(), this.alternateMobile.getValue(), null, null, this.pincode.getValue(), null, null, null, null);
    }

    public final LiveData<GuestDetailsResponse> submitGuestAddress() {
        // Takes a snapshot of the form into a GuestAddress now, so later edits to the fields do
        // not reach this request.
        return getGuestAddressRepository().request(this.toGuestAddress());
    }

    public final GuestAddress toGuestAddress() {
        // The device Android id from UserSession comes first. The state value fills both the
        // fourth and fifth arguments, and pincode fills both of the last two. A form with state
        // Goa and pincode 110001 therefore sends Goa, Goa and 110001, 110001.
        return new GuestAddress(UserSession.INSTANCE.getAndroidId(), this.name.getValue(), this.addressLine.getValue(), this.state.getValue(), this.state.getValue(), this.city.getValue(), this.landmark.getValue(), this.emailAddress.getValue(), this.alternateMobile.getValue(), this.mobile.getValue(), this.locality.getValue(), this.pincode.getValue(), this.pincode.getValue());
    }

    public final LiveData<CreateAddressReponse> createAddress(String area) {
        // A null area throws before any field is read.
        Intrinsics.checkNotNullParameter(area, "area");

        // The second argument joins area and addressLine with a comma and space, so area Sector 4
        // with addressLine Plot 9 gives Sector 4, Plot 9, and an unset addressLine becomes the
        // text null. Arguments eleven to seventeen are all null, so unlike toAddress this call
        // does not repeat pincode in the thirteenth place.
        Address address = new Address(this.name.getValue(), area + ", " + this.addressLine.getValue(), this.mobile.getValue(), this.pincode.getValue(), this.isDefault.getValue(), this.state.getValue(), this.city.getValue(), this.landmark.getValue(), this.locality.getValue(), this.alternateMobile.getValue(), null, null, null, null, null, null, null);
        return getAddressRepositoryHandle().request(address);
    }

    public final MutableLiveData<String> getName() {
        return this.name;
    }

    /** The checkout form's first and last name (activity_address binds them both ways). */
    public final MutableLiveData<String> firstName = new MutableLiveData<>();
    /**
     * Like firstName, this is a field initializer, so it is assigned before the constructor body
     * runs even though it is declared after the constructor.
     */
    public final MutableLiveData<String> lastName = new MutableLiveData<>();

    public final MutableLiveData<String> getFirstName() {
        return this.firstName;
    }

    public final MutableLiveData<String> getLastName() {
        return this.lastName;
    }

    /** The flat / house number line of the form. */
    public final MutableLiveData<String> getFlatNumber() {
        // Backed by houseNumber; no separate flat field exists.
        return this.houseNumber;
    }

    public final MutableLiveData<String> getAddressLine() {
        return this.addressLine;
    }

    public final MutableLiveData<String> getMobile() {
        return this.mobile;
    }

    public final MutableLiveData<String> getPincode() {
        return this.pincode;
    }

    public final CreateAddressRequest getAddressRepositoryHandle() {
        // The first call creates the CreateAddressRequest through AddressRepositoryInitializer,
        // and the cast matches the type that initializer returns.
        return (CreateAddressRequest) this.addressRepositoryDelegate.getValue();
    }

    public final GuestUserCreateRequest getGuestAddressRepository() {
        return (GuestUserCreateRequest) this.guestAddressRepositoryDelegate.getValue();
    }

    public final MutableLiveData<String> getEmail() {
        return this.emailAddress;
    }

    public final MutableLiveData<String> getState() {
        return this.state;
    }

    public final GuestDetailsRequest getGuestDetailsRepositoryHandle() {
        return (GuestDetailsRequest) this.guestDetailsRepositoryDelegate.getValue();
    }

    public final LiveData<GuestDetailsResponse> fetchGuestDetails() {
        // Takes no form values; whatever the fetch sends is decided inside GuestDetailsRequest.
        return getGuestDetailsRepositoryHandle().request();
    }

}
