/*
 * Abstract data-binding base for an address layout. It holds final references to eleven views,
 * which the constructor stores once, and an AddressItem variable in mAddress. The variable is set
 * through setViewModel, which a concrete subclass implements, and read back through getViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.referral.AddressItem;

public abstract class AddressBinding extends ViewDataBinding {

    /**
     * Null until assigned. The field is public, so it can be written without going through
     * setViewModel.
     */
    public AddressItem mAddress;
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final androidx.appcompat.widget.AppCompatButton saveButton;
    public final com.google.android.material.textfield.TextInputEditText flatNumberEdit;
    public final androidx.appcompat.widget.AppCompatImageView imageAdd;
    public final androidx.constraintlayout.widget.ConstraintLayout parent;
    public final android.widget.LinearLayout parentAdd;
    public final androidx.constraintlayout.widget.ConstraintLayout parentBtn;
    public final android.widget.TextView textViewAddAddress;
    public final android.widget.TextView textViewAddAddressSub;
    public final com.google.android.material.textfield.TextInputLayout textViewFNo;
    public final android.widget.TextView titipedHeader;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
     * Each view argument is stored as given, and because the fields are final a null view stays
     * null for the life of the binding.
     */
    public AddressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , androidx.appcompat.widget.AppCompatButton saveButton
        , com.google.android.material.textfield.TextInputEditText flatNumberEdit
        , androidx.appcompat.widget.AppCompatImageView imageAdd
        , androidx.constraintlayout.widget.ConstraintLayout parent
        , android.widget.LinearLayout parentAdd
        , androidx.constraintlayout.widget.ConstraintLayout parentBtn
        , android.widget.TextView textViewAddAddress
        , android.widget.TextView textViewAddAddressSub
        , com.google.android.material.textfield.TextInputLayout textViewFNo
        , android.widget.TextView titipedHeader
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.saveButton = saveButton;
        this.flatNumberEdit = flatNumberEdit;
        this.imageAdd = imageAdd;
        this.parent = parent;
        this.parentAdd = parentAdd;
        this.parentBtn = parentBtn;
        this.textViewAddAddress = textViewAddAddress;
        this.textViewAddAddressSub = textViewAddAddressSub;
        this.textViewFNo = textViewFNo;
        this.titipedHeader = titipedHeader;
    }

    /**
     * Left abstract, so the subclass decides how the item is stored and which views are refreshed.
     */
    public abstract void setViewModel(AddressItem address);

    /**
     * Returns the field as it stands, whether a subclass's setViewModel filled it or code wrote to
     * it directly.
     */
    public AddressItem getViewModel() {
        return mAddress;
    }
}
