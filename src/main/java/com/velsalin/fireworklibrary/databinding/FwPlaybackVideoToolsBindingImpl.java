/*
 * Binds five variables to a playback tools bar and its two nested layouts. Chat focus and chat
 * text drive the input text, the post button's enabled state and visibility, and the action
 * buttons' visibility. Live, user-active and livestream status decide whether the inner row and
 * the whole bar show. Setters and LiveData callbacks set bits in mDirtyFlags under the lock.
 * executeBindings() takes a snapshot of them, evaluates conditions lazily, writes only the
 * affected views, forwards variables into both nested bindings, and then runs those nested
 * bindings in the same pass.
 */
package com.velsalin.fireworklibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velsalin.fireworklibrary.BR;
import com.velsalin.fireworklibrary.ProductViewModel;
import com.velsalin.fireworklibrary.R;
import com.velsalin.fireworklibrary.VideoViewModel;
import com.velsalin.fireworklibrary.chat.ChatViewModel;
import com.velsalin.fireworklibrary.generated.callback.OnClickListener;
import com.velsalin.fireworklibrary.livestream.viewmodels.LivestreamViewModel;
import com.velsalin.fireworklibrary.models.LiveStreamStatus;
import com.velsalin.fireworklibrary.models.Video;
import com.velsalin.fireworklibrary.views.EmojiEditText;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Dirty bits 0x1 to 0x40 are observed slots 0 to 6. Then 0x80 chat model, 0x100 livestream model,
 * 0x200 video, 0x400 product model, 0x800 video model, 0x1000 full rebind. Higher bits are set
 * only on the local copy inside executeBindings(), to choose which values it reads.
 */
public class FwPlaybackVideoToolsBindingImpl extends FwPlaybackVideoToolsBinding implements OnClickListener.Listener {

    /**
     * The root at index 0 includes the status layout at slot 4 and the action-buttons layout at
     * slot 5 of a six-entry bindings array. No view needs an id lookup, so sViewsWithIds stays
     * null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"fw_playback_video_status", "fw_live_action_buttons"},
            new int[] {4, 5},
            new int[] {R.layout.fw_playback_video_status,
                        R.layout.fw_live_action_buttons});
        sViewsWithIds = null;
    }
    /**
     * Click listener for the post button, attached on a full rebind; _internalCallbackOnClick
     * ignores its id 1.
     */
    @Nullable
    private final View.OnClickListener mCallback11;
    // views
    @NonNull
    private final LinearLayout mboundView1;

    public FwPlaybackVideoToolsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are 0 root bar, 1 inner row, 2 chat input, 3 post button, 4 status binding and 5
     * action-buttons binding. The 7 passed up counts observer slots 0 to 6, not views.
     */
    public FwPlaybackVideoToolsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (EmojiEditText) bindings[2]
            , (Button) bindings[3]
            , (FwLiveActionButtonsBinding) bindings[5]
            , (FwPlaybackVideoStatusBinding) bindings[4]
            , (LinearLayout) bindings[0]
            );
        this.chatInput.setTag(null);
        this.chatPost.setTag(null);
        // The inner row has no public field, so it is kept here for the visibility write in
        // executeBindings().
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.videoTools.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Pending if this binding's own flags are nonzero or if either nested binding still has work,
     * since both run inside this binding's pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (videoStatus.hasPendingBindings()) {
            return true;
        }
        if (liveActionButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * 4096 is the full-rebind bit alone. Both nested bindings are invalidated too, so their next
     * pass also rewrites every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4096;
        }
        videoStatus.invalidateAll();
        liveActionButtons.invalidateAll();
        requestRebind();
    }

    /**
     * Passes the owner on so the nested bindings' LiveData observers follow the same lifecycle as
     * this binding's.
     */
    @Override
    public void setLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        videoStatus.setLifecycleOwner(lifecycleOwner);
        liveActionButtons.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slots 0 and 2 are the nested bindings. The others are LiveData registered in executeBindings(): 1 chat
     * focus, 3 chat text, 4 isLive, 5 userActive, 6 live status.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.chatViewModel == variableId) {
            setChatViewModel((ChatViewModel) variable);
        }
        else if (BR.livestreamViewModel == variableId) {
            setLivestreamViewModel((LivestreamViewModel) variable);
        }
        else if (BR.video == variableId) {
            setVideo((Video) variable);
        }
        else if (BR.productViewModel == variableId) {
            setProductViewModel((ProductViewModel) variable);
        }
        else if (BR.videoViewModel == variableId) {
            setVideoViewModel((VideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * onChangeChatPostData receives the chat focus LiveData on slot 1, onChangeChatInputData the
     * chat text on slot 3, onChangeStreamingData isLive on slot 4, onChangeStreamStateData
     * userActive on slot 5 and onChangeLiveStatusData the status on slot 6. An unknown slot
     * returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveActionButtonsData((FwLiveActionButtonsBinding) object, fieldId);
            case 1 :
                return onChangeChatPostData((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeVideoStatusData((FwPlaybackVideoStatusBinding) object, fieldId);
            case 3 :
                return onChangeChatInputData((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeStreamingData((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeStreamStateData((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeLiveStatusData((LiveData<LiveStreamStatus>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the seven handlers sets its slot's bit only for fieldId BR._all and then returns
     * true so the base class requests a rebind. Any other field id is ignored.
     */
    public final boolean onChangeLiveActionButtonsData(FwLiveActionButtonsBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeChatPostData(LiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVideoStatusData(FwPlaybackVideoStatusBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeChatInputData(MutableLiveData<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStreamingData(LiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStreamStateData(LiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLiveStatusData(LiveData<LiveStreamStatus> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 falls in masks 0x1082, 0x1088 and 0x11b2, so a new chat model re-reads focus and
     * text and recomputes the input, both post-button states and the action buttons' visibility.
     */
    @Override
    public void setChatViewModel(@Nullable ChatViewModel ChatViewModel) {
        this.mChatViewModel = ChatViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.chatViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x100 reaches every live-related mask (0x11f2, 0x11b2 and 0x1150) and also forwards the
     * model to both nested bindings under 0x1100.
     */
    @Override
    public void setLivestreamViewModel(@Nullable LivestreamViewModel LivestreamViewModel) {
        this.mLivestreamViewModel = LivestreamViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.livestreamViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x200 is tested only by mask 0x1200, which forwards the video to both nested bindings;
     * no view in this layout reads it.
     */
    @Override
    public void setVideo(@Nullable Video Video) {
        this.mVideo = Video;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.video);
        super.requestRebind();
    }
    /**
     * The product model goes only to the action-buttons binding, under mask 0x1400.
     */
    @Override
    public void setProductViewModel(@Nullable ProductViewModel ProductViewModel) {
        this.mProductViewModel = ProductViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.productViewModel);
        super.requestRebind();
    }
    /**
     * The video model is only forwarded to the two nested bindings, under mask 0x1800.
     */
    @Override
    public void setVideoViewModel(@Nullable VideoViewModel VideoViewModel) {
        this.mVideoViewModel = VideoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.videoViewModel);
        super.requestRebind();
    }

    /**
     * Bits above 0x1000 are added to the local snapshot as the pass runs. Later blocks then read
     * userActive only when live (0x100000), the status only when not live (0x2000000), and focus
     * again only when live and active (0x400000).
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The reset happens under the lock, so changes flagged during the pass wait for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatViewModel chatViewModel = mChatViewModel;
        LivestreamViewModel livestreamViewModel = mLivestreamViewModel;
        Video video = mVideo;
        ProductViewModel productViewModel = mProductViewModel;
        VideoViewModel videoViewModel = mVideoViewModel;
        LiveData<Boolean> chatViewModelGetFocusEditText = null;
        java.lang.Boolean focusEditTextValue = null;
        boolean isFocusEditText = false;
        int liveActionButtonsVisibility = 0;
        LiveData<String> chatViewModelGetChatText = null;
        java.lang.String chatViewModelGetChatTextValue = null;
        boolean chatTextNotEmpty = false;
        LiveData<Boolean> isLiveData = null;
        boolean isLive = false;
        LiveData<Boolean> userActiveData = null;
        boolean userActive = false;
        LiveData<LiveStreamStatus> currentLivestreamStatus = null;
        LiveStreamStatus liveStatus = null;
        java.lang.String liveStatusStatus = null;
        boolean liveStatusStatusEqualsReplay = false;
        int mboundView1Visibility = 0;
        int videoToolsVisibility = 0;
        int chatPostVisibility = 0;

        // Chat section. 0x108a covers full rebind, new chat model, focus and text, and the inner
        // masks split focus (0x1082) from text (0x1088).
        if ((dirtyFlags & 0x108aL) != 0) {
            if ((dirtyFlags & 0x1082L) != 0) {

                    if (chatViewModel != null) {
                        // read chatViewModel.focusEditText
                        chatViewModelGetFocusEditText = chatViewModel.getFocusEditText();
                    }

                // Points slot 1 at the current model's focus LiveData, or drops it when the model
                // is null.
                updateLiveDataRegistration(1, chatViewModelGetFocusEditText);


                if (chatViewModelGetFocusEditText != null) {
                    // read chatViewModel.focusEditText.getValue()
                    focusEditTextValue = chatViewModelGetFocusEditText.getValue();
                }


                // A null model, LiveData or value unboxes to false, so the input counts as
                // unfocused and the action buttons stay visible.
                isFocusEditText = ViewDataBinding.safeUnbox(focusEditTextValue);
                if (!isFocusEditText) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
                // action buttons are shown while the chat input is not focused
                liveActionButtonsVisibility = ((!isFocusEditText) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Example: text "hi" has length 2, so chatTextNotEmpty is true; null or "" gives
            // length 0 and false.
            if ((dirtyFlags & 0x1088L) != 0) {

                    if (chatViewModel != null) {
                        // read chatViewModel.chatText
                        chatViewModelGetChatText = chatViewModel.getChatText();
                    }

                updateLiveDataRegistration(3, chatViewModelGetChatText);


                if (chatViewModelGetChatText != null) {
                    // read chatViewModel.chatText.getValue()
                    chatViewModelGetChatTextValue = chatViewModelGetChatText.getValue();
                }


                // read (chatViewModel.chatText.getValue().length()) > (0)
                chatTextNotEmpty = ((chatViewModelGetChatTextValue != null) ? (chatViewModelGetChatTextValue.length()) : (0)) > (0);
                if(chatTextNotEmpty) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
        }
        // isLive is read whenever a live input, the livestream or chat model, or focus changed,
        // because post-button, inner-row and bar visibility all start from it. A null value
        // unboxes to false.
        if ((dirtyFlags & 0x11f2L) != 0) {

                if (livestreamViewModel != null) {
                    // read livestreamViewModel.isLive
                    isLiveData = livestreamViewModel.isLive();
                }

            updateLiveDataRegistration(4, isLiveData);


            isLive = ViewDataBinding.safeUnbox((isLiveData != null) ? (isLiveData.getValue()) : (null));
            if((dirtyFlags & 0x11b2L) != 0) {
                // When live, this marks the snapshot so the userActive block below runs; when not
                // live, userActive is not read this pass.
                if(isLive) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x1150L) != 0) {
                // When not live, this marks the snapshot so the status block reads the livestream
                // status. When live, the status is not needed because the bar shows anyway.
                if(isLive) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
        }
        if ((dirtyFlags & 0x100000L) != 0) {

                if (livestreamViewModel != null) {
                    // read livestreamViewModel.userActive
                    userActiveData = livestreamViewModel.getUserActive();
                }

            updateLiveDataRegistration(5, userActiveData);


            userActive = ViewDataBinding.safeUnbox((userActiveData != null) ? (userActiveData.getValue()) : (null));
        }
        if ((dirtyFlags & 0x2000000L) != 0) {

                if (livestreamViewModel != null) {
                    // read livestreamViewModel.currentLivestreamStatus
                    currentLivestreamStatus = livestreamViewModel.getCurrentLivestreamStatus();
                }

            updateLiveDataRegistration(6, currentLivestreamStatus);


            if (currentLivestreamStatus != null) {
                // read livestreamViewModel.currentLivestreamStatus.getValue()
                liveStatus = currentLivestreamStatus.getValue();
            }


            if (liveStatus != null) {
                // read livestreamViewModel.currentLivestreamStatus.getValue().getStatus()
                liveStatusStatus = liveStatus.getStatus();
            }


            // read livestreamViewModel.currentLivestreamStatus.getValue().getStatus().equalsIgnoreCase("REPLAY")
            if (liveStatusStatus != null) {
                // Any null along the chain leaves the replay flag false.
                liveStatusStatusEqualsReplay = liveStatusStatus.equalsIgnoreCase("REPLAY");
            }
        }
        // Example: live with user inactive gives GONE for the inner row. Not live also gives GONE
        // whatever userActive holds, because userActive is forced to false first.
        if ((dirtyFlags & 0x11b2L) != 0) {
            // from here on userActive means live and user active
            if (!isLive) {
                userActive = false;
            }
            if(userActive) {
                    dirtyFlags |= 0x400000L;
            }
            else {
                    dirtyFlags |= 0x200000L;
            }
            if((dirtyFlags & 0x1130L) != 0) {
                if(userActive) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            // Under mask 0x1130, which also guards the write below, this gives VISIBLE when
            // userActive is true and GONE otherwise.
            mboundView1Visibility = (((dirtyFlags & 0x1130L) != 0) && (!userActive)) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        else {
            userActive = false;
        }
        // Example: not live with status "Replay" gives VISIBLE. Not live with a null or other
        // status gives GONE. Live gives VISIBLE without reading the status.
        if ((dirtyFlags & 0x1150L) != 0) {
            // tools are shown while live or in replay
            if (isLive) {
                liveStatusStatusEqualsReplay = true;
            }
            if(liveStatusStatusEqualsReplay) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
            videoToolsVisibility = ((liveStatusStatusEqualsReplay) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Focus is read again because the earlier focus block runs only when focus or the chat
        // model changed. When only live state changed, post-button visibility still needs the
        // current focus. With a null LiveData this falls back to the value read earlier in this
        // pass, if any.
        if ((dirtyFlags & 0x400000L) != 0) {
                if (chatViewModel != null) {
                    // read chatViewModel.focusEditText
                    chatViewModelGetFocusEditText = chatViewModel.getFocusEditText();
                }

            updateLiveDataRegistration(1, chatViewModelGetFocusEditText);


            isFocusEditText = ViewDataBinding.safeUnbox((chatViewModelGetFocusEditText != null) ? (chatViewModelGetFocusEditText.getValue()) : (focusEditTextValue));
        }
        // Example: live, active and focused gives VISIBLE; dropping any one of the three gives
        // GONE.
        if ((dirtyFlags & 0x11b2L) != 0) {
            // chat post button is shown while live, user active and chat input focused
            if (!userActive) {
                isFocusEditText = false;
            }
            if(isFocusEditText) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
            }
            chatPostVisibility = ((isFocusEditText) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The post button is enabled only for non-empty text. The adapter leaves the input
        // untouched when the text has not changed.
        if ((dirtyFlags & 0x1088L) != 0) {
            TextViewBindingAdapter.setText(this.chatInput, chatViewModelGetChatTextValue);
            this.chatPost.setEnabled(chatTextNotEmpty);
        }
        if ((dirtyFlags & 0x11b2L) != 0) {
            this.chatPost.setVisibility(chatPostVisibility);
        }
        // Attached on a full rebind only, since the listener object never changes.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.chatPost.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x1082L) != 0) {
            this.liveActionButtons.getRoot().setVisibility(liveActionButtonsVisibility);
        }
        // The nested setters only flag their own bits. Their views are written when
        // executeBindingsOn runs them at the end of this pass.
        if ((dirtyFlags & 0x1200L) != 0) {
            this.liveActionButtons.setVideo(video);
            this.videoStatus.setVideo(video);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            this.liveActionButtons.setVideoViewModel(videoViewModel);
            this.videoStatus.setVideoViewModel(videoViewModel);
        }
        if ((dirtyFlags & 0x1100L) != 0) {
            this.liveActionButtons.setLivestreamViewModel(livestreamViewModel);
            this.videoStatus.setLivestreamViewModel(livestreamViewModel);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            this.liveActionButtons.setProductViewModel(productViewModel);
        }
        if ((dirtyFlags & 0x1130L) != 0) {
            this.mboundView1.setVisibility(mboundView1Visibility);
        }
        if ((dirtyFlags & 0x1150L) != 0) {
            this.videoTools.setVisibility(videoToolsVisibility);
        }
        // Runs after every variable has been forwarded, so each nested binding shows the new
        // values in this same pass; the status binding runs first, then the action buttons.
        executeBindingsOn(videoStatus);
        executeBindingsOn(liveActionButtons);
    }
    /**
     * Only the post button uses mCallback11. Without a chat model the tap is ignored; otherwise
     * the tapped view goes to onSendClick.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // localize variables for thread safety
        // chatViewModel
        ChatViewModel chatViewModel = mChatViewModel;
        // chatViewModel != null
        boolean chatViewModelJavaLangObjectNull = false;



        chatViewModelJavaLangObjectNull = (chatViewModel) != (null);
        if (chatViewModelJavaLangObjectNull) {


            chatViewModel.onSendClick(callbackArg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
