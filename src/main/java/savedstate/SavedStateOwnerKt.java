package savedstate;

import android.view.View;

import androidx.savedstate.R;

import rp.r_2;

public abstract class SavedStateOwnerKt {
    public static final void setSavedStateOwner(View view, SavedStateOwner savedStateOwner) {
        r_2.g(view, "<this>");
        // Replaces any owner tagged earlier on this view; passing null clears it.
        view.setTag(R.id.view_tree_saved_state_registry_owner, savedStateOwner);
    }
}
