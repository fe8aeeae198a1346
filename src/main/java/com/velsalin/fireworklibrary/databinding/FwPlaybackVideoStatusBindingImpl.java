/*
 * Drives a playback status bar made of a pause toggle, current and total time labels, and a replay
 * marker that shows only while the livestream status is REPLAY. Setters and LiveData change
 * callbacks set bits in mDirtyFlags under the instance lock and request a rebind.
 * executeBindings() takes a snapshot of those bits and clears them, reads only the values whose
 * bits are set, re-registers the LiveData it read, and updates only the affected views. The video
 * view model supplies the time texts and pause state, and the livestream view model supplies the
 * status. A tap on the pause image goes back to the video view model together with the current
 * video.
 */
package com.velsalin.fireworklibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velsalin.fireworklibrary.BR;
import com.velsalin.fireworklibrary.R;
import com.velsalin.fireworklibrary.VideoViewModel;
import com.velsalin.fireworklibrary.VideoViewModelKt;
import com.velsalin.fireworklibrary.generated.callback.OnClickListener;
import com.velsalin.fireworklibrary.livestream.viewmodels.LivestreamViewModel;
import com.velsalin.fireworklibrary.models.LiveStreamStatus;
import com.velsalin.fireworklibrary.models.Video;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Bits 0x1 to 0x8 are observed slots 0 to 3 (current time, live status, total time, pause). 0x10
 * is the livestream model, 0x20 the video, 0x40 the video model and 0x80 a full rebind. Bits 0x100
 * and 0x200 are only ever set on the local copy inside executeBindings().
 */
