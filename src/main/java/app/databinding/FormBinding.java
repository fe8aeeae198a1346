/*
 * Declares the binding for an address edit form. It holds an app bar, a scroll container, a card,
 * and inputs for name, flat number, phone, address, city, state and pincode. It also holds their
 * TextInputLayouts, a submit button, a progress bar and an AddressEditViewModel slot. The concrete
 * binding supplies setViewModel, while getViewModel returns whatever is currently stored.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import address.viewmodel.AddressEditViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds 21 view references, each final and set once in the constructor.
 */
public abstract class FormBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final Button submitButton;
    public final CardView cardView;
    public final TextInputEditText firstNameEdit;
    public final TextInputEditText lastNameEdit;
    public final TextInputEditText flatNumberEdit;
    public final TextInputEditText phoneEdit;
    public final TextInputEditText addressEdit;
    public final NestedScrollView scrollView;
    public final ProgressBar progressBar;
    public final TextInputLayout firstNameLayout;
    public final TextInputLayout lastNameLayout;
    public final TextInputLayout emailLayout;
    public final TextInputLayout phoneLayout;
    public final TextInputLayout addressLayout;
    public final TextInputLayout cityLayout;
    public final TextInputLayout stateLayout;
    public final TextInputLayout pinLayout;
    public final TextInputEditText cityEdit;
    public final TextInputEditText stateEdit;
    public final TextInputEditText pincodeEdit;
    /**
     * Public and mutable, and null until assigned; getViewModel then returns null as well.
     */
    public AddressEditViewModel viewModel;

    /**
     * Stores each view as passed, without null checks. bindingComponent, root and localFieldCount
     * go unchanged to ViewDataBinding. Many parameters share the TextInputEditText or
     * TextInputLayout type, so passing two of them in swapped order still compiles.
     */
    public FormBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, Button submitButton, CardView cardView, TextInputEditText firstNameEdit, TextInputEditText lastNameEdit, TextInputEditText flatNumberEdit, TextInputEditText phoneEdit, TextInputEditText addressEdit, NestedScrollView scrollView, ProgressBar progressBar, TextInputLayout firstNameLayout, TextInputLayout lastNameLayout, TextInputLayout emailLayout, TextInputLayout phoneLayout, TextInputLayout addressLayout, TextInputLayout cityLayout, TextInputLayout stateLayout, TextInputLayout pinLayout, TextInputEditText cityEdit, TextInputEditText stateEdit, TextInputEditText pincodeEdit) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.submitButton = submitButton;
        this.cardView = cardView;
        this.firstNameEdit = firstNameEdit;
        this.lastNameEdit = lastNameEdit;
        this.flatNumberEdit = flatNumberEdit;
        this.phoneEdit = phoneEdit;
        this.addressEdit = addressEdit;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.firstNameLayout = firstNameLayout;
        this.lastNameLayout = lastNameLayout;
        this.emailLayout = emailLayout;
        this.phoneLayout = phoneLayout;
        this.addressLayout = addressLayout;
        this.cityLayout = cityLayout;
        this.stateLayout = stateLayout;
        this.pinLayout = pinLayout;
        this.cityEdit = cityEdit;
        this.stateEdit = stateEdit;
        this.pincodeEdit = pincodeEdit;
    }

    /**
     * Returns the field directly, so it reflects a direct field write as well as a setViewModel
     * call.
     */
    public AddressEditViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Abstract, so the concrete binding decides which dirty bits it sets and when the form
     * rebinds.
     */
    public abstract void setViewModel(AddressEditViewModel addressEditViewModel);
}
