/*
 * Binds the description overlay's play/pause and share buttons to two view models. Clicks go
 * through two generated listeners, with source ids 1 and 2, to _internalCallbackOnClick, which
 * calls the VideoViewModel current at click time. executeBindings recomputes the share button's
 * visibility from two observed Boolean LiveData values, videoViewModel.share and
 * livestreamViewModel.displayLiveShare. Setters and LiveData changes each set their own bit in
 * mDirtyFlags, and the binding pass tests those bits to decide what to re-read; the flag map at
 * the end of the class names each bit.
 */
package com.velsalin.fireworklibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velsalin.fireworklibrary.BR;

public class FwPlaybackDescriptionContainerBindingImpl extends FwPlaybackDescriptionContainerBinding implements com.velsalin.fireworklibrary.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All three views carry binding expressions, so none is located by id only.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    private final android.view.View.OnClickListener mCallback12;
    /**
     * mCallback12 serves playPauseBtn (source id 1) and mCallback13 serves share (source id 2).
     */
    private final android.view.View.OnClickListener mCallback13;

    public FwPlaybackDescriptionContainerBindingImpl(@Nullable DataBindingComponent bindingComponent,
          @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FwPlaybackDescriptionContainerBindingImpl(DataBindingComponent bindingComponent, View root,
          Object[] bindings) {
        // 2 is the number of LiveData slots: slot 0 for videoViewModel.share and slot 1 for
        // livestreamViewModel.displayLiveShare.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.descriptionContainer.setTag(null);
        this.playPauseBtn.setTag(null);
        this.share.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.velsalin.fireworklibrary.generated.callback.OnClickListener(this, 1);
        mCallback13 = new com.velsalin.fireworklibrary.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-rebind bit. It lies inside the 0x37 mask, so a full rebind also
            // recomputes share visibility and re-attaches both listeners.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.livestreamViewModel == variableId) {
            setLivestreamViewModel((com.velsalin.fireworklibrary.livestream.viewmodels.LivestreamViewModel) variable);
        }
        else if (BR.video == variableId) {
            setVideo((com.velsalin.fireworklibrary.models.Video) variable);
        }
        else if (BR.videoViewModel == variableId) {
            setVideoViewModel((com.velsalin.fireworklibrary.VideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers match the indices passed to updateLiveDataRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeVideoViewModelLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeLivestreamLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLivestreamLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> LivestreamLiveData, int fieldId) {
        // Only a whole-value change of the LiveData counts. Any other field id is ignored, and
        // returning false tells the caller no rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVideoViewModelLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VideoViewModelLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLivestreamViewModel(@Nullable com.velsalin.fireworklibrary.livestream.viewmodels.LivestreamViewModel LivestreamViewModel) {
        this.mLivestreamViewModel = LivestreamViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.livestreamViewModel);
        super.requestRebind();
    }
    @Override
    public void setVideo(@Nullable com.velsalin.fireworklibrary.models.Video Video) {
        this.mVideo = Video;
        synchronized(this) {
            // Bit 0x8 lies outside every mask executeBindings tests, so a new Video changes no
            // view; it is read only when share is clicked.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.video);
        super.requestRebind();
    }
    @Override
    public void setVideoViewModel(@Nullable com.velsalin.fireworklibrary.VideoViewModel VideoViewModel) {
        this.mVideoViewModel = VideoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.videoViewModel);
        super.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velsalin.fireworklibrary.livestream.viewmodels.LivestreamViewModel livestreamViewModel = mLivestreamViewModel;
        com.velsalin.fireworklibrary.VideoViewModel videoViewModel = mVideoViewModel;
        // videoViewModel.share
        androidx.lifecycle.LiveData<java.lang.Boolean> videoViewModelShare = null;
        // videoViewModel.share.getValue()
        boolean videoViewModelShareGetValue = false;
        // livestreamViewModel.displayLiveShare
        androidx.lifecycle.LiveData<java.lang.Boolean> livestreamViewModelDisplayLiveShare = null;
        // videoViewModel.share.getValue() && !livestreamViewModel.displayLiveShare.getValue()
        boolean showShare = false;
        int shareVisibility = 0;

        // Mask 0x37 covers both LiveData bits, both view model setter bits and full rebind, which
        // is everything that can change share visibility.
        if ((dirtyFlags & 0x37L) != 0) {

                if (videoViewModel != null) {
                    // read videoViewModel.share
                    videoViewModelShare = videoViewModel.getShare();
                }
                // Registers the current share LiveData in slot 0 so its later changes reach
                // onFieldChange. When there is no model, null is passed here.
                updateLiveDataRegistration(0, videoViewModelShare);

                // read videoViewModel.share.getValue()
                videoViewModelShareGetValue = ViewDataBinding.safeUnbox(videoViewModelShare != null ? videoViewModelShare.getValue() : null);
            // safeUnbox above turns a null LiveData or a null value into false. The temporary bits
            // 0x200 and 0x100 record which way the value went, and only 0x200 goes on to read the
            // livestream flag.
            if (videoViewModelShareGetValue) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }

        if ((dirtyFlags & 0x200L) != 0) {

                if (livestreamViewModel != null) {
                    // read livestreamViewModel.displayLiveShare
                    livestreamViewModelDisplayLiveShare = livestreamViewModel.getDisplayLiveShare();
                }
                // Reached only when share is true, so slot 1 is registered only in that case.
                updateLiveDataRegistration(1, livestreamViewModelDisplayLiveShare);

                // read !livestreamViewModel.displayLiveShare.getValue()
                showShare = !ViewDataBinding.safeUnbox(livestreamViewModelDisplayLiveShare != null ? livestreamViewModelDisplayLiveShare.getValue() : null);
        }

        if ((dirtyFlags & 0x37L) != 0) {
            // Forces the hidden state whenever share is false, whatever the livestream branch
            // left.
            if (!videoViewModelShareGetValue) {
                showShare = false;
            }
            if (showShare) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
            // read showShare ? View.VISIBLE : View.GONE
            shareVisibility = ((showShare) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only on a full rebind. They read the view models at click time,
        // so later setter calls need no re-attach.
        if ((dirtyFlags & 0x20L) != 0) {

            this.playPauseBtn.setOnClickListener(mCallback12);
            this.share.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x37L) != 0) {

            this.share.setVisibility(shareVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // videoViewModel != null
        boolean videoViewModelJavaLangObjectNull = false;
        // videoViewModel
        com.velsalin.fireworklibrary.VideoViewModel videoViewModel = null;
        // video
        com.velsalin.fireworklibrary.models.Video video = mVideo;

        // Model and video are copied to locals, so the null check and the call see the same
        // objects. With no model the click is ignored.
        videoViewModel = mVideoViewModel;

        if (sourceId == 1) {
            // videoViewModel != null
            videoViewModelJavaLangObjectNull = (videoViewModel) != (null);
            if (videoViewModelJavaLangObjectNull) {

                videoViewModel.togglePlayPause(callbackArg_0);
            }
        }
        else if (sourceId == 2) {
            // videoViewModel != null
            videoViewModelJavaLangObjectNull = (videoViewModel) != (null);
            if (videoViewModelJavaLangObjectNull) {

                // Passes the Video held at click time, which may be null.
                videoViewModel.postShareEvent(callbackArg_0, video);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoViewModel.share
        flag 1 (0x2L): livestreamViewModel.displayLiveShare
        flag 2 (0x4L): livestreamViewModel
        flag 3 (0x8L): video
        flag 4 (0x10L): videoViewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): share hidden
        flag 7 (0x80L): share shown
        flag 8 (0x100L): videoViewModel.share.getValue() false
        flag 9 (0x200L): videoViewModel.share.getValue() true
    flag mapping end*/
}
