/*
 * Turns View clicks into item callbacks. Each listener is fixed to one position when it is built
 * and passes that position, with the clicked view, to ClickCallback.onItemClick.
 */
package listener;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final ClickCallback listener;
    public final int position;

    public interface ClickCallback {
        void onItemClick(int position, View view);
    }

    public ClickListener(ClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(position, v);
    }
}
