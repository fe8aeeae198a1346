/*
 * A Toast that shows a message in a custom inflated layout for the long duration. It inflates
 * through the activity it was built with.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.sugarcosmetics.R;

import androidx.appcompat.app.AppCompatActivity;

public final class SugarToast extends Toast {
    public final AppCompatActivity activity;

    public SugarToast(AppCompatActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public final void showMessage(final String string) {
        try {
            // The view is inflated with no parent because the toast owns it directly.
            View layout = activity.getLayoutInflater().inflate(R.layout.layout_toast_sugar, null);
            TextView text = (TextView) layout.findViewById(R.id.textview_msg);
            text.setText(string);
            super.setView(layout);
            super.setDuration(Toast.LENGTH_LONG);
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
