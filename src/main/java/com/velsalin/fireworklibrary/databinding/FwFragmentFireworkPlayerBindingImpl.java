/*
 * Binds the firework player layout so the tooltip layout is VISIBLE only while the view model's
 * displayToolTip LiveData holds true, and GONE otherwise. Setting the model or a change in that
 * LiveData sets a dirty bit and requests a rebind; executeBindings then takes and clears the bits
 * under the lock, re-registers the observer on the current LiveData and updates the visibility.
 */
package com.velsalin.fireworklibrary.databinding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velsalin.fireworklibrary.BR;
import com.velsalin.fireworklibrary.PlaybackViewModel;
import com.velsalin.fireworklibrary.R;

@SuppressWarnings("unchecked")
public class FwFragmentFireworkPlayerBindingImpl extends FwFragmentFireworkPlayerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.prevIco, 4);
        sViewsWithIds.put(R.id.nextIco, 5);
        // Five views are found by id at indices 2 to 6; the tooltip layout at index 1 has no id
        // entry and is located by its tag, which the constructor clears, and index 0 is the root,
        // hence seven slots.
        sViewsWithIds.put(R.id.error_view, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FwFragmentFireworkPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FwFragmentFireworkPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for the displayToolTip LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.velsalin.fireworklibrary.views.FireworkViewPager) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tooltipLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone is enough for a full pass because the only mask used, 0x7,
                // includes it.
                mDirtyFlags = 0x4L;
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
        // Only the playbackViewModel id is accepted; the cast throws ClassCastException for
        // another type, and any other id returns false.
        if (BR.playbackViewModel == variableId) {
            setPlaybackViewModel((PlaybackViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePlaybackLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangePlaybackLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> PlaybackLiveData, int fieldId) {
        // Only the whole-object notification sets bit 0x1; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPlaybackViewModel(PlaybackViewModel PlaybackViewModel) {
        // Bit 0x2 makes the next pass fetch displayToolTip from the new model and move the slot 0
        // observer to it.
        this.mPlaybackViewModel = PlaybackViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.playbackViewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock lets changes made during the pass set new
        // bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> playbackViewModelDisplayToolTip = null;
        int displayToolTipViewVISIBLEViewGONE = 0;
        com.velsalin.fireworklibrary.PlaybackViewModel playbackViewModel = mPlaybackViewModel;
        java.lang.Boolean displayToolTipGetValue = null;
        boolean safeUnboxDisplayToolTip = false;

        // 0x7 joins LiveData change (0x1), model change (0x2) and invalidate all (0x4), so any
        // pending bit reruns this block; after the constructor the flags are 0x4 and 0x4 & 0x7 =
        // 0x4.
        if ((dirtyFlags & 0x7L) != 0) {

                if (playbackViewModel != null) {
                    // read playbackViewModel.displayToolTip
                    playbackViewModelDisplayToolTip = playbackViewModel.getDisplayToolTip();
                }
                // Passing null when there is no model or no LiveData drops the previous observer
                // on slot 0.
                updateLiveDataRegistration(0, playbackViewModelDisplayToolTip);

                if (playbackViewModelDisplayToolTip != null) {
                    // read playbackViewModel.displayToolTip.getValue()
                    displayToolTipGetValue = playbackViewModelDisplayToolTip.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(playbackViewModel.displayToolTip.getValue())
                safeUnboxDisplayToolTip = androidx.databinding.ViewDataBinding.safeUnbox(displayToolTipGetValue);
            // Because safeUnbox turns a null value into false, a LiveData with no value yet hides
            // the tooltip; the 0x10/0x8 bits only record the outcome in the local copy.
            if((dirtyFlags & 0x7L) != 0) {
                if(safeUnboxDisplayToolTip) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read safeUnbox(playbackViewModel.displayToolTip.getValue()) ? View.VISIBLE : View.GONE
                displayToolTipViewVISIBLEViewGONE = ((safeUnboxDisplayToolTip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.tooltipLayout.setVisibility(displayToolTipViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: playbackViewModel.displayToolTip
        0x2L: playbackViewModel
        0x4L: invalidate all
        0x8L / 0x10L: playbackViewModel.displayToolTip.getValue() false / true
    */
}
