package savedstate;

import androidx.lifecycle.LifecycleOwner;

import savedstate.b_2;

/**
 * A lifecycle owner that also supplies the object returned by getSavedStateRegistry.
 */
public interface SavedStateOwner extends LifecycleOwner {
    b_2 getSavedStateRegistry();
}
