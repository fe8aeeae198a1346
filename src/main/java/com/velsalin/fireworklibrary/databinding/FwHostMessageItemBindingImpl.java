/*
 * Binds one ChatMessage to the host message row. It sets the sender text and message text, and
 * passes the sender type to ChatAdapterKt.setChatIcon for the type icon. Nothing here is observed,
 * so the local field count is 0 and onFieldChange always reports no change. Only setMessageItem
 * and invalidateAll mark the binding dirty. Both write bits under the object's lock, and
 * executeBindings takes and clears them before pushing values to the views.
 */
package com.velsalin.fireworklibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velsalin.fireworklibrary.BR;
import com.velsalin.fireworklibrary.R;
import com.velsalin.fireworklibrary.data.model.ChatMessage;

public class FwHostMessageItemBindingImpl extends FwHostMessageItemBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // from_container has no binding expression, so it is found by its id and stored in slot 4.
    sViewsWithIds.put(R.id.from_container, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FwHostMessageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // There are five slots: 0 is the root, 1 the icon, 2 the sender text, 3 the message text and 4
    // the sender container.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public FwHostMessageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // 0 local fields, because a ChatMessage change is never observed, only replaced through the
    // setter.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.from.setTag(null);
    this.imType.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.message.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is flag 1, and the single mask 0x3 includes it, so a full invalidation rewrites all
        // three views.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.messageItem == variableId) {
      setMessageItem((com.velsalin.fireworklibrary.data.model.ChatMessage) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setMessageItem(@Nullable ChatMessage MessageItem) {
    this.mMessageItem = MessageItem;
    synchronized(this) {
      // 0x1 is flag 0, meaning a new message object. It falls within mask 0x3 just as full
      // invalidation does.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.messageItem);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String messageItemFrom = null;
    java.lang.String messageItemSenderType = null;
    java.lang.String messageItemMessage = null;
    com.velsalin.fireworklibrary.data.model.ChatMessage messageItem = mMessageItem;

    // 0x3 covers both flags, and either one rewrites every view.
    if ((dirtyFlags & 0x3L) != 0) {


        // A null message leaves all three strings null, which blanks the texts and passes null to
        // setChatIcon.
        if (messageItem != null) {
          // read messageItem.getFrom()
          messageItemFrom = messageItem.getFrom();
          // read messageItem.getMessage()
          messageItemMessage = messageItem.getMessage();
          // read messageItem.getSenderType()
          messageItemSenderType = messageItem.getSenderType();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.from, messageItemFrom);
      // The icon is chosen by ChatAdapterKt.setChatIcon from the sender type string.
      com.velsalin.fireworklibrary.chat.ChatAdapterKt.setChatIcon(this.imType, messageItemSenderType);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, messageItemMessage);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): messageItem
      flag 1 (0x2L): null
    flag mapping end*/
}
