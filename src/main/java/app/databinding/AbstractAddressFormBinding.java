/*
 * Holds the address form's twenty-one views and one view-model slot for a concrete generated
 * subclass. The subclass passes each view into the constructor, which copies them into public
 * final fields by name, and screens then read those fields directly. The view model goes in
 * through setViewModel, which the subclass must implement. getViewModel only reads back
 * mViewModel, so it returns whatever was last stored there, or null before any store.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import address.viewmodel.CheckoutAddressViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base for the checkout address form (activity_address) bound to CheckoutAddressViewModel. The
 * eight inputs and their eight layouts share types, so a swapped argument compiles but binds the
 * wrong view.
 */
public abstract class AbstractAddressFormBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final Button buttonSave;
    @NonNull
    public final CardView cardViewMain;
    @NonNull
    public final TextInputEditText firstNameInput;
    @NonNull
    public final TextInputEditText lastNameInput;
    @NonNull
    public final TextInputEditText addressInput;
    @NonNull
    public final TextInputEditText cityInput;
    @NonNull
    public final TextInputEditText stateInput;
    @NonNull
    public final TextInputEditText flatNumberInput;
    @NonNull
    public final TextInputEditText phoneNumberInput;
    @NonNull
    public final TextInputEditText pincodeInput;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextInputLayout firstNameLayout;
    @NonNull
    public final TextInputLayout lastNameLayout;
    @NonNull
    public final TextInputLayout addressLayout;
    @NonNull
    public final TextInputLayout cityLayout;
    @NonNull
    public final TextInputLayout stateLayout;
    @NonNull
    public final TextInputLayout flatNumberLayout;
    @NonNull
    public final TextInputLayout phoneNumberLayout;
    @NonNull
    public final TextInputLayout pincodeLayout;
    /**
     * Written by the subclass setter.
     */
    public CheckoutAddressViewModel mViewModel;

    /**
     * The layouts are taken in a different order from their field declarations: flatNumber,
     * address, city, firstName, lastName, phoneNumber, pincode, then state. Each assignment goes
     * by parameter name, so the field order does not matter. A caller that lists the layouts in
     * declaration order would still compile, and would attach, for example, the first-name layout
     * to flatNumberLayout.
     */
    public AbstractAddressFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout, Button buttonSave, CardView cardViewMain, TextInputEditText firstNameInput
        , TextInputEditText lastNameInput, TextInputEditText addressInput, TextInputEditText cityInput, TextInputEditText stateInput
        , TextInputEditText flatNumberInput, TextInputEditText phoneNumberInput, TextInputEditText pincodeInput, NestedScrollView scrollView
        , ProgressBar progressBar, TextInputLayout flatNumberLayout, TextInputLayout addressLayout, TextInputLayout cityLayout
        , TextInputLayout firstNameLayout, TextInputLayout lastNameLayout, TextInputLayout phoneNumberLayout, TextInputLayout pincodeLayout
        , TextInputLayout stateLayout) {
        // The third argument is the number of observable slots the subclass tracks; the base class
        // sizes its listener table from it, so it must cover every slot index the subclass
        // registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.buttonSave = buttonSave;
        this.cardViewMain = cardViewMain;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.addressInput = addressInput;
        this.cityInput = cityInput;
        this.stateInput = stateInput;
        this.flatNumberInput = flatNumberInput;
        this.phoneNumberInput = phoneNumberInput;
        this.pincodeInput = pincodeInput;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.firstNameLayout = firstNameLayout;
        this.lastNameLayout = lastNameLayout;
        this.addressLayout = addressLayout;
        this.cityLayout = cityLayout;
        this.stateLayout = stateLayout;
        this.flatNumberLayout = flatNumberLayout;
        this.phoneNumberLayout = phoneNumberLayout;
        this.pincodeLayout = pincodeLayout;
    }

    @Nullable
    public CheckoutAddressViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Left to the subclass, which decides which dirty bits a new model marks and whether a rebind
     * is requested.
     */
    public abstract void setViewModel(@Nullable CheckoutAddressViewModel viewModel);
}
