package watcher;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Groups the digits of a card number in fours ("4111 1111 1111 1111") as the user types.
 */
public final class CardNumberWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        StringBuilder grouped = new StringBuilder();
        int digits = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isDigit(c)) {
                if (digits > 0 && digits % 4 == 0) {
                    grouped.append(' ');
                }
                grouped.append(c);
                digits++;
            }
        }
        // Replacing only when the text differs keeps this watcher from calling itself forever.
        if (!grouped.toString().equals(s.toString())) {
            s.replace(0, s.length(), grouped);
        }
    }
}
