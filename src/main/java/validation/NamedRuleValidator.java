/*
 * Adds a validation rule chosen by name to a TextView. findRuleByName maps the name to a
 * TypeRule.FieldType constant, and applyNamedRule takes the default error message id from that
 * constant, instantiates its rule and appends the rule under the validator_rule tag id.
 */
package validation;

import android.widget.TextView;

import br.com.ilhasoft.support.validation.R;
import br.com.ilhasoft.support.validation.util.EditTextHandler;
import br.com.ilhasoft.support.validation.util.ErrorMessageHelper;
import br.com.ilhasoft.support.validation.util.ViewTagHelper;

import br.com.ilhasoft.support.validation.rule.TypeRule;

public abstract class NamedRuleValidator {
    public static void applyNamedRule(TextView textView, String rule, String errorMessage, boolean overwriteErrorMessages) {
        if (overwriteErrorMessages) {
            EditTextHandler.disableErrorOnChanged(textView);
        }
        // A name that matches no constant resolves to None rather than null, so the field reads
        // below cannot hit a null constant.
        TypeRule.FieldType namedRule = findRuleByName(rule);
        try {
            String errorMessage2 = ErrorMessageHelper.getStringOrDefault(textView, errorMessage, namedRule.errorMessageId);
            ViewTagHelper.appendValue(R.id.validator_rule, textView, namedRule.instantiate(textView, errorMessage2));
        } catch (Exception ignored) {
            // the rule is skipped when it cannot be created
        }
    }

    public static TypeRule.FieldType findRuleByName(String rule) {
        TypeRule.FieldType result = TypeRule.FieldType.None;
        // Matching is case-insensitive and the first hit in declaration order wins; a null name
        // never matches, because equalsIgnoreCase(null) returns false.
        for (TypeRule.FieldType namedRule : TypeRule.FieldType.values()) {
            if (namedRule.toString().equalsIgnoreCase(rule)) {
                result = namedRule;
                break;
            }
        }
        return result;
    }
}
