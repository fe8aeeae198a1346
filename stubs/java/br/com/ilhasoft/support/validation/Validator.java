// Stand-in for br.com.ilhasoft.support.validation.Validator (ilhasoft data-binding-validator, not served).
package br.com.ilhasoft.support.validation;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.List;

import br.com.ilhasoft.support.validation.rule.Rule;
import br.com.ilhasoft.support.validation.util.ViewTagHelper;

/** Runs the rules that the binding attached (under R.id.validator_rule) to the views of its layout. */
public class Validator {

    private final ViewDataBinding target;

    public Validator(ViewDataBinding target) {
        this.target = target;
    }

    /** Validates every view of the layout; each failing view shows its error. */
    public boolean validate() {
        target.executePendingBindings();
        return validate(target.getRoot());
    }

    /** Validates one view (and the views inside it). */
    @SuppressWarnings("unchecked")
    public boolean validate(View view) {
        boolean valid = true;
        for (View v : ViewTagHelper.getViewsWithTag(view, R.id.validator_rule)) {
            // the view's rules run in the order they were attached; the first one that fails
            // leaves its message on the view
            for (Rule<?> rule : (List<Rule<?>>) v.getTag(R.id.validator_rule)) {
                if (!rule.validate()) {
                    valid = false;
                    break;
                }
            }
        }
        return valid;
    }
}
