// Stand-in for br.com.ilhasoft.support.validation.util.EditTextHandler (ilhasoft data-binding-validator, not served).
package br.com.ilhasoft.support.validation.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public class EditTextHandler {

    /** Clears the view's error as soon as its text changes. */
    public static void disableErrorOnChanged(final TextView textView) {
        textView.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                removeError(textView);
            }
            @Override public void afterTextChanged(Editable s) { }
        });
    }

    public static void setError(TextView textView, String errorMessage) {
        TextInputLayout layout = getTextInputLayout(textView);
        if (layout != null) {
            layout.setErrorEnabled(errorMessage != null);
            layout.setError(errorMessage);
        } else {
            textView.setError(errorMessage);
        }
    }

    public static void removeError(TextView textView) {
        setError(textView, null);
    }

    private static TextInputLayout getTextInputLayout(View view) {
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof TextInputLayout) return (TextInputLayout) p;
        }
        return null;
    }
}
