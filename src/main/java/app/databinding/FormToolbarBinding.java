/*
 * Abstract binding base that holds four views of a form with a toolbar (a button, a text input and
 * its TextInputLayout, and the toolbar) plus an AddressItem variable in mViewModel. A concrete
 * subclass passes the found views to the constructor and supplies the binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.referral.AddressItem;

public abstract class FormToolbarBinding extends ViewDataBinding {

    // views
    public final AppCompatButton button;
    public final TextInputEditText editText;
    public final TextInputLayout inputLayout;
    public final Toolbar toolbar;
    // variables
    public AddressItem mViewModel;
    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable slots a
     * subclass can register.
     */
    public FormToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, 
        AppCompatButton button, TextInputEditText editText, TextInputLayout inputLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.editText = editText;
        this.inputLayout = inputLayout;
        this.toolbar = toolbar;
    }
}
