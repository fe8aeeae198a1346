/*
 * Binds one playback item layout: it holds the item's views and eight included sub-layout
 * bindings, takes nine variables through setVariable, and turns their values, and the LiveData
 * they expose, into visibility, text and click handling. Setters and LiveData change callbacks OR
 * bits into mDirtyFlags and request a rebind. executeBindings then snapshots and clears those
 * bits, evaluates only the expressions whose bits are set, writes the results into views, pushes
 * variables down to the included bindings and runs their bindings. Clicks route through
 * _internalCallbackOnClick by a numeric source id. The constructor must end with invalidateAll so
 * the first pass binds everything, including the listeners.
 */
package com.velsalin.fireworklibrary.databinding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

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

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Implements the callback Listener so that each OnClickListener built with a source id calls
 * _internalCallbackOnClick with that id.
 */
public class FwPlaybackItemVideoFitBindingImpl extends FwPlaybackItemVideoFitBinding implements com.velsalin.fireworklibrary.generated.callback.OnClickListener.Listener {

    /**
     * Describes which slots of the bindings array are filled by included layouts rather than plain
     * views; mapBindings reads it while walking the view tree.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 34 is the total number of slots in the bindings array and must match the count passed to
        // mapBindings in the first constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        // Slot 0 (a RelativeLayout) hosts three includes stored at slots 19, 24 and 25; the name,
        // slot and layout arrays are parallel, so their order must stay matched.
        sIncludes.setIncludes(0, 
            new String[] {"fw_playback_reveal", "fw_playback_cta", "fw_fragment_detailinfo"},
            new int[] {19, 24, 25},
            new int[] {com.velsalin.fireworklibrary.R.layout.fw_playback_reveal,
                com.velsalin.fireworklibrary.R.layout.fw_playback_cta,
                com.velsalin.fireworklibrary.R.layout.fw_fragment_detailinfo});
        // Slot 1 (a ConstraintLayout) hosts the description container include, stored at slot 18.
        sIncludes.setIncludes(1, 
            new String[] {"fw_playback_description_container"},
            new int[] {18},
            new int[] {com.velsalin.fireworklibrary.R.layout.fw_playback_description_container});
        // Slot 12 (the VideoViewDecorateLayout) hosts four includes, stored at slots 20 to 23 in
        // the order listed.
        sIncludes.setIncludes(12, 
            new String[] {"fw_playback_video_tools", "fw_playback_edit_name", "fw_fragment_product", "fw_playback_edit_name_dialog"},
            new int[] {20, 21, 22, 23},
            new int[] {com.velsalin.fireworklibrary.R.layout.fw_playback_video_tools,
                com.velsalin.fireworklibrary.R.layout.fw_playback_edit_name,
                com.velsalin.fireworklibrary.R.layout.fw_fragment_product,
                com.velsalin.fireworklibrary.R.layout.fw_playback_edit_name_dialog});
        // Views that carry an id but no binding expression are mapped to fixed slots; for example
        // player_view lands in slot 26, which the constructor casts to VideoView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.velsalin.fireworklibrary.R.id.tap_to_enter, 17);
        sViewsWithIds.put(com.velsalin.fireworklibrary.R.id.player_view, 26);
        sViewsWithIds.put(com.velsalin.fireworklibrary.R.id.profile_back_container, 27);
        sViewsWithIds.put(com.velsalin.fireworklibrary.R.id.top_reference_guideline, 28);
        sViewsWithIds.put(com.velsalin.fireworklibrary.R.id.star_view, 29);
        sViewsWithIds.put(com.velsalin.fireworklibrary.R.id.im_pin, 30);
        sViewsWithIds.put(com.velsalin.fireworklibrary.R.id.im_arrow_down, 31);
        sViewsWithIds.put(com.velsalin.fireworklibrary.R.id.tv_pin, 32);
        sViewsWithIds.put(com.velsalin.fireworklibrary.R.id.ad_parent_layout, 33);
    }
    // views
    private final android.widget.TextView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Each listener carries the source id given in the constructor: mCallback18 is 1, mCallback19
     * is 2, mCallback20 is 3 and mCallback21 is 4.
     */
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback18;
    // dirty flags
    private long mDirtyFlags = -1L;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces both words; the
     * branch bits that executeBindings records go only into its local copies, never back into
     * these fields.
     */
    private long mDirtyFlags_1 = -1L;

