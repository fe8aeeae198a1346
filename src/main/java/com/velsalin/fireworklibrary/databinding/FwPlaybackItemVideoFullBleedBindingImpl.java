/*
 * Binds a full-bleed video playback item layout to a video, several view models and a click
 * handler, keeping its views in step with LiveData values. Setters and LiveData change callbacks
 * set bits in a pair of dirty-flag longs under a lock and request a rebind. executeBindings later
 * takes and clears those bits and recomputes only the texts, visibilities and child-binding inputs
 * whose bits are set. It then writes them to the views and runs the eight included layout
 * bindings. Four click listeners send taps to the livestream view model, the fragment event
 * handler or the video view model through one callback method keyed by a source id.
 */
package com.velsalin.fireworklibrary.databinding;

import androidx.annotation.Nullable;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.velsalin.fireworklibrary.BR;
import com.velsalin.fireworklibrary.PlaybackViewModel;
import com.velsalin.fireworklibrary.VideoViewModelKt;
import com.velsalin.fireworklibrary.ProductViewModel;
import com.velsalin.fireworklibrary.R;
import com.velsalin.fireworklibrary.VideoViewModel;
import com.velsalin.fireworklibrary.chat.ChatViewModel;
import com.velsalin.fireworklibrary.livestream.viewmodels.LivestreamViewModel;
import com.velsalin.fireworklibrary.models.LiveStreamStatus;
import com.velsalin.fireworklibrary.models.Video;
import com.velsalin.fireworklibrary.views.BaseVideoViewFragment;
import com.velsalin.fireworklibrary.views.FullBleedVideoViewFragment;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Implementing the click callback listener lets the four listeners share one dispatch method,
 * _internalCallbackOnClick, which picks the target by source id.
 */
