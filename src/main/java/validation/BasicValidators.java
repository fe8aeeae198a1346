package validation;

import android.widget.TextView;

import br.com.ilhasoft.support.validation.R;

import n2.e_2;
import n2.f_2;
import n2.g_2;

public abstract class BasicValidators {
    /**
     * Every apply method here takes the same order: the optional overwrite call, message lookup
     * with a default string resource, then attaching under validator_rule.
     */
    public static void applyEmptyRule(TextView textView, boolean allowEmpty, String message, boolean overwriteErrorMessages) {
        if (overwriteErrorMessages) {
            o2.a_2.a(textView);
        }
        String errorMessage = o2.b_2.a(textView, message, R.string.error_message_empty_validation);
        o2.c_2.b(R.id.validator_rule, textView, new e_2(textView, allowEmpty, errorMessage));
    }

    public static void applyMaxLengthRule(TextView textView, int maxLength, String message, boolean overwriteErrorMessages) {
        if (overwriteErrorMessages) {
            o2.a_2.a(textView);
        }
        // The limit goes both to the message lookup and to the rule itself.
        String errorMessage = o2.b_2.b(textView, message, R.string.error_message_max_length, maxLength);
        o2.c_2.b(R.id.validator_rule, textView, new f_2(textView, maxLength, errorMessage));
    }

    public static void applyMinLengthRule(TextView textView, int minLength, String message, boolean overwriteErrorMessages) {
        if (overwriteErrorMessages) {
            o2.a_2.a(textView);
        }
        // As with the maximum, the same minimum reaches both the message lookup and the rule.
        String errorMessage = o2.b_2.b(textView, message, R.string.error_message_min_length, minLength);
        o2.c_2.b(R.id.validator_rule, textView, new g_2(textView, minLength, errorMessage));
    }
}
