package validation;

import android.widget.TextView;

import br.com.ilhasoft.support.validation.R;

import n2.j_2;

public abstract class NamedRuleValidator {
    public static void applyNamedRule(TextView textView, String rule, String errorMessage, boolean overwriteErrorMessages) {
        if (overwriteErrorMessages) {
            o2.a_2.a(textView);
        }
        j_2.a_2 namedRule = findRuleByName(rule);
        // An exception here leaves the view without this rule, though the overwrite call above has
        // already run.
        try {
            String errorMessage2 = o2.b_2.a(textView, errorMessage, namedRule.errorMessageId);
            o2.c_2.b(R.id.validator_rule, textView, namedRule.instantiate(textView, errorMessage2));
        } catch (Exception ignored) {
            // the rule is skipped when it cannot be created
        }
    }

    /**
     * Matches the constant's toString ignoring case; the first match wins, and unknown or null
     * names give None.
     */
    public static j_2.a_2 findRuleByName(String rule) {
        j_2.a_2 result = j_2.a_2.None;
        for (j_2.a_2 namedRule : j_2.a_2.values()) {
            if (namedRule.toString().equalsIgnoreCase(rule)) {
                result = namedRule;
                break;
            }
        }
        return result;
    }
}