public class FwPlaybackItemVideoFullBleedBindingImpl extends FwPlaybackItemVideoFullBleedBinding implements com.velsalin.fireworklibrary.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 34 is the total number of binding slots for this layout, the same count passed to
        // mapBindings; the slot numbers in the include and id tables below index into that array.
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        // Four layouts included directly under the root (slot 0) go into slots 17, 22, 23 and 24,
        // matched by position to the names and layout ids.
        sIncludes.setIncludes(
            0, new String[]{"fw_playback_reveal", "fw_playback_description_container", "fw_playback_cta", "fw_fragment_detailinfo"},
            new int[]{17, 22, 23, 24},
            new int[]{R.layout.fw_playback_reveal, R.layout.fw_playback_description_container,
                R.layout.fw_playback_cta, R.layout.fw_fragment_detailinfo});
        // Four more layouts are included inside the view in slot 11, which the constructor passes
        // on as the VideoViewDecorateLayout videoViewDecorate, and they take slots 18 to 21.
        sIncludes.setIncludes(11, new String[]{"fw_playback_video_tools", "fw_playback_edit_name", "fw_fragment_product", "fw_playback_edit_name_dialog"},
            new int[]{18, 19, 20, 21}, new int[]{R.layout.fw_playback_video_tools, R.layout.fw_playback_edit_name,
                R.layout.fw_fragment_product, R.layout.fw_playback_edit_name_dialog});
        // These views are found by their resource id and placed in the given slots; with the
        // include slots and the tagged views they fill the 34-entry array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tap_to_enter, 16);
        sViewsWithIds.put(R.id.video_view_container, 25);
        sViewsWithIds.put(R.id.player_view, 26);
        sViewsWithIds.put(R.id.profile_back_container, 27);
        sViewsWithIds.put(R.id.top_reference_guideline, 28);
        sViewsWithIds.put(R.id.star_view, 29);
        sViewsWithIds.put(R.id.im_pin, 30);
        sViewsWithIds.put(R.id.im_arrow_down, 31);
        sViewsWithIds.put(R.id.tv_pin, 32);
        sViewsWithIds.put(R.id.ad_parent_layout, 33);
    }
    // views
    private final TextView mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Each listener carries a source id from 1 to 4 that _internalCallbackOnClick switches on; the
     * numbers in the field names do not match the ids, e.g. mCallback7 uses id 4.
     */
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback4;

    public FwPlaybackItemVideoFullBleedBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Finds the layout's views and include bindings in one pass over the root, then hands the
        // resulting slot array to the second constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    public FwPlaybackItemVideoFullBleedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 22 is the number of observable local fields, matching onFieldChange cases 0 to 21 and
        // the lowest 22 dirty bits; the other arguments are views and include bindings cast out of
        // the slot array for the superclass fields.
        super(bindingComponent, root, 22
            , (android.widget.FrameLayout) bindings[33]
            , (com.velsalin.fireworklibrary.databinding.FwPlaybackCtaBinding) bindings[23]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[13]
            , (com.velsalin.fireworklibrary.databinding.FwPlaybackDescriptionContainerBinding) bindings[22]
            , (com.velsalin.fireworklibrary.databinding.FwFragmentDetailinfoBinding) bindings[24]
            , (com.velsalin.fireworklibrary.databinding.FwPlaybackEditNameBinding) bindings[19]
            , (com.velsalin.fireworklibrary.databinding.FwPlaybackEditNameDialogBinding) bindings[21]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (com.velsalin.fireworklibrary.views.VideoView) bindings[26]
            , (com.velsalin.fireworklibrary.databinding.FwFragmentProductBinding) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.SeekBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.velsalin.fireworklibrary.databinding.FwPlaybackRevealBinding) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (com.velsalin.fireworklibrary.views.StarView) bindings[29]
            , (android.view.View) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (com.velsalin.fireworklibrary.views.expandlayout.ExpandTextView) bindings[32]
            , (com.velsalin.fireworklibrary.views.EmojiGridView) bindings[12]
            , (com.velsalin.fireworklibrary.databinding.FwPlaybackVideoToolsBinding) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (com.velsalin.fireworklibrary.views.VideoViewDecorateLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[8]
            );
        // Clearing the tags removes the markers mapBindings used to find the views that binding
        // expressions write to.
        this.back.setTag(null);
        this.caption.setTag(null);
        this.conPin.setTag(null);
        this.liveLabel.setTag(null);
        this.liveStreampausedLabel.setTag(null);
        // The TextView in slot 7 has no superclass field, so it is kept here; executeBindings
        // writes the viewer count to it.
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.moreMenu.setTag(null);
        this.outerParentLayout.setTag(null);
        this.playerBottomGradient.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerViewChat.setTag(null);
        this.sponsoredTag.setTag(null);
        this.videoChatEmoji.setTag(null);
        this.videoViewDecorate.setTag(null);
        this.viewerCountContainer.setTag(null);
        this.volume.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.velsalin.fireworklibrary.generated.callback.OnClickListener(this, 4);
        // The listeners are built once here, but they are attached only when the invalidate-all
        // bit 0x80000000 is set, which the invalidateAll call below provides.
        mCallback6 = new com.velsalin.fireworklibrary.generated.callback.OnClickListener(this, 3);
        mCallback5 = new com.velsalin.fireworklibrary.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.velsalin.fireworklibrary.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings pass computes and writes every value
        // and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80000000 is part of every top-level mask in executeBindings, so this single
                // bit makes each block recompute. mDirtyFlags_1 is only reset here and in
                // executeBindings; its bits are set in a local copy during a pass.
                mDirtyFlags = 0x80000000L;
                mDirtyFlags_1 = 0x0L;
        }
        // Included bindings keep their own dirty state, so each one is invalidated as well, making
        // the executeBindingsOn calls at the end of the next pass recompute them fully.
        revealContainer.invalidateAll();
        videoTools.invalidateAll();
        editName.invalidateAll();
        productCard.invalidateAll();
        editNameDialog.invalidateAll();
        descriptionContainer.invalidateAll();
        animatedContainer.invalidateAll();
        detailInfoLayout.invalidateAll();
        // Schedules a pass rather than running executeBindings on the spot.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the same lock that setters and change callbacks use to set
            // them; the include checks run after the lock is released.
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        // A pending change in any included layout counts as pending for this one, so this returns
        // true if any of the eight includes still has work.
        if (revealContainer.hasPendingBindings()) {
            return true;
        }
        if (videoTools.hasPendingBindings()) {
            return true;
        }
        if (editName.hasPendingBindings()) {
            return true;
        }
        if (productCard.hasPendingBindings()) {
            return true;
        }
        if (editNameDialog.hasPendingBindings()) {
            return true;
        }
        if (descriptionContainer.hasPendingBindings()) {
            return true;
        }
        if (animatedContainer.hasPendingBindings()) {
            return true;
        }
        if (detailInfoLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Routes a variable by its BR id to the matching typed setter; the cast throws
     * ClassCastException if the object has the wrong type, while null passes through to the
     * setter.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.video == variableId) {
            setVideo((Video) variable);
        }
        else if (BR.livestreamViewModel == variableId) {
            setLivestreamViewModel((LivestreamViewModel) variable);
        }
        else if (BR.videoViewModel == variableId) {
            setVideoViewModel((VideoViewModel) variable);
        }
        else if (BR.chatViewModel == variableId) {
            setChatViewModel((ChatViewModel) variable);
        }
        else if (BR.productViewModel == variableId) {
            setProductViewModel((ProductViewModel) variable);
        }
        else if (BR.pos == variableId) {
            setPos((Integer) variable);
        }
        else if (BR.adLabelType == variableId) {
            setAdLabelType((Integer) variable);
        }
        else if (BR.eventHandler == variableId) {
            setEventHandler((FullBleedVideoViewFragment) variable);
        }
        else if (BR.volumeViewModel == variableId) {
            setVolumeViewModel((PlaybackViewModel) variable);
        }
        else {
            // Unknown ids return false, telling the caller the variable does not belong to this
            // layout.
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used when the observed object was registered; each
        // handler sets dirty bit 1 << localFieldId. For example, case 14 sets 0x4000, which the
        // product card mask 0x80804000 tests.
        switch (localFieldId) {
            case 0 :
                return onChangeProductBinding(((com.velsalin.fireworklibrary.databinding.FwFragmentProductBinding) object), fieldId);
            case 1 :
                return onChangeLivestreamViewerCount(((androidx.lifecycle.LiveData<Integer>) object), fieldId);
            case 2 :
                return onChangeLivestreamShowTapToEnter(((androidx.lifecycle.LiveData<Boolean>) object), fieldId);
            case 3 :
                return onChangeLivestreamPaused(((androidx.lifecycle.LiveData<Boolean>) object), fieldId);
            case 4 :
                return onChangeChatBoolean(((androidx.lifecycle.MutableLiveData<Boolean>) object), fieldId);
            case 5 :
                return onChangeLivestreamStatus(((androidx.lifecycle.LiveData<com.velsalin.fireworklibrary.models.LiveStreamStatus>) object), fieldId);
            case 6 :
                return onChangeVideoViewModelFlag(((androidx.lifecycle.MutableLiveData<Boolean>) object), fieldId);
            case 7 :
                return onChangeChatVisible(((androidx.lifecycle.LiveData<Boolean>) object), fieldId);
            case 8 :
                return onChangeVolumeState(((androidx.lifecycle.MutableLiveData<Boolean>) object), fieldId);
            case 9 :
                return onChangeLivestreamIsLive(((androidx.lifecycle.LiveData<Boolean>) object), fieldId);
            case 10 :
                return onChangeEditNameDialogBinding(((com.velsalin.fireworklibrary.databinding.FwPlaybackEditNameDialogBinding) object), fieldId);
            case 11 :
                return onChangeChatFlag(((androidx.lifecycle.LiveData<Boolean>) object), fieldId);
            case 12 :
                return onChangeCtaBinding(((com.velsalin.fireworklibrary.databinding.FwPlaybackCtaBinding) object), fieldId);
            case 13 :
                return onChangeRevealBinding(((com.velsalin.fireworklibrary.databinding.FwPlaybackRevealBinding) object), fieldId);
            case 14 :
                return onChangeProductLoading(((androidx.lifecycle.LiveData<Boolean>) object), fieldId);
            case 15 :
                return onChangeLivestreamPinnedMessage(((androidx.lifecycle.LiveData<Boolean>) object), fieldId);
            case 16 :
                return onChangeLivestreamChatVisible(((androidx.lifecycle.LiveData<Boolean>) object), fieldId);
            case 17 :
                return onChangeDetailInfoBinding(((com.velsalin.fireworklibrary.databinding.FwFragmentDetailinfoBinding) object), fieldId);
            case 18 :
                return onChangeVideoToolsBinding(((com.velsalin.fireworklibrary.databinding.FwPlaybackVideoToolsBinding) object), fieldId);
            case 19 :
                return onChangeEditNameBinding(((com.velsalin.fireworklibrary.databinding.FwPlaybackEditNameBinding) object), fieldId);
            case 20 :
                return onChangeDescriptionBinding(((com.velsalin.fireworklibrary.databinding.FwPlaybackDescriptionContainerBinding) object), fieldId);
            case 21 :
                return onChangeVideoViewModelBoolean(((androidx.lifecycle.LiveData<Boolean>) object), fieldId);
            // Slots outside 0 to 21 report no change.
            default:
                return false;
        }
    }
    /**
     * Only a whole-object change (BR._all) marks the binding dirty; a change to a single property
     * id returns false and leaves the flags alone. The same rule holds for every onChange handler
     * below.
     */
    public final boolean onChangeProductBinding(FwFragmentProductBinding ProductBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is the viewer count LiveData; bit 0x2 feeds the count text and the viewer count
     * container visibility.
     */
    public final boolean onChangeLivestreamViewerCount(androidx.lifecycle.LiveData<Integer> LivestreamViewerCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is the tap-to-enter LiveData; bit 0x4 is tested by the tapToEnter visibility mask
     * 0xa0000004.
     */
    public final boolean onChangeLivestreamShowTapToEnter(androidx.lifecycle.LiveData<Boolean> LivestreamShowTapToEnter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is the paused LiveData; bit 0x8 drives the paused label.
     */
    public final boolean onChangeLivestreamPaused(androidx.lifecycle.LiveData<Boolean> LivestreamPaused, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is registered with the chat view model's edit-username-dialog LiveData; bit 0x10
     * drives the dialog include's visibility.
     */
    public final boolean onChangeChatBoolean(androidx.lifecycle.MutableLiveData<Boolean> ChatBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is the current livestream status LiveData; bit 0x20 is in the progress bar mask
     * 0xe0000260.
     */
    public final boolean onChangeLivestreamStatus(androidx.lifecycle.LiveData<com.velsalin.fireworklibrary.models.LiveStreamStatus> LivestreamStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is the video view model's detail-view LiveData; bit 0x40 drives the detail info
     * visibility and the progress bar.
     */
    public final boolean onChangeVideoViewModelFlag(androidx.lifecycle.MutableLiveData<Boolean> VideoViewModelFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is registered with the chat view model's focus LiveData; bit 0x80 feeds the edit name
     * and emoji grid visibility.
     */
    public final boolean onChangeChatVisible(androidx.lifecycle.LiveData<Boolean> ChatVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 is the volume view model's mute LiveData; bit 0x100 drives the volume button's
     * selected state.
     */
    public final boolean onChangeVolumeState(androidx.lifecycle.MutableLiveData<Boolean> VolumeState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 is the isLive LiveData; bit 0x200 is in the live label, viewer count, edit name,
     * emoji grid and progress bar masks.
     */
    public final boolean onChangeLivestreamIsLive(androidx.lifecycle.LiveData<Boolean> LivestreamIsLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEditNameDialogBinding(FwPlaybackEditNameDialogBinding EditNameDialogBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 is registered with the chat view model's show-emoji LiveData; bit 0x800 is in the
     * emoji grid mask 0xb0000a80.
     */
    public final boolean onChangeChatFlag(androidx.lifecycle.LiveData<Boolean> ChatFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCtaBinding(FwPlaybackCtaBinding CtaBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRevealBinding(FwPlaybackRevealBinding RevealBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 is registered with the product card visibility LiveData, so bit 0x4000 selects the
     * product card block.
     */
    public final boolean onChangeProductLoading(androidx.lifecycle.LiveData<Boolean> ProductLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 is the pinned message LiveData; bit 0x8000 drives the conPin container.
     */
    public final boolean onChangeLivestreamPinnedMessage(androidx.lifecycle.LiveData<Boolean> LivestreamPinnedMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 is the chat feature LiveData; bit 0x10000 drives the chat list visibility.
     */
    public final boolean onChangeLivestreamChatVisible(androidx.lifecycle.LiveData<Boolean> LivestreamChatVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDetailInfoBinding(FwFragmentDetailinfoBinding DetailInfoBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVideoToolsBinding(FwPlaybackVideoToolsBinding VideoToolsBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEditNameBinding(FwPlaybackEditNameBinding EditNameBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDescriptionBinding(FwPlaybackDescriptionContainerBinding DescriptionBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21 is the show-volume-button LiveData; bit 0x200000 drives the volume button
     * visibility.
     */
    public final boolean onChangeVideoViewModelBoolean(androidx.lifecycle.LiveData<Boolean> VideoViewModelBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to each include so the LiveData those bindings observe follows the
        // same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        revealContainer.setLifecycleOwner(lifecycleOwner);
        videoTools.setLifecycleOwner(lifecycleOwner);
        editName.setLifecycleOwner(lifecycleOwner);
        productCard.setLifecycleOwner(lifecycleOwner);
        editNameDialog.setLifecycleOwner(lifecycleOwner);
        descriptionContainer.setLifecycleOwner(lifecycleOwner);
        animatedContainer.setLifecycleOwner(lifecycleOwner);
        detailInfoLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setAdLabelType(Integer AdLabelType) {
        // Like the other setters below, stores the value, sets its own dirty bit under the lock,
        // notifies listeners for the BR id and requests a rebind; the views change only when
        // executeBindings runs. Here bit 0x400000 selects the sponsored tag text.
        this.mAdLabelType = AdLabelType;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(BR.adLabelType);
        super.requestRebind();
    }
    @Override
    public void setProductViewModel(ProductViewModel ProductViewModel) {
        // Bit 0x800000 recomputes the product card visibility and passes the view model again to
        // the product card and video tools includes.
        this.mProductViewModel = ProductViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(BR.productViewModel);
        super.requestRebind();
    }
    @Override
    public void setVideo(Video Video) {
        // Bit 0x8000000 recomputes the caption, gradient, reveal and sponsored tag visibility and
        // passes the video again to three includes.
        this.mVideo = Video;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(BR.video);
        super.requestRebind();
    }
    @Override
    public void setChatViewModel(ChatViewModel ChatViewModel) {
        // Bit 0x10000000 re-reads the edit dialog, focus and show-emoji LiveData and passes the
        // view model to three includes.
        this.mChatViewModel = ChatViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(BR.chatViewModel);
        super.requestRebind();
    }
    @Override
    public void setEventHandler(FullBleedVideoViewFragment EventHandler) {
        // Bit 0x2000000 appears in no executeBindings mask; the handler is read from the field at
        // click time, so a new one applies from the next tap.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setLivestreamViewModel(LivestreamViewModel LivestreamViewModel) {
        // Bit 0x20000000 is in every livestream-derived mask, so a new view model re-registers all
        // of its LiveData slots on the next pass.
        this.mLivestreamViewModel = LivestreamViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(BR.livestreamViewModel);
        super.requestRebind();
    }
    @Override
    public void setVideoViewModel(VideoViewModel VideoViewModel) {
        // Bit 0x40000000 re-reads the detail view and volume button LiveData and passes the view
        // model to four includes.
        this.mVideoViewModel = VideoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(BR.videoViewModel);
        super.requestRebind();
    }
    public void setVolumeViewModel(@Nullable PlaybackViewModel VolumeViewModel) {
        // Bit 0x4000000 re-reads the mute LiveData for the volume button's selected state.
        this.mVolumeViewModel = VolumeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(BR.volumeViewModel);
        super.requestRebind();
    }

    @Override
    public void setPos(Integer Pos) {
        // Only stores the value; no dirty bit is set and no rebind is requested.
        this.mPos = Pos;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // Bits are copied and cleared together under the lock, so a change that arrives mid-pass
        // sets fresh bits and is picked up by the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Fields are read once into locals so a setter running during the pass cannot swap an
        // object halfway through the computation.
        Integer adLabelType = mAdLabelType;
        ProductViewModel productViewModel = mProductViewModel;
        PlaybackViewModel volumeViewModel = mVolumeViewModel;
        Video video = mVideo;
        ChatViewModel chatViewModel = mChatViewModel;
        LivestreamViewModel livestreamViewModel = mLivestreamViewModel;
        VideoViewModel videoViewModel = mVideoViewModel;

        // sponsored tag text: "sponsored" for label type 1, "ad" otherwise
        long adLabelDirty = dirtyFlags & 0x80400000L;
        String sponsoredTagText;
        // Mask 0x80400000 is the ad label bit plus invalidate-all. safeUnbox turns a null
        // adLabelType into 0, so null selects fw_ad, and only exactly 1 selects fw_sponsored.
        if (adLabelDirty != 0L) {
            boolean isSponsored = safeUnbox(adLabelType) == 1;
            if (adLabelDirty != 0L) {
                // Branch bits like these go only into the local copy and record which side of a
                // condition was taken; some later blocks test such bits to decide whether a
                // dependent value must be computed.
                dirtyFlags |= isSponsored ? 9007199254740992L : 4503599627370496L;
            }
            Resources resources;
            int labelRes;
            if (isSponsored) {
                resources = sponsoredTag.getResources();
                labelRes = R.string.fw_sponsored;
            } else {
                resources = sponsoredTag.getResources();
                labelRes = R.string.fw_ad;
            }
            sponsoredTagText = resources.getString(labelRes);
        } else {
            sponsoredTagText = null;
        }

        // 0x80804000 combines invalidate-all, the product view model bit and slot 14's change bit.
        long productDirty = dirtyFlags & 0x80804000L;
        int productCardVisibility;
        if (productDirty != 0L) {
            LiveData<Boolean> productCardVisible;
            if (productViewModel != null) {
                productCardVisible = productViewModel.getProductCardVisibility();
            } else {
                productCardVisible = null;
            }
            // Points slot 14 at the current LiveData, or at nothing when the view model is null,
            // so later changes to it reach onChangeProductLoading and set 0x4000.
            updateLiveDataRegistration(14, productCardVisible);
            boolean showProductCard = safeUnbox(productCardVisible != null ? productCardVisible.getValue() : null);
            if (productDirty != 0L) {
                dirtyFlags |= showProductCard ? 2305843009213693952L : 1152921504606846976L;
            }
            // INVISIBLE rather than GONE keeps the card's space in the layout while hidden; a null
            // LiveData or null value counts as false, so the card is invisible.
            productCardVisibility = showProductCard ? View.VISIBLE : View.INVISIBLE;
        } else {
            productCardVisibility = 0;
        }

        boolean isMuted;
        // Mask 0x84000100 covers invalidate-all, the volume view model and slot 8; a null view
        // model or value leaves isMuted false, so the button is written unselected.
        if ((dirtyFlags & 0x84000100L) != 0L) {
            LiveData isMute;
            if (volumeViewModel != null) {
                isMute = volumeViewModel.isMute();
            } else {
                isMute = null;
            }
            updateLiveDataRegistration(8, isMute);
            isMuted = safeUnbox(isMute != null ? (Boolean) isMute.getValue() : null);
        } else {
            isMuted = false;
        }

        // Caption, video type and label all come from the video; with a null video each is null,
        // so the caption is cleared and the reveal, gradient and sponsored tag all become GONE.
        long videoDirty = dirtyFlags & 0x88000000L;
        int revealVisibility;
        int gradientVisibility;
        int sponsoredTagVisibility;
        String captionText;
        if (videoDirty != 0L) {
            String videoType;
            String contentType;
            if (video != null) {
                videoType = video.getVideoType();
                captionText = video.getCaption();
                contentType = video.getLabel();
            } else {
                contentType = null;
                videoType = null;
                captionText = null;
            }
            boolean isFrameless;
            boolean isLiveStream;
            if (videoType != null) {
                // Comparisons ignore case, so "Frameless" matches too; a type can match at most
                // one of the two, and any other type leaves both false.
                isFrameless = videoType.equalsIgnoreCase("frameless");
                isLiveStream = videoType.equalsIgnoreCase("live_stream");
            } else {
                isFrameless = false;
                isLiveStream = false;
            }
            if (videoDirty != 0L) {
                dirtyFlags |= isFrameless ? 8589934592L : 4294967296L;
            }
            if ((dirtyFlags & 0x88000000L) != 0L) {
                dirtyFlags |= isLiveStream ? 2199023255552L : 1099511627776L;
            }
            boolean isAd;
            if (contentType != null) {
                // Only a label equal to "ad" in any case shows the sponsored tag; its text is
                // chosen separately from adLabelType above.
                isAd = contentType.equalsIgnoreCase("ad");
            } else {
                isAd = false;
            }
            if ((dirtyFlags & 0x88000000L) != 0L) {
                dirtyFlags_1 |= isAd ? 2048L : 1024L;
            }
            // Example: type "live_stream" with label "ad" gives reveal GONE, gradient VISIBLE and
            // sponsored tag VISIBLE.
            revealVisibility = isFrameless ? View.VISIBLE : View.GONE;
            gradientVisibility = isLiveStream ? View.VISIBLE : View.GONE;
            sponsoredTagVisibility = isAd ? View.VISIBLE : View.GONE;
        } else {
            revealVisibility = 0;
            sponsoredTagVisibility = 0;
            gradientVisibility = 0;
            captionText = null;
        }

        // 0x90000010 covers invalidate-all, the chat view model and slot 4, the
        // edit-username-dialog LiveData.
        long editDialogDirty = dirtyFlags & 0x90000010L;
        int editNameDialogVisibility;
        if (editDialogDirty != 0L) {
            LiveData showEditUsernameDialog;
            if (chatViewModel != null) {
                showEditUsernameDialog = chatViewModel.getShowEditUsernameDialog();
            } else {
                showEditUsernameDialog = null;
            }
            updateLiveDataRegistration(4, showEditUsernameDialog);
            boolean showDialog = safeUnbox(showEditUsernameDialog != null ? (Boolean) showEditUsernameDialog.getValue() : null);
            if (editDialogDirty != 0L) {
                dirtyFlags |= showDialog ? 144115188075855872L : 72057594037927936L;
            }
            editNameDialogVisibility = showDialog ? View.VISIBLE : View.GONE;
        } else {
            editNameDialogVisibility = 0;
        }

        // Declared outside the livestream block because later blocks reuse viewerCount and
        // viewerCountValue as fallbacks and read isLive.
        LiveData<Integer> viewerCount;
        Integer viewerCountValue;
        boolean isLive;
        int pinnedMessageVisibility;
        boolean liveForViewerCount;
        int tapToEnterVisibility;
        int pausedLabelVisibility;
        int chatListVisibility;
        int liveLabelVisibility;
        int viewerCountNumber;
        // 0xf0018aee gathers every bit any livestream-derived value depends on: the chat,
        // livestream and video view model bits, invalidate-all, and slots 1, 2, 3, 5, 6, 7, 9, 11,
        // 15 and 16. When none is set, every result falls to the zero defaults in the else branch.
        if ((dirtyFlags & 0xf0018aeeL) != 0L) {
            if ((dirtyFlags & 0xa0000002L) != 0L) {
                if (livestreamViewModel != null) {
                    viewerCount = livestreamViewModel.getViewerCount();
                } else {
                    viewerCount = null;
                }
                updateLiveDataRegistration(1, viewerCount);
                if (viewerCount != null) {
                    viewerCountValue = viewerCount.getValue();
                } else {
                    viewerCountValue = null;
                }
                // safeUnbox maps a missing count to 0.
                viewerCountNumber = safeUnbox(viewerCountValue);
            } else {
                viewerCountNumber = 0;
                viewerCountValue = null;
                viewerCount = null;
            }
            // Tap to enter shows only when its LiveData holds true; null or false gives GONE.
            long tapToEnterDirty = dirtyFlags & 0xa0000004L;
            if (tapToEnterDirty != 0L) {
                LiveData<Boolean> showTapToEnter;
                if (livestreamViewModel != null) {
                    showTapToEnter = livestreamViewModel.getShowTapToEnter();
                } else {
                    showTapToEnter = null;
                }
                updateLiveDataRegistration(2, showTapToEnter);
                boolean show = safeUnbox(showTapToEnter != null ? showTapToEnter.getValue() : null);
                if (tapToEnterDirty != 0L) {
                    dirtyFlags_1 |= show ? 8192L : 4096L;
                }
                tapToEnterVisibility = show ? View.VISIBLE : View.GONE;
            } else {
                tapToEnterVisibility = 0;
            }
            // A null or false paused value hides the paused label.
            long pausedDirty = dirtyFlags & 0xa0000008L;
            if (pausedDirty != 0L) {
                LiveData<Boolean> isPaused;
                if (livestreamViewModel != null) {
                    isPaused = livestreamViewModel.isLivestreamPaused();
                } else {
                    isPaused = null;
                }
                updateLiveDataRegistration(3, isPaused);
                boolean paused = safeUnbox(isPaused != null ? isPaused.getValue() : null);
                if (pausedDirty != 0L) {
                    dirtyFlags |= paused ? 562949953421312L : 281474976710656L;
                }
                pausedLabelVisibility = paused ? View.VISIBLE : View.GONE;
            } else {
                pausedLabelVisibility = 0;
            }
            // 0xf0000ae2 covers every consumer of isLive, namely the viewer count, status, detail
            // view, chat focus, isLive itself and show-emoji, so isLive is recomputed whenever any
            // of them must be.
            if ((dirtyFlags & 0xf0000ae2L) != 0L) {
                LiveData<Boolean> isLiveData;
                if (livestreamViewModel != null) {
                    isLiveData = livestreamViewModel.isLive();
                } else {
                    isLiveData = null;
                }
                updateLiveDataRegistration(9, isLiveData);
                isLive = safeUnbox(isLiveData != null ? isLiveData.getValue() : null);
                // Each check sets a branch bit for one consumer mask: live label 0xa0000200, edit
                // name 0xb0000280, emoji grid 0xb0000a80 and progress bar 0xe0000260 (in
                // dirtyFlags_1). The edit name and emoji bits set when live later trigger the chat
                // focus read; the progress bit set when not live makes the detail view be read
                // again.
                if ((dirtyFlags & 0xa0000200L) != 0L) {
                    dirtyFlags |= isLive ? 8796093022208L : 4398046511104L;
                }
                if ((dirtyFlags & 0xb0000280L) != 0L) {
                    dirtyFlags |= isLive ? 140737488355328L : 70368744177664L;
                }
                if ((dirtyFlags & 0xb0000a80L) != 0L) {
                    dirtyFlags |= isLive ? 2251799813685248L : 1125899906842624L;
                }
                if ((dirtyFlags & 0xe0000260L) != 0L) {
                    dirtyFlags_1 |= isLive ? 512L : 256L;
                }
                // When live, bit 0x2000000000 is set so the count is read again and checked below;
                // when not live the container is hidden without that check.
                long viewerCountLiveDirty = dirtyFlags & 0xa0000202L;
                if (viewerCountLiveDirty != 0L) {
                    liveForViewerCount = isLive;
                    if (viewerCountLiveDirty != 0L) {
                        if (liveForViewerCount) {
                            dirtyFlags |= 0x2000000000L;
                        } else {
                            dirtyFlags |= 0x1000000000L;
                        }
                    }
                } else {
                    liveForViewerCount = false;
                }
                // The live label hides only when its mask is dirty and the stream is not live;
                // when the mask is clean the VISIBLE here is never written, because the same mask
                // guards setVisibility.
                if ((dirtyFlags & 0xa0000200L) != 0L && !isLive) {
                    liveLabelVisibility = View.GONE;
                } else {
                    liveLabelVisibility = View.VISIBLE;
                }
            } else {
                liveForViewerCount = false;
                isLive = false;
                liveLabelVisibility = 0;
            }
            // A null view model or value hides the pinned message container.
            long pinnedDirty = dirtyFlags & 0xa0008000L;
            if (pinnedDirty != 0L) {
                LiveData<Boolean> pinnedMessageVisible;
                if (livestreamViewModel != null) {
                    pinnedMessageVisible = livestreamViewModel.getPinnedMessageVisibility();
                } else {
                    pinnedMessageVisible = null;
                }
                updateLiveDataRegistration(15, pinnedMessageVisible);
                boolean showPinned = safeUnbox(pinnedMessageVisible != null ? pinnedMessageVisible.getValue() : null);
                if (pinnedDirty != 0L) {
                    dirtyFlags |= showPinned ? 36028797018963968L : 18014398509481984L;
                }
                pinnedMessageVisibility = showPinned ? View.VISIBLE : View.GONE;
            } else {
                pinnedMessageVisibility = 0;
            }
            // The chat list follows the chat feature LiveData; null or false hides it.
            long chatListDirty = dirtyFlags & 0xa0010000L;
            if (chatListDirty != 0L) {
                LiveData<Boolean> chatVisible;
                if (livestreamViewModel != null) {
                    chatVisible = livestreamViewModel.getEnableChatFeature();
                } else {
                    chatVisible = null;
                }
                updateLiveDataRegistration(16, chatVisible);
                boolean showChat = safeUnbox(chatVisible != null ? chatVisible.getValue() : null);
                chatListVisibility = showChat ? View.VISIBLE : View.GONE;
                if (chatListDirty != 0L) {
                    dirtyFlags |= showChat ? 34359738368L : 17179869184L;
                }
            } else {
                chatListVisibility = 0;
            }
        } else {
            liveForViewerCount = false;
            chatListVisibility = 0;
            liveLabelVisibility = 0;
            tapToEnterVisibility = 0;
            viewerCountNumber = 0;
            isLive = false;
            viewerCountValue = null;
            viewerCount = null;
            pinnedMessageVisibility = 0;
            pausedLabelVisibility = 0;
        }

        LiveData detailViewVisible;
        int detailInfoVisibility;
        Boolean detailViewVisibleValue;
        int volumeVisibility;
        // first the detail view state, later widened to "detail view shown or live"
        boolean detailViewShown;
        // 0xc0200040 covers invalidate-all, the video view model and slots 6 and 21.
        if ((dirtyFlags & 0xc0200040L) != 0L) {
            long detailDirty = dirtyFlags & 0xc0000040L;
            if (detailDirty != 0L) {
                if (videoViewModel != null) {
                    detailViewVisible = videoViewModel.getDetailViewVisible();
                } else {
                    detailViewVisible = null;
                }
                updateLiveDataRegistration(6, detailViewVisible);
                if (detailViewVisible != null) {
                    detailViewVisibleValue = (Boolean) detailViewVisible.getValue();
                } else {
                    detailViewVisibleValue = null;
                }
                // A null value counts as not shown, so detail info becomes GONE.
                detailViewShown = safeUnbox(detailViewVisibleValue);
                if (detailDirty != 0L) {
                    dirtyFlags_1 |= detailViewShown ? 8L : 4L;
                }
                detailInfoVisibility = detailViewShown ? View.VISIBLE : View.GONE;
            } else {
                detailInfoVisibility = 0;
                detailViewShown = false;
                detailViewVisibleValue = null;
                detailViewVisible = null;
            }
            long volumeDirty = dirtyFlags & 0xc0200000L;
            if (volumeDirty != 0L) {
                LiveData showVolumeButton;
                if (videoViewModel != null) {
                    showVolumeButton = videoViewModel.getShowVolumeButton();
                } else {
                    showVolumeButton = null;
                }
                updateLiveDataRegistration(21, showVolumeButton);
                boolean showVolume = safeUnbox(showVolumeButton != null ? (Boolean) showVolumeButton.getValue() : null);
                if (volumeDirty != 0L) {
                    dirtyFlags |= showVolume ? 549755813888L : 274877906944L;
                }
                volumeVisibility = showVolume ? View.VISIBLE : View.GONE;
            } else {
                volumeVisibility = 0;
            }
        } else {
            detailInfoVisibility = 0;
            volumeVisibility = 0;
            detailViewShown = false;
            detailViewVisibleValue = null;
            detailViewVisible = null;
        }

        boolean viewerCountNonNegative;
        // This bit is set only when the stream is live. The count is fetched from the view model
        // again, falling back to the values read earlier. Example: live with a count of 0 gives 0
        // >= 0, so the container shows; a count of -1 hides it.
        if ((dirtyFlags & 0x2000000000L) != 0L) {
            LiveData<Integer> viewerCountData = livestreamViewModel != null ? livestreamViewModel.getViewerCount() : viewerCount;
            updateLiveDataRegistration(1, viewerCountData);
            viewerCountNumber = safeUnbox(viewerCountData != null ? viewerCountData.getValue() : viewerCountValue);
            viewerCountNonNegative = viewerCountNumber >= 0;
        } else {
            viewerCountNonNegative = false;
        }

        // emoji grid is allowed while live and the chat input is not focused
        boolean emojiAllowed;
        // Starts false so that when the focus block is skipped, the edit name view ends up hidden.
        boolean editNameShown = false;
        // Reached only through branch bits set while isLive was true, so the chat focus LiveData
        // is read only for a live stream.
        if ((dirtyFlags & 0x8800000000000L) != 0L) {
            LiveData<Boolean> focusEditText;
            if (chatViewModel != null) {
                focusEditText = chatViewModel.getFocusEditText();
            } else {
                focusEditText = null;
            }
            updateLiveDataRegistration(7, focusEditText);
            boolean focused = safeUnbox(focusEditText != null ? focusEditText.getValue() : null);
            // Edit name shows only when the stream is live and the chat input is focused.
            editNameShown = (dirtyFlags & 0x800000000000L) != 0L && focused;
            if ((dirtyFlags & 0x8000000000000L) != 0L) {
                emojiAllowed = !focused;
            } else {
                emojiAllowed = false;
            }
        } else {
            emojiAllowed = false;
        }
        // Set when not live: the detail view state is read again here so the progress bar decision
        // below uses it even if the detail block above was skipped.
        if ((dirtyFlags_1 & 0x100L) != 0L) {
            LiveData detailData = videoViewModel != null ? videoViewModel.getDetailViewVisible() : detailViewVisible;
            updateLiveDataRegistration(6, detailData);
            detailViewShown = safeUnbox(detailData != null ? (Boolean) detailData.getValue() : detailViewVisibleValue);
        }
        int viewerCountContainerVisibility;
        // Example: live with 12 viewers gives VISIBLE; not live gives GONE whatever the count,
        // since viewerCountNonNegative then stays false.
        if ((dirtyFlags & 0xa0000202L) != 0L && !(liveForViewerCount && viewerCountNonNegative)) {
            viewerCountContainerVisibility = View.GONE;
        } else {
            viewerCountContainerVisibility = View.VISIBLE;
        }
        int editNameVisibility;
        // Example: live and focused gives VISIBLE; live but unfocused, or not live, gives GONE.
        if ((dirtyFlags & 0xb0000280L) != 0L && !editNameShown) {
            editNameVisibility = View.GONE;
        } else {
            editNameVisibility = View.VISIBLE;
        }
        long emojiAllowedDirty = dirtyFlags & 0xb0000a80L;
        if (emojiAllowedDirty != 0L) {
            // Not live always blocks the emoji grid, whatever the focus state.
            if (!isLive) {
                emojiAllowed = false;
            }
            if (emojiAllowedDirty != 0L) {
                // The bit set when the grid is allowed is what lets the show-emoji LiveData be
                // read below.
                dirtyFlags |= emojiAllowed ? 576460752303423488L : 288230376151711744L;
            }
        } else {
            emojiAllowed = false;
        }
        long progressDirty = dirtyFlags & 0xe0000260L;
        if (progressDirty != 0L) {
            // For the progress bar, being live counts the same as the detail view being open.
            if (isLive) {
                detailViewShown = true;
            }
            if (progressDirty != 0L) {
                dirtyFlags |= detailViewShown ? 35184372088832L : 17592186044416L;
            }
        } else {
            detailViewShown = false;
        }
        boolean hideProgress;
        // The status is read only when the stream is neither live nor showing the detail view.
        if ((dirtyFlags & 0x100000000000L) != 0L) {
            LiveData statusData;
            if (livestreamViewModel != null) {
                statusData = livestreamViewModel.getCurrentLivestreamStatus();
            } else {
                statusData = null;
            }
            updateLiveDataRegistration(5, statusData);
            LiveStreamStatus liveStreamStatus;
            if (statusData != null) {
                liveStreamStatus = (LiveStreamStatus) statusData.getValue();
            } else {
                liveStreamStatus = null;
            }
            String status;
            if (liveStreamStatus != null) {
                status = liveStreamStatus.getStatus();
            } else {
                status = null;
            }
            if (status != null) {
                // A status of "REPLAY" in any case hides the progress bar; a null view model, null
                // status or any other status leaves it shown.
                hideProgress = status.equalsIgnoreCase("REPLAY");
            } else {
                hideProgress = false;
            }
        } else {
            hideProgress = false;
        }
        boolean showEmoji;
        // Read only when the grid was allowed, so slot 11 is registered only while live and the
        // chat input is unfocused.
        if ((dirtyFlags & 0x800000000000000L) != 0L) {
            LiveData<Boolean> showEmojiData;
            if (chatViewModel != null) {
                showEmojiData = chatViewModel.getShowEmoji();
            } else {
                showEmojiData = null;
            }
            updateLiveDataRegistration(11, showEmojiData);
            showEmoji = safeUnbox(showEmojiData != null ? showEmojiData.getValue() : null);
        } else {
            showEmoji = false;
        }
        long progressVisibilityDirty = dirtyFlags & 0xe0000260L;
        int progressBarVisibility;
        if (progressVisibilityDirty != 0L) {
            // Example: not live, detail view closed, status "LIVE" gives hideProgress false, so
            // the progress bar is VISIBLE; opening the detail view or going live hides it.
            if (detailViewShown) {
                hideProgress = true;
            }
            if (progressVisibilityDirty != 0L) {
                dirtyFlags |= hideProgress ? Long.MIN_VALUE : 4611686018427387904L;
            }
            if (hideProgress) {
                progressBarVisibility = View.GONE;
            } else {
                progressBarVisibility = View.VISIBLE;
            }
        } else {
            progressBarVisibility = 0;
        }
        long emojiDirty = dirtyFlags & 0xb0000a80L;
        // The grid shows only when it is allowed and the chat view model asks for emoji; when the
        // mask is clean the VISIBLE result is not written.
        int emojiVisibility = emojiDirty != 0L && (!emojiAllowed || !showEmoji) ? View.GONE : View.VISIBLE;

        // Write phase: each view is touched only when the mask used to compute its value matches,
        // so views whose inputs did not change keep their state.
        if ((dirtyFlags & 0xc0000000L) != 0L) {
            this.animatedContainer.setVideoViewModel(videoViewModel);
            this.descriptionContainer.setVideoViewModel(videoViewModel);
            this.detailInfoLayout.setVideoViewModel(videoViewModel);
            this.videoTools.setVideoViewModel(videoViewModel);
        }
        // Listeners are attached only on invalidate-all; they read the current view models and
        // handler at click time, so later setter calls need no new attachment.
        if ((dirtyFlags & 0x80000000L) != 0L) {
            this.back.setOnClickListener(mCallback6);
            this.moreMenu.setOnClickListener(mCallback4);
            this.tapToEnter.setOnClickListener(mCallback7);
            this.volume.setOnClickListener(mCallback5);
        }
        // The caption and the three video-derived visibilities are written together; a null video
        // clears the caption and hides all three.
        if ((dirtyFlags & 0x88000000L) != 0L) {
            TextViewBindingAdapter.setText(this.caption, captionText);
            this.descriptionContainer.setVideo(video);
            this.detailInfoLayout.setVideo(video);
            this.playerBottomGradient.setVisibility(gradientVisibility);
            this.revealContainer.getRoot().setVisibility(revealVisibility);
            this.sponsoredTag.setVisibility(sponsoredTagVisibility);
            this.videoTools.setVideo(video);
        }
        if ((dirtyFlags & 0xa0008000L) != 0L) {
            this.conPin.setVisibility(pinnedMessageVisibility);
        }
        // Both includes receive the same livestream view model this binding observes.
        if ((dirtyFlags & 0xa0000000L) != 0L) {
            this.descriptionContainer.setLivestreamViewModel(livestreamViewModel);
            this.videoTools.setLivestreamViewModel(livestreamViewModel);
        }
        if ((dirtyFlags & 0xc0000040L) != 0L) {
            this.detailInfoLayout.getRoot().setVisibility(detailInfoVisibility);
        }
        if ((dirtyFlags & 0xb0000280L) != 0L) {
            this.editName.getRoot().setVisibility(editNameVisibility);
        }
        // The chat view model is passed to the three includes that use it whenever it or
        // invalidate-all changes.
        if ((dirtyFlags & 0x90000000L) != 0L) {
            this.editName.setChatViewModel(chatViewModel);
            this.editNameDialog.setChatViewModel(chatViewModel);
            this.videoTools.setChatViewModel(chatViewModel);
        }
        if ((dirtyFlags & 0x90000010L) != 0L) {
            this.editNameDialog.getRoot().setVisibility(editNameDialogVisibility);
        }
        if ((dirtyFlags & 0xa0000200L) != 0L) {
            this.liveLabel.setVisibility(liveLabelVisibility);
        }
        if ((dirtyFlags & 0xa0000008L) != 0L) {
            this.liveStreampausedLabel.setVisibility(pausedLabelVisibility);
        }
        if ((dirtyFlags & 0xa0000002L) != 0L) {
            // The count is written through the helper in VideoViewModelKt rather than by setting
            // the text directly.
            VideoViewModelKt.setViewCount(this.mboundView7, viewerCountNumber);
        }
        // The card's root is shown or kept invisible; its own contents are bound by the include
        // below.
        if ((dirtyFlags & 0x80804000L) != 0L) {
            this.productCard.getRoot().setVisibility(productCardVisibility);
        }
        if ((dirtyFlags & 0x80800000L) != 0L) {
            this.productCard.setProductViewModel(productViewModel);
            this.videoTools.setProductViewModel(productViewModel);
        }
        // The progress bar visibility combines isLive, the detail view and the livestream status
        // as computed above.
        if ((dirtyFlags & 0xe0000260L) != 0L) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0xa0010000L) != 0L) {
            this.recyclerViewChat.setVisibility(chatListVisibility);
        }
        if ((dirtyFlags & 0x80400000L) != 0L) {
            TextViewBindingAdapter.setText(this.sponsoredTag, sponsoredTagText);
        }
        if ((dirtyFlags & 0xa0000004L) != 0L) {
            this.tapToEnter.setVisibility(tapToEnterVisibility);
        }
        if (emojiDirty != 0L) {
            this.videoChatEmoji.setVisibility(emojiVisibility);
        }
        if ((dirtyFlags & 0xa0000202L) != 0L) {
            this.viewerCountContainer.setVisibility(viewerCountContainerVisibility);
        }
        if ((dirtyFlags & 0xc0200000L) != 0L) {
            this.volume.setVisibility(volumeVisibility);
        }
        // The volume button's selected state carries the mute value.
        if ((dirtyFlags & 0x84000100L) != 0L) {
            VideoViewModelKt.setViewSelected(this.volume, isMuted);
        }
        // Includes run after this binding has passed them this pass's inputs above, so they bind
        // the new values in the same pass.
        executeBindingsOn(revealContainer);
        executeBindingsOn(videoTools);
        executeBindingsOn(editName);
        executeBindingsOn(productCard);
        executeBindingsOn(editNameDialog);
        executeBindingsOn(descriptionContainer);
        executeBindingsOn(animatedContainer);
        executeBindingsOn(detailInfoLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // livestreamViewModel
        LivestreamViewModel livestreamViewModel = mLivestreamViewModel;
        // livestreamViewModel != null
        boolean livestreamViewModelJavaLangObjectNull = false;
        // eventHandler
        BaseVideoViewFragment eventHandler = mEventHandler;
        // videoViewModel
        VideoViewModel videoViewModel = mVideoViewModel;
        // videoViewModel != null
        boolean videoViewModelJavaLangObjectNull = false;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // sourceId is the id given to each listener in the constructor: 4 tap to enter, 3 back, 2
        // volume, 1 more menu. Each action is skipped when its target is null, so a tap before the
        // matching setter has run does nothing.
        switch(sourceId) {
            // Tap to enter goes to the livestream view model.
            case 4: {
                // livestreamViewModel != null
                livestreamViewModelJavaLangObjectNull = (livestreamViewModel) != (null);
                if (livestreamViewModelJavaLangObjectNull) {


                    // livestreamViewModel.onTapToEnter(callbackArg_0)
                    livestreamViewModel.onTapToEnter(callbackArg_0);
                }
                break;
            }
            // The back button asks the fragment handler to close.
            case 3: {
                // eventHandler != null
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    // eventHandler.onCloseClick(callbackArg_0)
                    eventHandler.onCloseClick(callbackArg_0);
                }
                break;
            }
            // The volume button is handled by the fragment, not the volume view model.
            case 2: {
                // eventHandler != null
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    // eventHandler.onVolumeClick(callbackArg_0)
                    eventHandler.onVolumeClick(callbackArg_0);
                }
                break;
            }
            // The more menu opens the detail view through the video view model.
            case 1: {
                // videoViewModel != null
                videoViewModelJavaLangObjectNull = (videoViewModel) != (null);
                if (videoViewModelJavaLangObjectNull) {


                    // videoViewModel.showDetailView(callbackArg_0)
                    videoViewModel.showDetailView(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Both words start with every bit set, but the constructor's invalidateAll replaces them with
     * the single invalidate-all bit and zero before any pass runs.
     */
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
}
