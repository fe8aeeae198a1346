/*
 * Declares the edit-name dialog binding: seven view references and one ChatViewModel variable. The
 * views cover the dialog root, its content panel, the title, the text field, the error text and
 * the save and cancel buttons. The constructor only stores the views in the order given; the
 * generated subclass supplies that order and implements setChatViewModel.
 */
package com.velsalin.fireworklibrary.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velsalin.fireworklibrary.chat.ChatViewModel;

public abstract class FwPlaybackEditNameDialogBinding extends ViewDataBinding {
    /**
     * Public and non-final, so code can write it without going through setChatViewModel.
     * getChatViewModel returns whatever was last stored.
     */
    public ChatViewModel mChatViewModel;
    public final ConstraintLayout editNameDialog;
    public final Button editNameDialogCancelBtn;
    public final ConstraintLayout editNameDialogContent;
    public final EditText editNameDialogEditText;
    public final TextView editNameDialogErrorText;
    public final Button editNameDialogSaveBtn;
    public final TextView editNameDialogTitle;

    public FwPlaybackEditNameDialogBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        ConstraintLayout editNameDialog,
        Button editNameDialogCancelBtn,
        ConstraintLayout editNameDialogContent,
        EditText editNameDialogEditText,
        TextView editNameDialogErrorText,
        Button editNameDialogSaveBtn,
        TextView editNameDialogTitle
    ) {
        // _localFieldCount goes to the base class, which sizes its slots for observed fields from
        // it.
        super(_bindingComponent, _root, _localFieldCount);
        this.editNameDialog = editNameDialog;
        this.editNameDialogCancelBtn = editNameDialogCancelBtn;
        this.editNameDialogContent = editNameDialogContent;
        this.editNameDialogEditText = editNameDialogEditText;
        this.editNameDialogErrorText = editNameDialogErrorText;
        this.editNameDialogSaveBtn = editNameDialogSaveBtn;
        this.editNameDialogTitle = editNameDialogTitle;
    }

    public abstract void setChatViewModel(@Nullable ChatViewModel ChatViewModel);

  @Nullable
  public ChatViewModel getChatViewModel() {
    return mChatViewModel;
  }
}
