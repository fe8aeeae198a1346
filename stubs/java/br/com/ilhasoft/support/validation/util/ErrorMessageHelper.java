// Stand-in for br.com.ilhasoft.support.validation.util.ErrorMessageHelper (ilhasoft data-binding-validator, not served).
package br.com.ilhasoft.support.validation.util;

import android.view.View;

public class ErrorMessageHelper {

    public static String getStringOrDefault(View view, CharSequence errorMessage, int defaultMessage) {
        return errorMessage != null ? errorMessage.toString() : view.getContext().getString(defaultMessage);
    }

    public static String getStringOrDefault(View view, CharSequence errorMessage, int defaultMessage, int value) {
        return errorMessage != null ? errorMessage.toString() : view.getContext().getString(defaultMessage, value);
    }
}
