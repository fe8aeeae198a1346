/*
 * Partial RevealCallback: returning false from onStart and onCancel lets RevealListener run its
 * default actions.
 */
package app.ui;

import android.view.View;

public abstract class DefaultAnimationCallbacks implements RevealAnimations.RevealCallback {

    @Override
    public boolean onStart(View view) {
        return false;
    }

    @Override
    public boolean onCancel(View view) {
        return false;
    }
}
