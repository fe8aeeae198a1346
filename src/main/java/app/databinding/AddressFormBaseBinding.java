/*
 * Holds the thirty-six views of the guest checkout screen and one view-model slot for a concrete
 * generated subclass. The constructor copies every view into a public final field, and the
 * screen's code works with those fields directly. The view model goes in through the abstract
 * setViewModel. It comes back through getViewModel, which only reads the viewModel field, so it is
 * null until something has stored one. Beyond this wiring, the base class does no work of its own.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import address.viewmodel.CheckoutAddressViewModel;

/**
 * Base for the guest checkout form (activity_guest_checkout) bound to CheckoutAddressViewModel.
 * Views come in a fixed order; the nine inputs, the nine input layouts and the seven rows share
 * types, so a swapped argument compiles but binds the wrong view.
 */
public abstract class AddressFormBaseBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    /**
     * backgroundImageView is the only ShapeableImageView and frameLayout the only FrameLayout, so
     * a swap of either with another slot fails to compile.
     */
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView backgroundImageView;
    /**
     * btnGetDetails, buttonLogin and saveGuessAddressBtn are all plain Buttons, so only the
     * parameter position tells them apart.
     */
    @NonNull
    public final android.widget.Button btnGetDetails;
    @NonNull
    public final android.widget.Button buttonLogin;
    /**
     * The nine inputs are declared firstName, lastName, pincode, email, flatNumber, address, city,
     * phone, state. The matching layouts below follow another order, so pairing an input with the
     * layout at the same index picks the wrong one.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText firstNameInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText lastNameInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText pincodeInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText emailInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText flatNumberInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText addressInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText cityInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText phoneInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText stateInput;
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    /**
     * Left and right guidelines share a type and sit next to each other in the constructor, an
     * easy pair to swap.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineLeft;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineRight;
    /**
     * Seven row containers, declared alphabetically by name; the constructor expects the same
     * order.
     */
    @NonNull
    public final android.widget.LinearLayout llAddress;
    @NonNull
    public final android.widget.LinearLayout llCity;
    @NonNull
    public final android.widget.LinearLayout llEmailId;
    @NonNull
    public final android.widget.LinearLayout llFlatHouse;
    @NonNull
    public final android.widget.LinearLayout llFullName;
    @NonNull
    public final android.widget.LinearLayout llPhoneNumber;
    @NonNull
    public final android.widget.LinearLayout llPincode;
    @NonNull
    public final android.widget.Button saveGuessAddressBtn;
    /**
     * textGuest and textOr are both TextViews and arrive back to back.
     */
    @NonNull
    public final android.widget.TextView textGuest;
    @NonNull
    public final android.widget.TextView textOr;
    /**
     * Layout order here is flatNumber, address, city, email, firstName, lastName, phone, pincode,
     * state, and the constructor repeats it.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout flatNumberLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout addressLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout cityLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout emailLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout firstNameLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout lastNameLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout phoneLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout pincodeLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout stateLayout;
    /**
     * toolbar comes last in both the fields and the parameters, after the nine layouts.
     */
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * Written by the subclass setter.
     */
    public CheckoutAddressViewModel viewModel;

    /**
     * Takes _bindingComponent as a plain Object and forwards it unchanged; _localFieldCount is how
     * many observable slots the subclass will register.
     */
    public AddressFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , com.google.android.material.imageview.ShapeableImageView backgroundImageView
        , android.widget.Button btnGetDetails
        , android.widget.Button buttonLogin
        , com.google.android.material.textfield.TextInputEditText firstNameInput
        , com.google.android.material.textfield.TextInputEditText lastNameInput
        , com.google.android.material.textfield.TextInputEditText pincodeInput
        , com.google.android.material.textfield.TextInputEditText emailInput
        , com.google.android.material.textfield.TextInputEditText flatNumberInput
        , com.google.android.material.textfield.TextInputEditText addressInput
        , com.google.android.material.textfield.TextInputEditText cityInput
        , com.google.android.material.textfield.TextInputEditText phoneInput
        , com.google.android.material.textfield.TextInputEditText stateInput
        , android.widget.FrameLayout frameLayout
        , androidx.constraintlayout.widget.Guideline guidelineLeft
        , androidx.constraintlayout.widget.Guideline guidelineRight
        , android.widget.LinearLayout llAddress
        , android.widget.LinearLayout llCity
        , android.widget.LinearLayout llEmailId
        , android.widget.LinearLayout llFlatHouse
        , android.widget.LinearLayout llFullName
        , android.widget.LinearLayout llPhoneNumber
        , android.widget.LinearLayout llPincode
        , android.widget.Button saveGuessAddressBtn
        , android.widget.TextView textGuest
        , android.widget.TextView textOr
        , com.google.android.material.textfield.TextInputLayout flatNumberLayout
        , com.google.android.material.textfield.TextInputLayout addressLayout
        , com.google.android.material.textfield.TextInputLayout cityLayout
        , com.google.android.material.textfield.TextInputLayout emailLayout
        , com.google.android.material.textfield.TextInputLayout firstNameLayout
        , com.google.android.material.textfield.TextInputLayout lastNameLayout
        , com.google.android.material.textfield.TextInputLayout phoneLayout
        , com.google.android.material.textfield.TextInputLayout pincodeLayout
        , com.google.android.material.textfield.TextInputLayout stateLayout
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        // The base records the root and allocates one listener per local field before any view
        // field is set.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment goes by parameter name, so reordering these lines is harmless.
        // Reordering the parameters is not, since subclasses pass views by position.
        this.appBarLayout = appBarLayout;
        this.backgroundImageView = backgroundImageView;
        this.btnGetDetails = btnGetDetails;
        this.buttonLogin = buttonLogin;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.pincodeInput = pincodeInput;
        this.emailInput = emailInput;
        this.flatNumberInput = flatNumberInput;
        this.addressInput = addressInput;
        this.cityInput = cityInput;
        this.phoneInput = phoneInput;
        this.stateInput = stateInput;
        this.frameLayout = frameLayout;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.llAddress = llAddress;
        this.llCity = llCity;
        this.llEmailId = llEmailId;
        this.llFlatHouse = llFlatHouse;
        this.llFullName = llFullName;
        this.llPhoneNumber = llPhoneNumber;
        this.llPincode = llPincode;
        this.saveGuessAddressBtn = saveGuessAddressBtn;
        this.textGuest = textGuest;
        this.textOr = textOr;
        this.flatNumberLayout = flatNumberLayout;
        this.addressLayout = addressLayout;
        this.cityLayout = cityLayout;
        this.emailLayout = emailLayout;
        this.firstNameLayout = firstNameLayout;
        this.lastNameLayout = lastNameLayout;
        this.phoneLayout = phoneLayout;
        this.pincodeLayout = pincodeLayout;
        this.stateLayout = stateLayout;
        this.toolbar = toolbar;
    }

    /**
     * Plain field read; no rebind or notification happens here.
     */
    @Nullable
    public CheckoutAddressViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Left to the subclass, which decides which dirty bits a new model marks and whether to
     * request a rebind.
     */
    public abstract void setViewModel(@Nullable CheckoutAddressViewModel viewModel);
}
