// Stand-in for br.com.ilhasoft.support.validation.rule.RegexRule (ilhasoft data-binding-validator, not served).
package br.com.ilhasoft.support.validation.rule;

import android.widget.TextView;

public class RegexRule extends Rule<String> {
    public RegexRule(TextView view, String value, String errorMessage) {
        super(view, value, errorMessage);
    }

    @Override
    protected boolean isValid(String text) {
        return text.matches(value);
    }
}
