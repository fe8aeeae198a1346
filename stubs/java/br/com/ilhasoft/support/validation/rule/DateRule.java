// Stand-in for br.com.ilhasoft.support.validation.rule.DateRule (ilhasoft data-binding-validator, not served).
package br.com.ilhasoft.support.validation.rule;

import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** value is the date pattern, e.g. "MM/yy"; the whole text must parse with it. */
public class DateRule extends Rule<String> {
    public DateRule(TextView view, String value, String errorMessage) {
        super(view, value, errorMessage);
    }

    @Override
    protected boolean isValid(String text) {
        SimpleDateFormat format = new SimpleDateFormat(value, Locale.getDefault());
        format.setLenient(false);
        try {
            format.parse(text);
            return text.length() == value.length();
        } catch (ParseException e) {
            return false;
        }
    }
}
