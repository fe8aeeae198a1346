/*
 * Keeps one text field of a login layout in step with a string LiveData of an OtpViewModel, in
 * both directions, and attaches input rules to that field. The static id table and the constructor
 * place each view in a slot of the bindings array and hand them to the superclass, then mark
 * everything for a first bind. Setting the view model, or a change in its LiveData, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings reads and clears those bits, copies the
 * LiveData value into the field and, on a full invalidation, attaches validators and the text
 * watcher; typed text returns through the inverse listener.
 */
package app.databinding;

import android.view.View;

import com.app.sugarcosmetics.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import validation.BasicValidators;
import validation.NamedRuleValidator;

public class LoginPhoneBindingImpl extends FragmentOtpV2Binding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No layouts are included. Each view with an id gets a fixed slot from 2 to 17, leaving
        // slot 0 for the root and slot 1 for the text field, which is found by its tag rather than
        // by an id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_log_in_two, 2);
        sViewsWithIds.put(R.id.login_bg, 3);
        sViewsWithIds.put(R.id.layout_mobile_number, 4);
        sViewsWithIds.put(R.id.login_cardview, 5);
        sViewsWithIds.put(R.id.layout_content_cards, 6);
        sViewsWithIds.put(R.id.image_view_phone_number, 7);
        sViewsWithIds.put(R.id.text_view_phone_number, 8);
        sViewsWithIds.put(R.id.textinput_message, 9);
        sViewsWithIds.put(R.id.button_send_me_otp, 10);
        sViewsWithIds.put(R.id.textview_or, 11);
        sViewsWithIds.put(R.id.imageview_truecaller_login, 12);
        sViewsWithIds.put(R.id.textview_want_latest_stylish_product, 13);
        sViewsWithIds.put(R.id.checkbox_whatsapp, 14);
        sViewsWithIds.put(R.id.textview_continue_as_guest, 15);
        sViewsWithIds.put(R.id.textview_need_help, 16);
        sViewsWithIds.put(R.id.textview_contact_us, 17);
    }

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    public androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getDeviceToken().getValue()
            //         is viewModel.getDeviceToken().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(otpEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getDeviceToken()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDeviceToken = null;
            // viewModel.getDeviceToken() != null
            boolean viewModelDeviceTokenJavaLangObjectNull = false;
            // viewModel
            app.auth.viewmodel.OtpViewModel viewModel = LoginPhoneBindingImpl.this.viewModel;



            // If either the view model or its LiveData is null, the typed text is dropped and kept
            // nowhere for later.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDeviceToken = viewModel.getDeviceToken();

                viewModelDeviceTokenJavaLangObjectNull = (viewModelDeviceToken) != (null);
                if (viewModelDeviceTokenJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread, which holds because text
                    // watchers fire there. The new value can notify this binding's own observer
                    // and so cause another rebind; the text setter skips text that has not
                    // changed, so this does not loop.
                    viewModelDeviceToken.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public LoginPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 18 is the slot count, slots 0 to 17, which matches the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public LoginPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The leading 1 is the number of observable local fields, here only the LiveData in local
        // field 0. The rest are the slots cast to the superclass's view types.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[10]
                , (android.widget.CheckBox) bindings[14]
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (android.widget.ImageView) bindings[12]
                , (android.view.View) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (com.google.android.material.textfield.TextInputLayout) bindings[9]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[11]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
        // Clears the layout tags through which mapBindings found these views; setRootTag then
        // records this binding on the root.
        this.otpEditText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first full bind. Without it the validators and the watcher would never be
        // attached, since only flag 0x4 attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced. Called from the
                // constructor, it replaces the all-ones starting value of mDirtyFlags. 0x4 still
                // passes the 0x7 mask, so a full pass also rereads the view model and its
                // LiveData.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is owed. There are no included bindings to check as
            // well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(app.auth.viewmodel.OtpViewModel ViewModel) {
        // The field is written before its bit is set, so the pass that follows reads the new view
        // model. Null is accepted: the LiveData is then unobserved and the field's text is set to
        // null.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the LiveData registered in executeBindings, is tracked. Any other id
        // returns false, so no rebind is asked for.
        switch (localFieldId) {
            case 0 :
                return onPhoneTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onPhoneTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDeviceToken, int fieldId) {
        // Only fieldId 0 marks the LiveData dirty, and returning true makes the base class
        // schedule a rebind. Other field ids change nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a change that arrives mid-pass sets fresh
        // bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDeviceTokenGetValue = null;

        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDeviceToken = null;
        app.auth.viewmodel.OtpViewModel viewModel = this.viewModel;


        // Any of the three bits forces a reread. For example, setViewModel sets 0x2, 0x2 & 0x7 =
        // 2, so the LiveData is fetched again from the new view model.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        // read viewModel.getDeviceToken()
                        ViewModelDeviceToken = viewModel.getDeviceToken();
                    }
            // Passing null when there is no view model drops the observer on the previous
            // LiveData. Otherwise slot 0 now watches the current one, and its changes come back
            // through onFieldChange case 0.
            updateLiveDataRegistration(0, ViewModelDeviceToken);


            if ((ViewModelDeviceToken) != (null)) {
                // read viewModel.getDeviceToken().getValue()
                viewModelDeviceTokenGetValue = ViewModelDeviceToken.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This uses the same mask as the read above, so whatever was read, null included, is
            // always written into the field.
            TextViewBindingAdapter.setText(this.otpEditText, viewModelDeviceTokenGetValue);
        }
        // Only a full invalidation attaches the rules and the watcher, so swapping the view model
        // alone does not attach them again.
        if ((dirtyFlags & 0x4L) != 0) {

            BasicValidators.applyEmptyRule(otpEditText, true, this.otpEditText.getResources().getString(R.string.title_phone_number_is_empty_error), false);

            // Both length rules get the limit 10 and the same error string resource.
            BasicValidators.applyMaxLengthRule(otpEditText, 10, this.otpEditText.getResources().getString(R.string.title_phone_number_should_valid_error), false);

            BasicValidators.applyMinLengthRule(otpEditText, 10, this.otpEditText.getResources().getString(R.string.title_phone_number_should_valid_error), false);
                    // The three callback slots are null. Only the inverse listener is passed, and
                    // it carries each edit back into the LiveData.
                    TextViewBindingAdapter.setTextWatcher(this.otpEditText,
                        null,
                        null,
                        null,
                    mboundView1androidTextAttrChanged);

            NamedRuleValidator.applyNamedRule(otpEditText, null, null, true);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.deviceToken
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the view model id is accepted, and the cast throws if the object is of another
        // type. Any other id returns false and changes nothing.
        if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            setViewModel((app.auth.viewmodel.OtpViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
