// Stand-in for br.com.ilhasoft.support.validation.rule.Rule (ilhasoft data-binding-validator, not served).
package br.com.ilhasoft.support.validation.rule;

import android.widget.TextView;

import br.com.ilhasoft.support.validation.util.EditTextHandler;

public abstract class Rule<ValueType> {

    protected final TextView view;
    protected final ValueType value;
    protected final String errorMessage;

    public Rule(TextView view, ValueType value, String errorMessage) {
        this.view = view;
        this.value = value;
        this.errorMessage = errorMessage;
    }

    /** Checks the view's text; shows errorMessage on the view when it fails, clears it when it passes. */
    public boolean validate() {
        boolean valid = isValid(view.getText() == null ? "" : view.getText().toString());
        if (valid) {
            EditTextHandler.removeError(view);
        } else {
            EditTextHandler.setError(view, errorMessage);
        }
        return valid;
    }

    protected abstract boolean isValid(String text);
}
