package validation;

import android.widget.TextView;

import br.com.ilhasoft.support.validation.R;

import n2.h_2;

public abstract class RegexValidator {
    /**
     * The regex string reaches the rule exactly as given, with no checking in this method.
     */
    public static void applyRegexRule(TextView textView, String regex, String message, boolean overwriteErrorMessages) {
        if (overwriteErrorMessages) {
            o2.a_2.a(textView);
        }
        String errorMessage = o2.b_2.a(textView, message, R.string.error_message_regex_validation);
        o2.c_2.b(R.id.validator_rule, textView, new h_2(textView, regex, errorMessage));
    }
}
