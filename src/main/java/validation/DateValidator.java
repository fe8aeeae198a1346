package validation;

import android.widget.TextView;

import br.com.ilhasoft.support.validation.R;

public abstract class DateValidator {
    public static void applyDateRule(TextView textView, String mask, String message, boolean overwriteErrorMessages) {
        // This optional call always runs before the message lookup and before the date rule is
        // attached.
        if (overwriteErrorMessages) {
            o2.a_2.a(textView);
        }
        String errorMessage = o2.b_2.a(textView, message, R.string.error_message_date_validation);
        o2.c_2.b(R.id.validator_rule, textView, new n2.c_2(textView, mask, errorMessage));
    }
}
