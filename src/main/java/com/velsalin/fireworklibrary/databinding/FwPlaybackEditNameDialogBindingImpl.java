/*
 * Binds the edit-name dialog's views to a ChatViewModel and sends the dialog's two button clicks
 * back to it. A setter, a LiveData change or invalidateAll sets bits in mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits and refreshes only the views that
 * depend on them. Two LiveData values are observed: the username being edited, which drives the
 * text box, cursor and save button, and the update result, which drives the error text. Each click
 * lands in _internalCallbackOnClick, which acts only if a view model is set at that moment.
 */
package com.velsalin.fireworklibrary.databinding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velsalin.fireworklibrary.BR;
import com.velsalin.fireworklibrary.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class FwPlaybackEditNameDialogBindingImpl extends FwPlaybackEditNameDialogBinding implements com.velsalin.fireworklibrary.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The content and title views carry ids but no bindings; they land in slots 5 and 6 of the
        // bindings array, matching the casts of bindings[5] and bindings[6] in the constructor.
        sViewsWithIds.put(R.id.edit_name_dialog_content, 5);
        sViewsWithIds.put(R.id.edit_name_dialog_title, 6);
    }
    // listeners
    private final View.OnClickListener mCallback16;
    /**
     * Source id 1 (mCallback16) is the cancel button and source id 2 (mCallback17) is the save
     * button; _internalCallbackOnClick switches on these ids.
     */
    private final View.OnClickListener mCallback17;

    public FwPlaybackEditNameDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots (0 to 6) hold the five tagged views plus the two id-only views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FwPlaybackEditNameDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for the username LiveData and slot
        // 1 for the result LiveData, as used by onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.editNameDialog.setTag(null);
        this.editNameDialogCancelBtn.setTag(null);
        this.editNameDialogEditText.setTag(null);
        this.editNameDialogErrorText.setTag(null);
        this.editNameDialogSaveBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.velsalin.fireworklibrary.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.velsalin.fireworklibrary.generated.callback.OnClickListener(this, 2);
        // Setting the full-rebind bit here makes the first executeBindings attach the click
        // listeners and read the view model, even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both the 0xd and 0xe masks, so this single bit makes
                // executeBindings run every branch.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the chatViewModel variable is accepted; any other id leaves state untouched and
        // returns false.
        if (BR.chatViewModel == variableId) {
            setChatViewModel((com.velsalin.fireworklibrary.chat.ChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the slots registered in executeBindings; an unknown id returns
        // false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onNameTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onErrorTextChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onNameTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> NameText, int fieldId) {
        // Only a whole-value change (BR._all) sets the username bit 0x1; any other field id
        // returns false and sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onErrorTextChanged(androidx.lifecycle.LiveData<java.lang.String> ErrorText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setChatViewModel(com.velsalin.fireworklibrary.chat.ChatViewModel ChatViewModel) {
        // Bit 0x4 reaches both the 0xd and 0xe branches, so replacing the view model, or setting
        // it to null, re-reads and re-registers both LiveData values.
        this.mChatViewModel = ChatViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.chatViewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change that arrives while
            // bindings run sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String chatViewModelDialogUsernameTextGet = null;
        int chatViewModelDialogUsernameTextGetLength = 0;
        androidx.lifecycle.LiveData<java.lang.String> chatViewModelDialogUsernameText = null;
        androidx.lifecycle.LiveData<java.lang.String> chatViewModelUpdateUsernameResult = null;
        boolean chatViewModelDialogUsernameTextGetLength_0 = false;
        java.lang.String chatViewModelUpdateUsernameResultGet = null;
        com.velsalin.fireworklibrary.chat.ChatViewModel chatViewModel = mChatViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: a username change alone sets 0x1; 0x1 & 0xd is nonzero but 0x1 & 0xe is 0,
            // so only the text box, cursor and save button are refreshed.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (chatViewModel != null) {
                        // read chatViewModel.dialogUsernameText
                        chatViewModelDialogUsernameText = chatViewModel.getDialogUsernameText();
                    }
                    // Slot 0 now observes the current LiveData, or nothing if there is no view
                    // model, so later username changes come back through onFieldChange with id 0.
                    updateLiveDataRegistration(0, chatViewModelDialogUsernameText);


                    if (chatViewModelDialogUsernameText != null) {
                        // read chatViewModel.dialogUsernameText.getValue()
                        chatViewModelDialogUsernameTextGet = chatViewModelDialogUsernameText.getValue();
                    }


                    if (chatViewModelDialogUsernameTextGet != null) {
                        // read chatViewModel.dialogUsernameText.getValue().length()
                        chatViewModelDialogUsernameTextGetLength = chatViewModelDialogUsernameTextGet.length();
                    }


                    // read chatViewModel.dialogUsernameText.getValue().length() > 0
                    chatViewModelDialogUsernameTextGetLength_0 = (chatViewModelDialogUsernameTextGetLength) > (0);
                // Records the length test as bit 0x20 (non-empty) or 0x10 (empty), as in the flag
                // mapping. These bits live only in the local copy.
                if((dirtyFlags & 0xdL) != 0) {
                    if(chatViewModelDialogUsernameTextGetLength_0) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (chatViewModel != null) {
                        // read chatViewModel.updateUsernameResult
                        chatViewModelUpdateUsernameResult = chatViewModel.getUpdateUsernameResult();
                    }
                    // Slot 1 observes the update result the same way slot 0 observes the username.
                    updateLiveDataRegistration(1, chatViewModelUpdateUsernameResult);


                    if (chatViewModelUpdateUsernameResult != null) {
                        // read chatViewModel.updateUsernameResult.getValue()
                        chatViewModelUpdateUsernameResultGet = chatViewModelUpdateUsernameResult.getValue();
                    }
            }
        }
        // The callbacks are final, so they are attached only on a full rebind and not on every
        // data change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.editNameDialogCancelBtn.setOnClickListener(mCallback16);
            this.editNameDialogSaveBtn.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: "abc" gives length 3, so the cursor goes to 3 and save is enabled. A null
            // or empty value gives length 0, so the cursor goes to 0 and save is disabled.
            TextViewBindingAdapter.setText(this.editNameDialogEditText, chatViewModelDialogUsernameTextGet);
            com.velsalin.fireworklibrary.chat.ChatViewModelKt.setCursorPosition(this.editNameDialogEditText, chatViewModelDialogUsernameTextGetLength);
            this.editNameDialogSaveBtn.setEnabled(chatViewModelDialogUsernameTextGetLength_0);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A missing view model or a null result passes null as the error text.
            TextViewBindingAdapter.setText(this.editNameDialogErrorText, chatViewModelUpdateUsernameResultGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The view model is read at click time. If none is set, either button does nothing.
        com.velsalin.fireworklibrary.chat.ChatViewModel chatViewModel = mChatViewModel;
        // chatViewModel != null
        boolean chatViewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                chatViewModelJavaLangObjectNull = (chatViewModel) != (null);
                if (chatViewModelJavaLangObjectNull) {

                    // Cancel only asks the view model to hide the dialog and leaves the edited
                    // text as it is.
                    chatViewModel.setShowEditUsernameDialog(false);
                }
                break;
            }
            case 2: {
                chatViewModelJavaLangObjectNull = (chatViewModel) != (null);
                if (chatViewModelJavaLangObjectNull) {


                    // Save hands the clicked view to the view model, which decides what to do with
                    // the entered name.
                    chatViewModel.onSaveUsernameClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chatViewModel.dialogUsernameText
        flag 1 (0x2L): chatViewModel.updateUsernameResult
        flag 2 (0x4L): chatViewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): chatViewModel.dialogUsernameText.getValue().length() > 0 is false
        flag 5 (0x20L): chatViewModel.dialogUsernameText.getValue().length() > 0 is true
    flag mapping end*/
}