    /**
     * mapBindings walks the root's view tree and fills a 34-slot array using sIncludes and
     * sViewsWithIds, then hands that array to the constructor below.
     */
    public FwPlaybackItemVideoFitBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the parent binding expects; a layout change that moves a view to
     * another slot must be mirrored in these indices.
     */
    public FwPlaybackItemVideoFitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 22 is the number of locally observed fields, matching ids 0 to 21 in onFieldChange; the
        // casts below must agree with the slot numbers in sIncludes and sViewsWithIds.
        super(bindingComponent, root, 22
            , (android.widget.FrameLayout) bindings[33]
            , (com.velsalin.fireworklibrary.databinding.FwPlaybackCtaBinding) bindings[24]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[14]
            , (com.velsalin.fireworklibrary.databinding.FwPlaybackDescriptionContainerBinding) bindings[18]
            , (com.velsalin.fireworklibrary.databinding.FwFragmentDetailinfoBinding) bindings[25]
            , (com.velsalin.fireworklibrary.databinding.FwPlaybackEditNameBinding) bindings[21]
            , (com.velsalin.fireworklibrary.databinding.FwPlaybackEditNameDialogBinding) bindings[23]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (com.velsalin.fireworklibrary.views.VideoView) bindings[26]
            , (com.velsalin.fireworklibrary.databinding.FwFragmentProductBinding) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.SeekBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.velsalin.fireworklibrary.databinding.FwPlaybackRevealBinding) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (com.velsalin.fireworklibrary.views.StarView) bindings[29]
            , (android.view.View) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (com.velsalin.fireworklibrary.views.expandlayout.ExpandTextView) bindings[32]
            , (com.velsalin.fireworklibrary.views.EmojiGridView) bindings[13]
            , (com.velsalin.fireworklibrary.databinding.FwPlaybackVideoToolsBinding) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.velsalin.fireworklibrary.views.VideoViewDecorateLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[9]
            );
        // The tags only served mapBindings in locating these views; clearing them leaves each
        // view's tag free once binding is set up.
        this.back.setTag(null);
        this.caption.setTag(null);
        this.conPin.setTag(null);
        this.liveLabel.setTag(null);
        this.liveStreampausedLabel.setTag(null);
        // This TextView has no field in the parent binding, so it is held here; executeBindings
        // writes the viewer count into it.
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.moreMenu.setTag(null);
        this.outerParentLayout.setTag(null);
        this.playerBottomGradient.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerViewChat.setTag(null);
        this.sponsoredTag.setTag(null);
        this.videoChatEmoji.setTag(null);
        this.videoViewContainer.setTag(null);
        this.videoViewDecorate.setTag(null);
        this.viewerCountContainer.setTag(null);
        this.volume.setTag(null);
        // Links the root view to this binding so the data binding library can find the binding
        // from the view later.
        setRootTag(root);
        // listeners
        mCallback19 = new com.velsalin.fireworklibrary.generated.callback.OnClickListener(this, 2);
        // These ids are the sourceId values switched on in _internalCallbackOnClick, so changing
        // one here needs the matching case changed there.
        mCallback21 = new com.velsalin.fireworklibrary.generated.callback.OnClickListener(this, 4);
        mCallback20 = new com.velsalin.fireworklibrary.generated.callback.OnClickListener(this, 3);
        mCallback18 = new com.velsalin.fireworklibrary.generated.callback.OnClickListener(this, 1);
        // Sets the all-bit, so the first executeBindings evaluates every expression and attaches
        // the four click listeners, which are only attached when that bit is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 31 alone is enough, because the masks that gate
                // each computed value in executeBindings all include it, so any pending per-field
                // bits are redundant.
                mDirtyFlags = 0x80000000L;
                mDirtyFlags_1 = 0x0L;
        }
        descriptionContainer.invalidateAll();
        revealContainer.invalidateAll();
        videoTools.invalidateAll();
        editName.invalidateAll();
        productCard.invalidateAll();
        editNameDialog.invalidateAll();
        animatedContainer.invalidateAll();
        detailInfoLayout.invalidateAll();
        // Schedules executeBindings; the included bindings were invalidated first so their pending
        // state is set before the pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        if (descriptionContainer.hasPendingBindings()) {
            return true;
        }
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
        if (animatedContainer.hasPendingBindings()) {
            return true;
        }
        if (detailInfoLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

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
            // The Integer setters accept null; for the ad label type, null later unboxes to 0 and
            // selects the ad text.
            setPos((Integer) variable);
        }
        else if (BR.adLabelType == variableId) {
            setAdLabelType((Integer) variable);
        }
        else if (BR.eventHandler == variableId) {
            setEventHandler((com.velsalin.fireworklibrary.views.VideoViewFragment) variable);
        }
        else if (BR.playbackViewModel == variableId) {
            setPlaybackViewModel((PlaybackViewModel) variable);
        }
        else {
            // An unknown id leaves every field untouched, and the false return tells the caller
            // the variable was not applied.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProductBinding((com.velsalin.fireworklibrary.databinding.FwFragmentProductBinding) object, fieldId);
            case 1 :
                return onChangeMutableBooleanB((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeLiveInteger((LiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeMutableBoolean((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeLiveStreamStatus((LiveData<LiveStreamStatus>) object, fieldId);
            case 5 :
                return onChangeMutableInteger((MutableLiveData<Integer>) object, fieldId);
            case 6 :
                return onChangeMutableBooleanC((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeLiveBooleanA((LiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeLiveBooleanE((LiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeLiveBooleanD((LiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeEditNameDialog((com.velsalin.fireworklibrary.databinding.FwPlaybackEditNameDialogBinding) object, fieldId);
            case 11 :
                return onChangeLiveBooleanB((LiveData<Boolean>) object, fieldId);
            case 12 :
                return onChangeCtaBinding((com.velsalin.fireworklibrary.databinding.FwPlaybackCtaBinding) object, fieldId);
            case 13 :
                return onChangeRevealContainer((com.velsalin.fireworklibrary.databinding.FwPlaybackRevealBinding) object, fieldId);
            case 14 :
                return onChangeLiveBooleanG((LiveData<Boolean>) object, fieldId);
            case 15 :
                return onChangeLiveBooleanF((LiveData<Boolean>) object, fieldId);
            case 16 :
                return onChangeLiveBooleanC((LiveData<Boolean>) object, fieldId);
            case 17 :
                return onChangeDetailInfoLayout((com.velsalin.fireworklibrary.databinding.FwFragmentDetailinfoBinding) object, fieldId);
            case 18 :
                return onChangeVideoTools((com.velsalin.fireworklibrary.databinding.FwPlaybackVideoToolsBinding) object, fieldId);
            case 19 :
                return onChangeEditName((com.velsalin.fireworklibrary.databinding.FwPlaybackEditNameBinding) object, fieldId);
            case 20 :
                return onChangeDescriptionContainer((com.velsalin.fireworklibrary.databinding.FwPlaybackDescriptionContainerBinding) object, fieldId);
            case 21 :
                return onChangeBooleanState((LiveData<Boolean>) object, fieldId);
        }
        // An unrecognized id marks nothing and returns false, so no rebind follows.
        return false;
    }
    /**
     * Ids 0, 10, 12, 13 and 17 to 20 belong to included bindings; their bits appear in no mask in
     * executeBindings, so they only make hasPendingBindings true and trigger a pass that ends by
     * running each include's own bindings.
     */
    public final boolean onChangeProductBinding(com.velsalin.fireworklibrary.databinding.FwFragmentProductBinding ProductBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 1 is the mute LiveData from playbackViewModel.isMute(); its bit 0x2 sits only in mask
     * 0xc0000002, so a change refreshes just the volume button's mute state.
     */
    public final boolean onChangeMutableBooleanB(MutableLiveData<Boolean> MutableBooleanB, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 2 is the livestream viewer count; bit 0x4 sits in mask 0x90000204, which recomputes the
     * viewer count container's visibility.
     */
    public final boolean onChangeLiveInteger(LiveData<Integer> LiveInteger, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 3 is the edit-username dialog flag from chatViewModel; bit 0x8 sits in mask 0x88000008,
     * which recomputes the dialog's visibility.
     */
    public final boolean onChangeMutableBoolean(MutableLiveData<Boolean> MutableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 4 is the current livestream status, which is read only when the stream is not live and
     * the detail view is hidden; it feeds the progress bar's visibility.
     */
    public final boolean onChangeLiveStreamStatus(LiveData<LiveStreamStatus> LiveStreamStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 5 is the video view model's viewer count; bit 0x20 sits in mask 0xa0000020, which
     * rewrites the count text.
     */
    public final boolean onChangeMutableInteger(MutableLiveData<Integer> MutableInteger, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 6 is the detail-view flag; it can be registered twice in one pass, at the detail block
     * and at the second read, under the same id.
     */
    public final boolean onChangeMutableBooleanC(MutableLiveData<Boolean> MutableBooleanC, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 7 is the chat edit-text focus flag, which is read only when the stream is live; it feeds
     * both the edit-name and emoji visibility.
     */
    public final boolean onChangeLiveBooleanA(LiveData<Boolean> LiveBooleanA, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 8 is the livestream paused flag; bit 0x100 drives only the paused label.
     */
    public final boolean onChangeLiveBooleanE(LiveData<Boolean> LiveBooleanE, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 9 is the isLive flag; bit 0x200 appears in every mask whose value combines with isLive,
     * so one change can update several views.
     */
    public final boolean onChangeLiveBooleanD(LiveData<Boolean> LiveBooleanD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 10 is the edit-name dialog include.
     */
    public final boolean onChangeEditNameDialog(com.velsalin.fireworklibrary.databinding.FwPlaybackEditNameDialogBinding EditNameDialog, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 11 is the show-emoji flag, which is read only when the stream is live and chat is not
     * focused.
     */
    public final boolean onChangeLiveBooleanB(LiveData<Boolean> LiveBooleanB, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 12 is the call-to-action include.
     */
    public final boolean onChangeCtaBinding(com.velsalin.fireworklibrary.databinding.FwPlaybackCtaBinding CtaBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 13 is the reveal include.
     */
    public final boolean onChangeRevealContainer(com.velsalin.fireworklibrary.databinding.FwPlaybackRevealBinding RevealContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 14 is the product card visibility LiveData; bit 0x4000 sits in mask 0x80804000.
     */
    public final boolean onChangeLiveBooleanG(LiveData<Boolean> LiveBooleanG, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 15 is the pinned message visibility; bit 0x8000 drives only the pin container.
     */
    public final boolean onChangeLiveBooleanF(LiveData<Boolean> LiveBooleanF, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 16 is the chat-enabled flag; bit 0x10000 drives only the chat list's visibility.
     */
    public final boolean onChangeLiveBooleanC(LiveData<Boolean> LiveBooleanC, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 17 is the detail info include.
     */
    public final boolean onChangeDetailInfoLayout(com.velsalin.fireworklibrary.databinding.FwFragmentDetailinfoBinding DetailInfoLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 18 is the video tools include.
     */
    public final boolean onChangeVideoTools(com.velsalin.fireworklibrary.databinding.FwPlaybackVideoToolsBinding VideoTools, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 19 is the edit-name include.
     */
    public final boolean onChangeEditName(com.velsalin.fireworklibrary.databinding.FwPlaybackEditNameBinding EditName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 20 is the description container include.
     */
    public final boolean onChangeDescriptionContainer(com.velsalin.fireworklibrary.databinding.FwPlaybackDescriptionContainerBinding DescriptionContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 21 is the show-volume-button LiveData; bit 0x200000 sits in mask 0xa0200000, which
     * recomputes the volume button's visibility.
     */
    public final boolean onChangeBooleanState(LiveData<Boolean> BooleanState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        descriptionContainer.setLifecycleOwner(lifecycleOwner);
        revealContainer.setLifecycleOwner(lifecycleOwner);
        videoTools.setLifecycleOwner(lifecycleOwner);
        editName.setLifecycleOwner(lifecycleOwner);
        productCard.setLifecycleOwner(lifecycleOwner);
        editNameDialog.setLifecycleOwner(lifecycleOwner);
        animatedContainer.setLifecycleOwner(lifecycleOwner);
        detailInfoLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setVideoViewModel(com.velsalin.fireworklibrary.VideoViewModel VideoViewModel) {
        this.mVideoViewModel = VideoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(BR.videoViewModel);
        super.requestRebind();
    }
    @Override
    public void setLivestreamViewModel(com.velsalin.fireworklibrary.livestream.viewmodels.LivestreamViewModel LivestreamViewModel) {
        this.mLivestreamViewModel = LivestreamViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(BR.livestreamViewModel);
        super.requestRebind();
    }
    @Override
    public void setPos(java.lang.Integer Pos) {
        this.mPos = Pos;
    }
    @Override
    public void setEventHandler(com.velsalin.fireworklibrary.views.VideoViewFragment EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setChatViewModel(com.velsalin.fireworklibrary.chat.ChatViewModel ChatViewModel) {
        this.mChatViewModel = ChatViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(BR.chatViewModel);
        super.requestRebind();
    }
    @Override
    public void setProductViewModel(com.velsalin.fireworklibrary.ProductViewModel ProductViewModel) {
        this.mProductViewModel = ProductViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(BR.productViewModel);
        super.requestRebind();
    }
    @Override
    public void setAdLabelType(java.lang.Integer AdLabelType) {
        this.mAdLabelType = AdLabelType;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(BR.adLabelType);
        super.requestRebind();
    }
    public void setPlaybackViewModel(@Nullable PlaybackViewModel PlaybackViewModel) {
        // Bit 0x40000000 gates only the mute state shown on the volume button.
        this.mPlaybackViewModel = PlaybackViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(BR.playbackViewModel);
        super.requestRebind();
    }
    @Override
    public void setVideo(com.velsalin.fireworklibrary.models.Video Video) {
        this.mVideo = Video;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(BR.video);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // Copies and clears both words under the lock, so a change arriving mid-pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Reads each variable once, so one pass sees a single consistent set even if a setter runs
        // on another thread.
        Integer adLabelType = mAdLabelType;
        ProductViewModel productViewModel = mProductViewModel;
        Video video = mVideo;
        ChatViewModel chatViewModel = mChatViewModel;
        LivestreamViewModel livestreamViewModel = mLivestreamViewModel;
        VideoViewModel videoViewModel = mVideoViewModel;
        PlaybackViewModel playbackViewModel = mPlaybackViewModel;

        // label type 1 shows "sponsored", anything else shows "ad"
        String adLabelText = null;
        // Mask 0x80400000 is the all-bit plus the ad label bit; a null type unboxes to 0, so with
        // no type set the plain ad text is shown.
        if ((dirtyFlags & 0x80400000L) != 0) {
            boolean isSponsored = safeUnbox(adLabelType) == 1;
            // Bits 32 and above record which branch was taken; they live only in this local copy
            // and are discarded when the pass ends.
            dirtyFlags |= isSponsored ? 2251799813685248L : 1125899906842624L;
            adLabelText = isSponsored ? sponsoredTag.getResources().getString(R.string.fw_sponsored) : sponsoredTag.getResources().getString(R.string.fw_ad);
        }

        int productCardVisibility = View.VISIBLE;
        // Mask 0x80804000 covers a full rebind, a new product view model (0x800000) or a change in
        // the card visibility LiveData (id 14).
        if ((dirtyFlags & 0x80804000L) != 0) {
            LiveData<Boolean> productCardVisible = null;
            if (productViewModel != null) {
                productCardVisible = productViewModel.getProductCardVisibility();
            }
            // Registering again on every pass moves observation to the current view model's
            // LiveData; passing null drops the earlier registration.
            updateLiveDataRegistration(14, productCardVisible);
            boolean showProductCard = safeUnbox(productCardVisible != null ? productCardVisible.getValue() : null);
            dirtyFlags |= showProductCard ? 576460752303423488L : 288230376151711744L;
            // INVISIBLE rather than GONE keeps the card's layout space when it is hidden.
            productCardVisibility = showProductCard ? View.VISIBLE : View.INVISIBLE;
        }

        int revealVisibility = View.VISIBLE;
        int gradientVisibility = View.VISIBLE;
        int sponsoredVisibility = View.VISIBLE;
        String captionText = null;
        // Mask 0x84000000 recomputes everything that depends on the video itself; a null video
        // leaves the type, caption and label null.
        if ((dirtyFlags & 0x84000000L) != 0) {
            String videoType = null;
            String sourceType = null;
            if (video != null) {
                videoType = video.getVideoType();
                captionText = video.getCaption();
                sourceType = video.getLabel();
            }
            boolean isFrameless = false;
            boolean isLiveStream = false;
            // Comparisons ignore case, so "FRAMELESS" and "frameless" both show the reveal.
            if (videoType != null) {
                isFrameless = videoType.equalsIgnoreCase("frameless");
                isLiveStream = videoType.equalsIgnoreCase("live_stream");
            }
            dirtyFlags |= isFrameless ? 8589934592L : 4294967296L;
            dirtyFlags |= isLiveStream ? 2199023255552L : 1099511627776L;
            boolean isAd = false;
            if (sourceType != null) {
                isAd = sourceType.equalsIgnoreCase("ad");
            }
            // The second word records the ad branch: 2048 when the label is an ad, 1024 otherwise.
            dirtyFlags_1 |= isAd ? 2048L : 1024L;
            // Example: a null video gives GONE for the reveal, gradient and sponsored tag and a
            // null caption.
            revealVisibility = isFrameless ? View.VISIBLE : View.GONE;
            gradientVisibility = isLiveStream ? View.VISIBLE : View.GONE;
            sponsoredVisibility = isAd ? View.VISIBLE : View.GONE;
        }

        int editNameDialogVisibility = View.VISIBLE;
        // Mask 0x88000008 covers a full rebind, a new chat view model or a change in the dialog
        // flag (id 3).
        if ((dirtyFlags & 0x88000008L) != 0) {
            LiveData showEditUsernameDialog = null;
            if (chatViewModel != null) {
                showEditUsernameDialog = chatViewModel.getShowEditUsernameDialog();
            }
            updateLiveDataRegistration(3, showEditUsernameDialog);
            // The LiveData is declared raw, so its value is cast to Boolean; null unboxes to false
            // and hides the dialog.
            boolean showDialog = safeUnbox(showEditUsernameDialog != null ? (Boolean) showEditUsernameDialog.getValue() : null);
            dirtyFlags |= showDialog ? 36028797018963968L : 18014398509481984L;
            editNameDialogVisibility = showDialog ? View.VISIBLE : View.GONE;
        }

        boolean isLive = false;
        // set only when the viewer count container is dirty and the stream is live
        boolean checkViewerCount = false;
        int pausedLabelVisibility = View.VISIBLE;
        int liveLabelVisibility = View.VISIBLE;
        int conPinVisibility = View.VISIBLE;
        int chatVisibility = View.VISIBLE;
        // Mask 0xb8018bd4 combines every variable and field bit that feeds a livestream-derived
        // value, so the whole block is skipped when none changed.
        if ((dirtyFlags & 0xb8018bd4L) != 0) {
            // Mask 0x90000100 is a full rebind, a new livestream view model or a paused-flag
            // change.
            if ((dirtyFlags & 0x90000100L) != 0) {
                LiveData<Boolean> isLivestreamPaused = null;
                if (livestreamViewModel != null) {
                    isLivestreamPaused = livestreamViewModel.isLivestreamPaused();
                }
                updateLiveDataRegistration(8, isLivestreamPaused);
                boolean paused = safeUnbox(isLivestreamPaused != null ? isLivestreamPaused.getValue() : null);
                // Long.MIN_VALUE is bit 63, recording the paused branch.
                dirtyFlags |= paused ? Long.MIN_VALUE : 4611686018427387904L;
                pausedLabelVisibility = paused ? View.VISIBLE : View.GONE;
            }
            // Mask 0xb8000ad4 includes the bits of every value that is combined with isLive,
            // because each of those outputs needs isLive freshly read.
            if ((dirtyFlags & 0xb8000ad4L) != 0) {
                LiveData<Boolean> isLiveData = null;
                if (livestreamViewModel != null) {
                    isLiveData = livestreamViewModel.isLive();
                }
                updateLiveDataRegistration(9, isLiveData);
                isLive = safeUnbox(isLiveData != null ? isLiveData.getValue() : null);
                // Each test below records the isLive branch only for the output group whose mask
                // is dirty; later blocks test these bits to decide which further values to read.
                if ((dirtyFlags & 0x90000200L) != 0) {
                    dirtyFlags |= isLive ? 8796093022208L : 4398046511104L;
                }
                if ((dirtyFlags & 0x98000280L) != 0) {
                    // Bit 47 (live) lets the focus flag be read for the edit-name view; the edit
                    // name stays GONE when not live.
                    dirtyFlags |= isLive ? 140737488355328L : 70368744177664L;
                }
                if ((dirtyFlags & 0x98000a80L) != 0) {
                    // Bit 49 (live) lets the focus flag be read for the emoji grid.
                    dirtyFlags |= isLive ? 562949953421312L : 281474976710656L;
                }
                if ((dirtyFlags & 0xb0000250L) != 0) {
                    // The second word's 256 marks the not-live case, in which the detail flag must
                    // be read to decide the progress bar.
                    dirtyFlags_1 |= isLive ? 512L : 256L;
                }
                // Mask 0x90000204 is the viewer count container; bit 37 is set only when live and
                // gates reading the livestream viewer count below.
                if ((dirtyFlags & 0x90000204L) != 0) {
                    checkViewerCount = isLive;
                    dirtyFlags |= checkViewerCount ? 0x2000000000L : 0x1000000000L;
                }
                // Otherwise the live label keeps its VISIBLE default, which is written only when
                // its mask is dirty.
                if ((dirtyFlags & 0x90000200L) != 0 && !isLive) {
                    liveLabelVisibility = View.GONE;
                }
            }
            // Mask 0x90008000 is a full rebind, a new livestream view model or a pinned-visibility
            // change (id 15).
            if ((dirtyFlags & 0x90008000L) != 0) {
                LiveData<Boolean> pinnedMessageVisibility = null;
                if (livestreamViewModel != null) {
                    pinnedMessageVisibility = livestreamViewModel.getPinnedMessageVisibility();
                }
                updateLiveDataRegistration(15, pinnedMessageVisibility);
                boolean showPin = safeUnbox(pinnedMessageVisibility != null ? pinnedMessageVisibility.getValue() : null);
                dirtyFlags |= showPin ? 9007199254740992L : 4503599627370496L;
                conPinVisibility = showPin ? View.VISIBLE : View.GONE;
            }
            // Mask 0x90010000 is a full rebind, a new livestream view model or a chat-enabled
            // change (id 16).
            if ((dirtyFlags & 0x90010000L) != 0) {
                LiveData<Boolean> chatEnabled = null;
                if (livestreamViewModel != null) {
                    chatEnabled = livestreamViewModel.getChatEnabled();
                }
                updateLiveDataRegistration(16, chatEnabled);
                boolean showChat = safeUnbox(chatEnabled != null ? chatEnabled.getValue() : null);
                dirtyFlags |= showChat ? 34359738368L : 17179869184L;
                chatVisibility = showChat ? View.VISIBLE : View.GONE;
            }
        }

        // The defaults are only written to views when the matching mask is dirty, so an unchanged
        // view keeps its current state.
        int videoViewerCount = 0;
        LiveData detailViewVisible = null;
        Boolean detailViewVisibleValue = null;
        boolean isDetailVisible = false;
        int detailInfoVisibility = View.VISIBLE;
        int volumeVisibility = View.VISIBLE;
        // Mask 0xa0200060 groups the viewer count (0x20), the detail flag (0x40) and the volume
        // flag (0x200000) with a full rebind and a new video view model.
        if ((dirtyFlags & 0xa0200060L) != 0) {
            if ((dirtyFlags & 0xa0000020L) != 0) {
                LiveData viewerCount = null;
                if (videoViewModel != null) {
                    viewerCount = videoViewModel.getViewerCount();
                }
                updateLiveDataRegistration(5, viewerCount);
                // A null LiveData or value unboxes to 0, which is what the view count helper
                // receives.
                videoViewerCount = safeUnbox(viewerCount != null ? (Integer) viewerCount.getValue() : null);
            }
            if ((dirtyFlags & 0xa0000040L) != 0) {
                if (videoViewModel != null) {
                    detailViewVisible = videoViewModel.getDetailViewVisible();
                }
                updateLiveDataRegistration(6, detailViewVisible);
                // The raw value is kept so the second detail read below can fall back to it.
                if (detailViewVisible != null) {
                    detailViewVisibleValue = (Boolean) detailViewVisible.getValue();
                }
                isDetailVisible = safeUnbox(detailViewVisibleValue);
                // The second word records the detail branch: 8 when visible, 4 when hidden.
                dirtyFlags_1 |= isDetailVisible ? 8L : 4L;
                detailInfoVisibility = isDetailVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xa0200000L) != 0) {
                LiveData showVolumeButton = null;
                if (videoViewModel != null) {
                    showVolumeButton = videoViewModel.getShowVolumeButton();
                }
                // Registered under id 21, matching onChangeBooleanState.
                updateLiveDataRegistration(21, showVolumeButton);
                boolean showVolume = safeUnbox(showVolumeButton != null ? (Boolean) showVolumeButton.getValue() : null);
                dirtyFlags |= showVolume ? 549755813888L : 274877906944L;
                volumeVisibility = showVolume ? View.VISIBLE : View.GONE;
            }
        }

        boolean isMute = false;
        // Mask 0xc0000002 is a full rebind, a new playback view model or a mute change (id 1).
        if ((dirtyFlags & 0xc0000002L) != 0) {
            LiveData isMuteData = null;
            if (playbackViewModel != null) {
                isMuteData = playbackViewModel.isMute();
            }
            updateLiveDataRegistration(1, isMuteData);
            isMute = safeUnbox(isMuteData != null ? (Boolean) isMuteData.getValue() : null);
        }

        boolean hasViewerCount = false;
        // Bit 37 is set only when live, so when the stream is not live the livestream count is
        // neither read nor registered again this pass.
        if ((dirtyFlags & 0x2000000000L) != 0) {
            LiveData<Integer> liveViewerCount = null;
            if (livestreamViewModel != null) {
                liveViewerCount = livestreamViewModel.getViewerCount();
            }
            updateLiveDataRegistration(2, liveViewerCount);
            // Example: a count of 0 gives true and -1 gives false; a null value unboxes to 0 and
            // also gives true.
            hasViewerCount = safeUnbox(liveViewerCount != null ? liveViewerCount.getValue() : null) >= 0;
        }

        boolean chatNotFocused = false;
        boolean editNameShown = false;
        // Bits 47 and 49 are set only when live, so the focus flag is read only for a live stream.
        if ((dirtyFlags & 0x2800000000000L) != 0) {
            LiveData<Boolean> focusEditText = null;
            if (chatViewModel != null) {
                focusEditText = chatViewModel.getFocusEditText();
            }
            updateLiveDataRegistration(7, focusEditText);
            boolean focused = safeUnbox(focusEditText != null ? focusEditText.getValue() : null);
            // True only when the edit-name branch was live and the chat field is focused.
            editNameShown = (dirtyFlags & 0x800000000000L) != 0 && focused;
            if ((dirtyFlags & 0x2000000000000L) != 0) {
                chatNotFocused = !focused;
            }
        }

        // Word-two bit 256 means not live; then the progress bar needs isDetailVisible, so it is
        // read here even when the detail mask itself was clean.
        if ((dirtyFlags_1 & 0x100L) != 0) {
            if (videoViewModel != null) {
                detailViewVisible = videoViewModel.getDetailViewVisible();
            }
            updateLiveDataRegistration(6, detailViewVisible);
            // When videoViewModel is null, the earlier raw value is used, and with no earlier read
            // that is null, which unboxes to false.
            isDetailVisible = safeUnbox(detailViewVisible != null ? (Boolean) detailViewVisible.getValue() : detailViewVisibleValue);
        }

        int viewerCountVisibility = View.VISIBLE;
        // Example: live with a count of 5 stays VISIBLE; live with -1, or any non-live stream,
        // gives GONE.
        if ((dirtyFlags & 0x90000204L) != 0 && !(checkViewerCount && hasViewerCount)) {
            viewerCountVisibility = View.GONE;
        }
        // Example: live and focused gives VISIBLE; not live, or live but unfocused, gives GONE
        // once the edit-name mask is dirty.
        int editNameVisibility = (dirtyFlags & 0x98000280L) != 0 && !editNameShown ? View.GONE : View.VISIBLE;

        // Mask 0x98000a80 is a full rebind, a new livestream or chat view model, or an isLive,
        // focus or show-emoji change.
        long emojiDirty = dirtyFlags & 0x98000a80L;
        boolean liveChatNotFocused = false;
        if (emojiDirty != 0) {
            // Bits 57 and 56 record whether the stream is live with chat unfocused; bit 57 gates
            // reading the show-emoji flag.
            liveChatNotFocused = isLive && chatNotFocused;
            dirtyFlags |= liveChatNotFocused ? 144115188075855872L : 72057594037927936L;
        }

        // Mask 0xb0000250 covers everything feeding the progress bar: view models, isLive, the
        // detail flag and the livestream status.
        long progressDirty = dirtyFlags & 0xb0000250L;
        boolean liveOrDetail = false;
        if (progressDirty != 0) {
            // Bit 44 (neither live nor detail visible) is the only case in which the livestream
            // status is read below.
            liveOrDetail = isLive || isDetailVisible;
            dirtyFlags |= liveOrDetail ? 35184372088832L : 17592186044416L;
        }

        boolean isReplay = false;
        // Example: not live, detail hidden and a status of "replay" in any case make isReplay
        // true.
        if ((dirtyFlags & 0x100000000000L) != 0) {
            LiveData currentLivestreamStatus = null;
            if (livestreamViewModel != null) {
                currentLivestreamStatus = livestreamViewModel.getCurrentLivestreamStatus();
            }
            updateLiveDataRegistration(4, currentLivestreamStatus);
            LiveStreamStatus liveStreamStatus = null;
            if (currentLivestreamStatus != null) {
                liveStreamStatus = (LiveStreamStatus) currentLivestreamStatus.getValue();
            }
            String status = null;
            if (liveStreamStatus != null) {
                status = liveStreamStatus.getStatus();
            }
            if (status != null) {
                isReplay = status.equalsIgnoreCase("REPLAY");
            }
        }

        boolean showEmoji = false;
        // Read only when bit 57 is set, so a non-live or focused chat never reads or registers the
        // emoji flag this pass.
        if ((dirtyFlags & 0x200000000000000L) != 0) {
            LiveData<Boolean> showEmojiData = null;
            if (chatViewModel != null) {
                showEmojiData = chatViewModel.getShowEmoji();
            }
            updateLiveDataRegistration(11, showEmojiData);
            showEmoji = safeUnbox(showEmojiData != null ? showEmojiData.getValue() : null);
        }

        int progressVisibility = View.VISIBLE;
        if (progressDirty != 0) {
            // Example: not live, detail hidden and not a replay gives VISIBLE; any one of live,
            // detail or replay gives GONE.
            boolean hideProgress = liveOrDetail || isReplay;
            dirtyFlags |= hideProgress ? 2305843009213693952L : 1152921504606846976L;
            progressVisibility = hideProgress ? View.GONE : View.VISIBLE;
        }

        // VISIBLE only when live, chat is unfocused and show-emoji is true; any other case gives
        // GONE once the emoji mask is dirty.
        int emojiVisibility = emojiDirty != 0 && (!liveChatNotFocused || !showEmoji) ? View.GONE : View.VISIBLE;

        // Mask 0xa0000000 is a full rebind or a new video view model, which is handed to four
        // includes.
        if ((dirtyFlags & 0xa0000000L) != 0) {
            this.animatedContainer.setVideoViewModel(videoViewModel);
            this.descriptionContainer.setVideoViewModel(videoViewModel);
            this.detailInfoLayout.setVideoViewModel(videoViewModel);
            this.videoTools.setVideoViewModel(videoViewModel);
        }
        // Listeners are attached only on a full rebind; they read the variables at click time, so
        // later setter calls need no reattachment.
        if ((dirtyFlags & 0x80000000L) != 0) {
            this.back.setOnClickListener(mCallback20);
            this.moreMenu.setOnClickListener(mCallback18);
            this.tapToEnter.setOnClickListener(mCallback21);
            this.volume.setOnClickListener(mCallback19);
        }
        // Applies all the video-derived values in one group, since they share the 0x84000000 mask.
        if ((dirtyFlags & 0x84000000L) != 0) {
            TextViewBindingAdapter.setText(this.caption, captionText);
            this.descriptionContainer.setVideo(video);
            this.detailInfoLayout.setVideo(video);
            this.playerBottomGradient.setVisibility(gradientVisibility);
            this.revealContainer.getRoot().setVisibility(revealVisibility);
            this.sponsoredTag.setVisibility(sponsoredVisibility);
            this.videoTools.setVideo(video);
        }
        if ((dirtyFlags & 0x90008000L) != 0) {
            this.conPin.setVisibility(conPinVisibility);
        }
        if ((dirtyFlags & 0x90000000L) != 0) {
            this.descriptionContainer.setLivestreamViewModel(livestreamViewModel);
            this.videoTools.setLivestreamViewModel(livestreamViewModel);
        }
        if ((dirtyFlags & 0xa0000040L) != 0) {
            this.detailInfoLayout.getRoot().setVisibility(detailInfoVisibility);
        }
        if ((dirtyFlags & 0x88000000L) != 0) {
            this.editName.setChatViewModel(chatViewModel);
            this.editNameDialog.setChatViewModel(chatViewModel);
            this.videoTools.setChatViewModel(chatViewModel);
        }
        if ((dirtyFlags & 0x98000280L) != 0) {
            this.editName.getRoot().setVisibility(editNameVisibility);
        }
        if ((dirtyFlags & 0x88000008L) != 0) {
            this.editNameDialog.getRoot().setVisibility(editNameDialogVisibility);
        }
        // The tap-to-enter view shares the live label's visibility, so both hide together when not
        // live.
        if ((dirtyFlags & 0x90000200L) != 0) {
            this.liveLabel.setVisibility(liveLabelVisibility);
            this.tapToEnter.setVisibility(liveLabelVisibility);
        }
        if ((dirtyFlags & 0x90000100L) != 0) {
            this.liveStreampausedLabel.setVisibility(pausedLabelVisibility);
        }
        if ((dirtyFlags & 0xa0000020L) != 0) {
            // Passes the count to the shared helper in VideoViewModelKt, which writes it into
            // mboundView8.
            VideoViewModelKt.setViewCount(this.mboundView8, videoViewerCount);
        }
        if ((dirtyFlags & 0x80804000L) != 0) {
            this.productCard.getRoot().setVisibility(productCardVisibility);
        }
        if ((dirtyFlags & 0x80800000L) != 0) {
            this.productCard.setProductViewModel(productViewModel);
            this.videoTools.setProductViewModel(productViewModel);
        }
        // Shares the mask with the progress computation, so progressVisibility is always fresh
        // when it is written.
        if ((dirtyFlags & 0xb0000250L) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x90010000L) != 0) {
            this.recyclerViewChat.setVisibility(chatVisibility);
        }
        if ((dirtyFlags & 0x80400000L) != 0) {
            TextViewBindingAdapter.setText(this.sponsoredTag, adLabelText);
        }
        if (emojiDirty != 0) {
            this.videoChatEmoji.setVisibility(emojiVisibility);
        }
        if ((dirtyFlags & 0x90000204L) != 0) {
            this.viewerCountContainer.setVisibility(viewerCountVisibility);
        }
        if ((dirtyFlags & 0xa0200000L) != 0) {
            this.volume.setVisibility(volumeVisibility);
        }
        // Passes the mute flag to the helper together with the volume view, only when mute or the
        // playback view model changed.
        if ((dirtyFlags & 0xc0000002L) != 0) {
            VideoViewModelKt.setViewSelected(this.volume, isMute);
        }
        // Includes run after the variables above are pushed, so they bind the new values in this
        // same pass.
        executeBindingsOn(descriptionContainer);
        executeBindingsOn(revealContainer);
        executeBindingsOn(videoTools);
        executeBindingsOn(editName);
        executeBindingsOn(productCard);
        executeBindingsOn(editNameDialog);
        executeBindingsOn(animatedContainer);
        executeBindingsOn(detailInfoLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads the current variable once and calls into it only if it is not null; a
        // tap before the variable is set does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // videoViewModel != null
                boolean videoViewModelShowDetailViewJavaLangObjectNull = false;
                // videoViewModel
                com.velsalin.fireworklibrary.VideoViewModel videoViewModel = mVideoViewModel;



                videoViewModelShowDetailViewJavaLangObjectNull = (videoViewModel) != (null);
                if (videoViewModelShowDetailViewJavaLangObjectNull) {
                    // Callback id 1 is the more-menu button, which opens the detail view through
                    // videoViewModel, passing the tapped view.
                    videoViewModel.showDetailView(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eventHandler
                com.velsalin.fireworklibrary.views.BaseVideoViewFragment eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    // Callback id 2 is the volume button; the fragment handles mute toggling,
                    // while the shown state comes back through the isMute LiveData.
                    eventHandler.onVolumeClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.velsalin.fireworklibrary.views.BaseVideoViewFragment eventHandler = mEventHandler;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    // Callback id 3 is the back button, which forwards to the fragment's close
                    // handler.
                    eventHandler.onCloseClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // livestreamViewModel
                com.velsalin.fireworklibrary.livestream.viewmodels.LivestreamViewModel livestreamViewModel = mLivestreamViewModel;
                // livestreamViewModel != null
                boolean livestreamViewModelOnTapToEnterJavaLangObjectNull = false;



                livestreamViewModelOnTapToEnterJavaLangObjectNull = (livestreamViewModel) != (null);
                if (livestreamViewModelOnTapToEnterJavaLangObjectNull) {
                    // Callback id 4 is the tap-to-enter view, which forwards to
                    // livestreamViewModel.onTapToEnter.
                    livestreamViewModel.onTapToEnter(callbackArg_0);
                }
                break;
            }
        }
    }
}
