/*
 * Attaches a SavedStateOwner to a view by storing it as a view tag under the saved-state registry
 * owner id; a null owner is stored as is, clearing the tag.
 */
package savedstate;

import android.view.View;

import androidx.savedstate.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class SavedStateOwnerKt {
    public static final void setSavedStateOwner(View view, SavedStateOwner savedStateOwner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(R.id.view_tree_saved_state_registry_owner, savedStateOwner);
    }
}
