/*
 * Attaches a date rule built from the given mask to a TextView. It can first turn off
 * error-on-change handling, then uses ErrorMessageHelper to pick the given message or the default
 * date error string.
 */
package validation;

import android.widget.TextView;

import br.com.ilhasoft.support.validation.R;
import br.com.ilhasoft.support.validation.util.EditTextHandler;
import br.com.ilhasoft.support.validation.util.ErrorMessageHelper;
import br.com.ilhasoft.support.validation.util.ViewTagHelper;
import br.com.ilhasoft.support.validation.rule.DateRule;

public abstract class DateValidator {
    public static void applyDateRule(TextView textView, String mask, String message, boolean overwriteErrorMessages) {
        if (overwriteErrorMessages) {
            EditTextHandler.disableErrorOnChanged(textView);
        }
        String errorMessage = ErrorMessageHelper.getStringOrDefault(textView, message, R.string.error_message_date_validation);
        ViewTagHelper.appendValue(R.id.validator_rule, textView, new DateRule(textView, mask, errorMessage));
    }
}
