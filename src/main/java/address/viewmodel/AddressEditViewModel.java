/*
 * Holds the address edit form as one LiveData per field and turns it into an update request. Views
 * read and write the fields through the getters, which return the live objects themselves, and
 * each value starts null until something sets it. setAddress stores the record being edited.
 * createAddress reads the current field values, builds a new Address around that record's id and
 * passes it to an UpdateAddressRequest, which is created on first use. It returns the LiveData
 * that the request gives back.
 */
package address.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.address.UpdateAddressRequest;

import com.app.sugarcosmetics.entity.address.Address;
import com.app.sugarcosmetics.entity.address.CreateAddressReponse;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

public final class AddressEditViewModel extends ViewModel {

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

    public MutableLiveData<Boolean> isDefault;

    public MutableLiveData<CreateAddressReponse> addressResponse;

    /**
     * The record being edited. It starts as an Address built from all-null arguments and is
     * replaced through setAddress.
     */
    public Address address;

    /**
     * Kotlin lazy delegate: AddressEditRepositoryInitializer runs only on the first getValue, and
     * later reads return the same cached UpdateAddressRequest.
     */
    public final Lazy addressRepositoryDelegate;

    public AddressEditViewModel() {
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
        this.isDefault = new MutableLiveData<>();
        this.addressResponse = new MutableLiveData<>();
        this.address = new Address(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        this.addressRepositoryDelegate = LazyKt.lazy(AddressEditRepositoryInitializer.INSTANCE);
    }

    /**
     * Returns the live object itself, so a two-way binding writes straight into the value that
     * createAddress reads later.
     */
    public final MutableLiveData<String> getName() {
        return this.name;
    }

    /** The edit form's first and last name (activity_update_address binds them both ways). */
    public final MutableLiveData<String> firstName = new MutableLiveData<>();
    /**
     * Like firstName and province, this is a field initializer, so it is assigned before the
     * constructor body runs even though it is declared after the constructor.
     */
    public final MutableLiveData<String> lastName = new MutableLiveData<>();

    /** The state a pincode lookup on the edit screen answers. */
    public final MutableLiveData<String> province = new MutableLiveData<>();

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

    public final MutableLiveData<String> getState() {
        return this.state;
    }

    public final MutableLiveData<String> getCity() {
        return this.city;
    }

    public final MutableLiveData<String> getLandmark() {
        return this.landmark;
    }

    public final MutableLiveData<String> getAlternateMobile() {
        return this.alternateMobile;
    }

    public final MutableLiveData<Boolean> getIsDefault() {
        return this.isDefault;
    }

    public final MutableLiveData<String> getLocality() {
        return this.locality;
    }

    public final UpdateAddressRequest getAddressRepository() {
        // The first call runs the lazy initializer. The cast holds because that initializer only
        // returns UpdateAddressRequest.
        return (UpdateAddressRequest) this.addressRepositoryDelegate.getValue();
    }

    public final void setAddress(Address address) {
        // A null argument throws before the field changes, so address stays non-null for
        // createAddress.
        Intrinsics.checkNotNullParameter(address, "<set-?>");
        this.address = address;
    }

    public final LiveData<CreateAddressReponse> createAddress(String area) {
        // A null area throws here, before any field is read. The line below joins area and
        // addressLine with a comma and space: area Block A with addressLine 12 Main Rd gives Block
        // A, 12 Main Rd, and an unset addressLine gives Block A, null.
        Intrinsics.checkNotNullParameter(area, "area");

        // The fourth argument is null here, the pincode goes in the tenth (zip), the state the pincode
        // lookup answered in the ninth and its country in the thirteenth. The fourteenth
        // argument is the id of the address set through setAddress, so setAddress must run before
        // this call to update the intended record.
        Address address = new Address(this.name.getValue(), area + ", " + this.addressLine.getValue(), this.mobile.getValue(), null, this.isDefault.getValue(), this.state.getValue(), this.city.getValue(), this.landmark.getValue(), this.province.getValue(), this.pincode.getValue(), null, null, this.locality.getValue(), this.address.getId(), null, null, null);
        // The request gets a snapshot of the fields taken at call time. The result is returned for
        // the caller to observe and is not stored in addressResponse.
        return this.getAddressRepository().request(address);
    }
}
