/*
 * Attaches a regular-expression rule to a TextView. It can first turn off error-on-change
 * handling, then uses ErrorMessageHelper to pick the given message or the default regex error
 * string before appending the rule under the validator_rule tag id.
 */
package validation;

import android.widget.TextView;

import br.com.ilhasoft.support.validation.R;
import br.com.ilhasoft.support.validation.util.EditTextHandler;
import br.com.ilhasoft.support.validation.util.ErrorMessageHelper;
import br.com.ilhasoft.support.validation.util.ViewTagHelper;

import br.com.ilhasoft.support.validation.rule.RegexRule;

public abstract class RegexValidator {
    public static void applyRegexRule(TextView textView, String regex, String message, boolean overwriteErrorMessages) {
        if (overwriteErrorMessages) {
            EditTextHandler.disableErrorOnChanged(textView);
        }
        String errorMessage = ErrorMessageHelper.getStringOrDefault(textView, message, R.string.error_message_regex_validation);
        ViewTagHelper.appendValue(R.id.validator_rule, textView, new RegexRule(textView, regex, errorMessage));
    }
}
