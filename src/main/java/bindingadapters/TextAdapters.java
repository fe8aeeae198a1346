package bindingadapters;

import android.widget.TextView;

/**
 * Text binding adapter of the address row (adapter_choose_address).
 */
public class TextAdapters {

    /** Shows the address holder's name, trimmed; nothing for a null name. */
    public static void setNameText(TextView view, String name) {
        view.setText(name == null ? "" : name.trim());
    }
}
