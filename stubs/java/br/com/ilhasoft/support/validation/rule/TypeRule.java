// Stand-in for br.com.ilhasoft.support.validation.rule.TypeRule (ilhasoft data-binding-validator, not served).
package br.com.ilhasoft.support.validation.rule;

import android.widget.TextView;

import br.com.ilhasoft.support.validation.R;

public abstract class TypeRule extends Rule<TypeRule.FieldType> {

    /**
     * This stub defines only None, which passes any text; the library also has checking types such
     * as Email.
     */
    public enum FieldType {
        /** No type: always valid. */
        None(R.string.error_message_empty_validation) {
            @Override
            public TypeRule instantiate(TextView view, String errorMessage) {
                return new TypeRule(view, this, errorMessage) {
                    @Override
                    protected boolean isValid(String text) {
                        return true;
                    }
                };
            }
        };

        public final int errorMessageId;

        FieldType(int errorMessageId) {
            this.errorMessageId = errorMessageId;
        }

        public abstract TypeRule instantiate(TextView view, String errorMessage);
    }

    protected TypeRule(TextView view, FieldType value, String errorMessage) {
        super(view, value, errorMessage);
    }
}
