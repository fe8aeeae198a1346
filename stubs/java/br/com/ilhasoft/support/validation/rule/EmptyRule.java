// Stand-in for br.com.ilhasoft.support.validation.rule.EmptyRule (ilhasoft data-binding-validator, not served).
package br.com.ilhasoft.support.validation.rule;

import android.widget.TextView;

/** value true: the text may not be empty (blank counts as empty). */
public class EmptyRule extends Rule<Boolean> {
    public EmptyRule(TextView view, Boolean value, String errorMessage) {
        super(view, value, errorMessage);
    }

    @Override
    protected boolean isValid(String text) {
        return !value || !text.trim().isEmpty();
    }
}