public class FwPlaybackVideoStatusBindingImpl extends FwPlaybackVideoStatusBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the three progress views that carry no expressions to slots 4 to 6 of the
     * array that mapBindings fills, so the super constructor can receive them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_progress, 4);
        sViewsWithIds.put(R.id.video_progress_value, 5);
        sViewsWithIds.put(R.id.video_tool_progress_bar, 6);
    }
    /**
     * One listener for the pause image. It is created once in the constructor and attached on a
     * full rebind; _internalCallbackOnClick does not check its id 1.
     */
    @Nullable
    private final View.OnClickListener mCallback15;

    /**
     * Maps the inflated root into an array of seven views, one per slot that the second
     * constructor reads.
     */
    public FwPlaybackVideoStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root LinearLayout, 1 the pause image, 2 and 3 the time labels, and 4 to 6 the
     * id-only progress views. The 4 passed up is the number of observed LiveData slots, which
     * matches the cases in onFieldChange().
     */
    public FwPlaybackVideoStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[5]
            , (LinearLayout) bindings[0]
            , (SeekBar) bindings[6]
            );
        // Clears the layout tags that were needed only to locate these views during mapping.
        this.videoPause.setTag(null);
        this.videoProgressCurrent.setTag(null);
        this.videoProgressTotal.setTag(null);
        this.videoStatus.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 1);
        // Ends construction with a full-rebind request so the first pass writes every view. The
        // mDirtyFlags field initializer has already run at this point, so 128 replaces the
        // all-ones start value.
        invalidateAll();
    }

    /**
     * Checks only this binding's own flags; any nonzero value, including an unexecuted full-rebind
     * request, counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites the flags with only the full-rebind bit, 0x80 = 128. Every block in executeBindings() tests
     * this bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 128;
        }
        requestRebind();
    }

    /**
     * Sends a variable id to its typed setter and returns false for ids this layout does not
     * declare, so a caller can tell the variable was ignored. A value of the wrong type for a
     * known id fails at the cast.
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
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * localFieldId is the slot number passed to updateLiveDataRegistration() in executeBindings(),
     * so each case marks the bit whose blocks read that LiveData. A true result makes the base
     * class request a rebind, and an unknown slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCurrentTimeData((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeLiveStatus((LiveData<LiveStreamStatus>) object, fieldId);
            case 2 :
                return onChangeTotalTimeData((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangePauseData((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData change arrives with fieldId BR._all, and only then is bit 0x1 set, which reruns
     * the current-time read and its label update. The three handlers that follow work the same way
     * with bits 0x2, 0x4 and 0x8.
     */
    public final boolean onChangeCurrentTimeData(MutableLiveData<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLiveStatus(LiveData<LiveStreamStatus> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTotalTimeData(MutableLiveData<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePauseData(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 is part of mask 0x92, so the next pass reads the status LiveData from the new model
     * and moves the slot 1 observer to it.
     */
    @Override
    public void setLivestreamViewModel(@Nullable LivestreamViewModel LivestreamViewModel) {
        this.mLivestreamViewModel = LivestreamViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.livestreamViewModel);
        super.requestRebind();
    }
    /**
     * No block in executeBindings() tests bit 0x20, so a new video redraws nothing here. The video is read only
     * when the pause toggle is clicked.
     */
    @Override
    public void setVideo(@Nullable Video Video) {
        this.mVideo = Video;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.video);
        super.requestRebind();
    }
    /**
     * Bit 0x40 appears in masks 0xc1, 0xc4 and 0xc8, so a new video model makes the next pass
     * re-read and re-observe all three of its LiveData and refresh both labels and the pause
     * toggle.
     */
    @Override
    public void setVideoViewModel(@Nullable VideoViewModel VideoViewModel) {
        this.mVideoViewModel = VideoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.videoViewModel);
        super.requestRebind();
    }

    /**
     * Each block runs only if its mask shares a bit with the snapshot. 0x92 means full rebind, new
     * livestream model or status change. 0xc1, 0xc4 and 0xc8 each pair full rebind and a new video
     * model with one of the time or pause slots.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under one lock, so a change flagged while this pass runs is
        // kept for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<LiveStreamStatus> currentLivestreamStatus = null;
        LiveStreamStatus liveStatus = null;
        java.lang.String liveStatusStatus = null;
        LiveData<Boolean> pauseData = null;
        Boolean pauseValue = null;
        boolean liveStatusStatusEqualsReplay = false;
        boolean pauseValueInvPause = false;
        LiveData<String> videoProgressDisplay = null;
        LiveData<String> videoDurationDisplay = null;
        java.lang.String videoProgressCurrentCurrentTimeDataValue = null;
        java.lang.String videoProgressTotalTotalTimeDataValue = null;
        int videoStatusAndroidVisibilityLiveStatusStatusEqualsReplayVideoStatusAndroidVisibilityVISIBLEVideoStatusAndroidVisibilityGONE = 0;
        // Each model field is read once, so the whole pass works on one value even if a setter
        // runs at the same time.
        LivestreamViewModel livestreamViewModel = mLivestreamViewModel;
        VideoViewModel videoViewModel = mVideoViewModel;

        if ((dirtyFlags & 0x92L) != 0) {

                if (livestreamViewModel != null) {
                    // read livestreamViewModel.currentLivestreamStatus
                    currentLivestreamStatus = livestreamViewModel.getCurrentLivestreamStatus();
                }

            // This is called even with null, because a null source drops the previous slot 1
            // observer and an old model's status then no longer triggers rebinds.
            updateLiveDataRegistration(1, currentLivestreamStatus);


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
                // Any null along the chain leaves this false. Example: status "replay" or "REPLAY"
                // gives true and VISIBLE, while "LIVE" or a missing status gives GONE.
                liveStatusStatusEqualsReplay = liveStatusStatus.equalsIgnoreCase("REPLAY");
            } if((dirtyFlags & 0x92L) != 0) {
                if(liveStatusStatusEqualsReplay) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            videoStatusAndroidVisibilityLiveStatusStatusEqualsReplayVideoStatusAndroidVisibilityVISIBLEVideoStatusAndroidVisibilityGONE = ((liveStatusStatusEqualsReplay) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The outer mask 0xcd is the union of the three inner masks, so the whole section is
        // skipped when no video-model value changed.
        if ((dirtyFlags & 0xcdL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (videoViewModel != null) {
                        // read videoViewModel.videoProgressDisplay
                        videoProgressDisplay = videoViewModel.getVideoProgressDisplay();
                    }

                // Slot 0 is pointed at the current model's progress LiveData, or cleared when the
                // model is null.
                updateLiveDataRegistration(0, videoProgressDisplay);


                if (videoProgressDisplay != null) {
                    // read videoViewModel.videoProgressDisplay.getValue()
                    videoProgressCurrentCurrentTimeDataValue = videoProgressDisplay.getValue();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (videoViewModel != null) {
                        // read videoViewModel.videoDurationDisplay
                        videoDurationDisplay = videoViewModel.getVideoDurationDisplay();
                    }

                updateLiveDataRegistration(2, videoDurationDisplay);


                if (videoDurationDisplay != null) {
                    // read videoViewModel.videoDurationDisplay.getValue()
                    videoProgressTotalTotalTimeDataValue = videoDurationDisplay.getValue();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (videoViewModel != null) {
                        // read videoViewModel.pause
                        pauseData = videoViewModel.getPause();
                    }

                updateLiveDataRegistration(3, pauseData);

                if (pauseData != null) {
                    // read videoViewModel.pause.getValue()
                    pauseValue = pauseData.getValue();
                }
                    // read ViewDataBinding.safeUnbox(!pauseValue)
                    pauseValueInvPause = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(pauseValue));
                }
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            VideoViewModelKt.setViewSelected(this.videoPause, pauseValueInvPause);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The listener never changes, so it is attached only on a full rebind (bit 0x80),
            // which happens at construction and after invalidateAll().
            this.videoPause.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // A missing model or value is passed as null text, and the adapter leaves the label
            // untouched when the text has not changed.
            TextViewBindingAdapter.setText(this.videoProgressCurrent, videoProgressCurrentCurrentTimeDataValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.videoProgressTotal, videoProgressTotalTotalTimeDataValue);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            this.videoStatus.setVisibility(videoStatusAndroidVisibilityLiveStatusStatusEqualsReplayVideoStatusAndroidVisibilityVISIBLEVideoStatusAndroidVisibilityGONE);
        }
    }
    /**
     * Reads both fields once. With no video model the tap is dropped; otherwise a null video is
     * passed as is to togglePauseFromVideo together with the tapped view.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // localize variables for thread safety
        // videoViewModel
        VideoViewModel videoViewModel = mVideoViewModel;
        // video
        Video video = mVideo;
        // videoViewModel != null
        boolean videoViewModelJavaLangObjectNull = false;



        videoViewModelJavaLangObjectNull = (videoViewModel) != (null);
        if (videoViewModelJavaLangObjectNull) {



            videoViewModel.togglePauseFromVideo(callbackArg, video);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
