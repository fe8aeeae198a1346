/*
 * Holds the seven views of the CVV dialog for a concrete generated subclass, copying each
 * constructor argument into a public final field of the same name.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Base for the saved-card CVV dialog (dialog_last_payment_card_cvv). It binds no variables: the
 * subclass only installs the CVV validators on editText.
 */
public abstract class CvvBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton continueButton;
    /**
     * closeImage and cardNetworkImage are both ImageViews, separated in the constructor by two
     * other views, so swapping them still compiles.
     */
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final ConstraintLayout constraintLayout;
    /**
     * A plain EditText rather than a TextInputEditText, though its layout slot below is a
     * TextInputLayout.
     */
    @NonNull
    public final EditText editText;
    @NonNull
    public final ImageView cardNetworkImage;
    @NonNull
    public final TextInputLayout cvvLayout;
    @NonNull
    public final TextView titleText;

    public CvvBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton continueButton
        , ImageView closeImage
        , ConstraintLayout constraintLayout
        , EditText editText
        , ImageView cardNetworkImage
        , TextInputLayout cvvLayout
        , TextView titleText
    ) {
        // The subclass decides the local field count; the base only uses it to size its observable
        // slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.closeImage = closeImage;
        this.constraintLayout = constraintLayout;
        this.editText = editText;
        this.cardNetworkImage = cardNetworkImage;
        this.cvvLayout = cvvLayout;
        this.titleText = titleText;
    }
}
