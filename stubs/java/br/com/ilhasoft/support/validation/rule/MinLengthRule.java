// Stand-in for br.com.ilhasoft.support.validation.rule.MinLengthRule (ilhasoft data-binding-validator, not served).
package br.com.ilhasoft.support.validation.rule;

import android.widget.TextView;

public class MinLengthRule extends Rule<Integer> {
    public MinLengthRule(TextView view, Integer value, String errorMessage) {
        super(view, value, errorMessage);
    }

    @Override
    protected boolean isValid(String text) {
        return text.length() >= value;
    }
}
