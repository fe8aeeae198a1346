/*
 * inflate builds the end-screen layout without a parent and finds the two buttons by id. The
 * constructor only stores them, and getRoot returns the LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.appsamurai.peltedor.R;

/**
 * Views of st_end_screen_view.xml: the replay and next buttons shown when a video story ends.
 */
public final class EndScreenBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button replayButton;
    public final Button nextButton;

    public EndScreenBinding(LinearLayout rootView, Button replayButton, Button nextButton) {
        this.rootView = rootView;
        this.replayButton = replayButton;
        this.nextButton = nextButton;
    }

    public static EndScreenBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout_ attributes of the XML root are not applied until the
        // caller adds the view to a container.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.st_end_screen_view, null, false);
        return new EndScreenBinding(root, root.findViewById(R.id.replay_button), root.findViewById(R.id.next_button));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
