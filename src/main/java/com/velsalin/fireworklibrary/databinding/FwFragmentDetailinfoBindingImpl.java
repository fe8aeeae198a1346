/*
 * Binds the video detail layout to a Video and a VideoViewModel: the caption text follows
 * video.caption, the share button's visibility follows the view model's share LiveData and the
 * logo layout's visibility follows its branding ObservableBoolean. Setters and observed changes
 * only set bits in mDirtyFlags and request a rebind; executeBindings later takes and clears those
 * bits under the lock and refreshes just the views whose bits are set. Three click listeners,
 * built once in the constructor, route clicks on the root, share and cancel views through
 * _internalCallbackOnClick into the view model.
 */
package com.velsalin.fireworklibrary.databinding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velsalin.fireworklibrary.BR;
import com.velsalin.fireworklibrary.R;
import com.velsalin.fireworklibrary.VideoViewModel;
import com.velsalin.fireworklibrary.generated.callback.OnClickListener;
import com.velsalin.fireworklibrary.models.Video;

@SuppressWarnings("unchecked")
public class FwFragmentDetailinfoBindingImpl extends FwFragmentDetailinfoBinding implements com.velsalin.fireworklibrary.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the guideline is looked up by id, at index 5; the views at indices 1 to 4 are
        // located by mapBindings through their binding tags, which the constructor then clears.
        sViewsWithIds.put(R.id.topViewGuidelineStart, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Each listener carries an id (1, 2 or 3) that _internalCallbackOnClick switches on; they are
     * built once, so the same instances are reattached on every full rebind.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public FwFragmentDetailinfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FwFragmentDetailinfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves the observer slots used in executeBindings: slot 0 for the
        // share LiveData and slot 1 for the branding ObservableBoolean.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.cancelBtn.setTag(null);
        this.logoLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shareBtn.setTag(null);
        this.videoCaption.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Runs last so the listener fields are assigned before the first bind, which attaches them
        // because invalidate-all sets bit 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets, rather than ORs in, bit 0x10; every mask tested in executeBindings
                // includes 0x10, so the next pass recomputes all views and reattaches the
                // listeners.
                mDirtyFlags = 0x10L;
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
        // The value is cast without a type check, so an object of the wrong class for a known id
        // throws ClassCastException; an unknown id changes nothing and returns false.
        if (BR.video == variableId) {
            setVideo((Video) variable);
        }
        else if (BR.videoViewModel == variableId) {
            setVideoViewModel((VideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration and updateRegistration calls in
        // executeBindings; returning true reports that the change dirtied this binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLiveData((LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelBoolean((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelLiveData(LiveData<java.lang.Boolean> ViewModelLiveData, int fieldId) {
        // Only the whole-object notification counts; a change reported for a single property id
        // returns false and sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelBoolean(androidx.databinding.ObservableBoolean ViewModelBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setVideo(Video Video) {
        // Bit 0x4 is tested only by the caption mask 0x14, so changing the video refreshes the
        // caption but leaves visibility and listeners alone.
        this.mVideo = Video;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.video);
        super.requestRebind();
    }

    @Override
    public void setVideoViewModel(VideoViewModel VideoViewModel) {
        // Bit 0x8 is in both the share mask 0x19 and the branding mask 0x1a, so a new view model
        // re-reads both observables and moves both observer registrations to them.
        this.mVideoViewModel = VideoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.videoViewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, so changes made while views are being
        // updated set fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean videoViewModelShareGetValue = null;
        com.velsalin.fireworklibrary.VideoViewModel videoViewModel = mVideoViewModel;
        java.lang.String videoCaption = null;
        int videoViewModelShareViewVISIBLEViewGONE = 0;
        boolean videoViewModelShareUnboxed = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> videoViewModelShare = null;
        int videoViewModelBrandingViewVISIBLEViewGONE = 0;
        boolean videoViewModelBrandingGet = false;
        androidx.databinding.ObservableBoolean videoViewModelBranding = null;
        com.velsalin.fireworklibrary.models.Video video = mVideo;

        // 0x19 joins share change (0x1), view model change (0x8) and invalidate all (0x10); after
        // setVideoViewModel the flags are 0x8, 0x8 & 0x19 is non-zero and this block runs.
        if ((dirtyFlags & 0x19L) != 0) {

                if (videoViewModel != null) {
                    // read videoViewModel.share
                    videoViewModelShare = videoViewModel.getShare();
                }
                // Registering null, when the view model or its share is null, drops any earlier
                // observer on slot 0.
                updateLiveDataRegistration(0, videoViewModelShare);

                if (videoViewModelShare != null) {
                    // read videoViewModel.share.getValue()
                    videoViewModelShareGetValue = videoViewModelShare.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(videoViewModel.share.getValue())
                videoViewModelShareUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(videoViewModelShareGetValue);
            // safeUnbox above turns a null share value into false, so a share LiveData with no
            // value yet leaves the share button GONE; the 0x40/0x20 bits record the outcome in the
            // local copy only.
            if((dirtyFlags & 0x19L) != 0) {
                if(videoViewModelShareUnboxed) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read videoViewModel.share.getValue() ? View.VISIBLE : View.GONE
                videoViewModelShareViewVISIBLEViewGONE = videoViewModelShareUnboxed ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // 0x1a joins branding change (0x2), view model change and invalidate all; a branding
        // change alone gives 0x2, which skips the share and caption blocks.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (videoViewModel != null) {
                    // read videoViewModel.branding
                    videoViewModelBranding = videoViewModel.getBranding();
                }
                // Slot 1 observes the ObservableBoolean, so a later change on it comes back
                // through onFieldChange with slot 1 and sets 0x2.
                updateRegistration(1, videoViewModelBranding);

                if (videoViewModelBranding != null) {
                    // read videoViewModel.branding.get()
                    videoViewModelBrandingGet = videoViewModelBranding.get();
                }
            if((dirtyFlags & 0x1aL) != 0) {
                if(videoViewModelBrandingGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read videoViewModel.branding.get() ? View.VISIBLE : View.GONE
                videoViewModelBrandingViewVISIBLEViewGONE = ((videoViewModelBrandingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x14L) != 0) {

                if (video != null) {
                    // read video.caption
                    videoCaption = video.getCaption();
                }
        }
        // Listeners are attached only on a full invalidate, since they read mVideo and
        // mVideoViewModel at click time and need no rebinding when those change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.cancelBtn.setOnClickListener(mCallback3);
            this.mboundView0.setOnClickListener(mCallback1);
            this.shareBtn.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.logoLayout.setVisibility(videoViewModelBrandingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.shareBtn.setVisibility(videoViewModelShareViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            TextViewBindingAdapter.setText(this.videoCaption, videoCaption);
        }
    }
    // Listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor: 1 is the root view,
        // 2 the share button, 3 the cancel button. Each case reads the current field values and
        // does nothing when the view model is null.
        switch(sourceId) {
            case 1: {
                // videoViewModel
                com.velsalin.fireworklibrary.VideoViewModel videoViewModel = mVideoViewModel;
                // videoViewModel != null
                boolean videoViewModelJavaLangObjectNull = false;

                videoViewModelJavaLangObjectNull = (videoViewModel) != (null);
                if (videoViewModelJavaLangObjectNull) {

                    videoViewModel.onVideoClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // video
                com.velsalin.fireworklibrary.models.Video video = mVideo;
                // videoViewModel
                com.velsalin.fireworklibrary.VideoViewModel videoViewModel = mVideoViewModel;
                // videoViewModel != null
                boolean videoViewModelJavaLangObjectNull = false;

                videoViewModelJavaLangObjectNull = (videoViewModel) != (null);
                if (videoViewModelJavaLangObjectNull) {

                    // Passes the current video, which is null if setVideo was never called, along
                    // with the clicked view.
                    videoViewModel.onShareClick(callbackArg_0, video);
                }
                break;
            }
            case 3: {
                // videoViewModel
                com.velsalin.fireworklibrary.VideoViewModel videoViewModel = mVideoViewModel;
                // videoViewModel != null
                boolean videoViewModelJavaLangObjectNull = false;

                videoViewModelJavaLangObjectNull = (videoViewModel) != (null);
                if (videoViewModelJavaLangObjectNull) {

                    videoViewModel.hideDetailView(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: videoViewModel.share
        0x2L: videoViewModel.branding
        0x4L: video
        0x8L: videoViewModel
        0x10L: invalidate all
        0x20L / 0x40L: videoViewModel.share.getValue() false / true
        0x80L / 0x100L: videoViewModel.branding.get() false / true
    */
}
