/*
 * Declares a lifecycle owner that also exposes a SavedStateRegistry for saving and restoring
 * state.
 */
package savedstate;

import androidx.lifecycle.LifecycleOwner;

import androidx.savedstate.SavedStateRegistry;

public interface SavedStateOwner extends LifecycleOwner {
    SavedStateRegistry getSavedStateRegistry();
}
