/*
 * Attaches empty, max-length and min-length validation rules to a TextView. Each method can first
 * turn off EditTextHandler's error-on-change handling. It then asks ErrorMessageHelper for the
 * given message or a default string resource, and hands the new rule to ViewTagHelper.appendValue
 * under the validator_rule tag id.
 */
package validation;

import android.widget.TextView;

import br.com.ilhasoft.support.validation.R;
import br.com.ilhasoft.support.validation.util.EditTextHandler;
import br.com.ilhasoft.support.validation.util.ErrorMessageHelper;
import br.com.ilhasoft.support.validation.util.ViewTagHelper;

import br.com.ilhasoft.support.validation.rule.EmptyRule;
import br.com.ilhasoft.support.validation.rule.MaxLengthRule;
import br.com.ilhasoft.support.validation.rule.MinLengthRule;

public abstract class BasicValidators {
    public static void applyEmptyRule(TextView textView, boolean allowEmpty, String message, boolean overwriteErrorMessages) {
        if (overwriteErrorMessages) {
            EditTextHandler.disableErrorOnChanged(textView);
        }
        // allowEmpty is passed to EmptyRule unchanged; this method does no check of its own on the
        // text.
        String errorMessage = ErrorMessageHelper.getStringOrDefault(textView, message, R.string.error_message_empty_validation);
        ViewTagHelper.appendValue(R.id.validator_rule, textView, new EmptyRule(textView, allowEmpty, errorMessage));
    }

    public static void applyMaxLengthRule(TextView textView, int maxLength, String message, boolean overwriteErrorMessages) {
        if (overwriteErrorMessages) {
            EditTextHandler.disableErrorOnChanged(textView);
        }
        // maxLength is passed as a format argument for the default message, so the default text
        // can show the limit, e.g. 10 for a maxLength of 10.
        String errorMessage = ErrorMessageHelper.getStringOrDefault(textView, message, R.string.error_message_max_length, maxLength);
        ViewTagHelper.appendValue(R.id.validator_rule, textView, new MaxLengthRule(textView, maxLength, errorMessage));
    }

    public static void applyMinLengthRule(TextView textView, int minLength, String message, boolean overwriteErrorMessages) {
        if (overwriteErrorMessages) {
            EditTextHandler.disableErrorOnChanged(textView);
        }
        // minLength fills the default min-length message the same way maxLength fills the
        // max-length one.
        String errorMessage = ErrorMessageHelper.getStringOrDefault(textView, message, R.string.error_message_min_length, minLength);
        ViewTagHelper.appendValue(R.id.validator_rule, textView, new MinLengthRule(textView, minLength, errorMessage));
    }
}
