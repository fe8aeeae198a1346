// Stand-in for the Google Places SDK (com.google.android.libraries.places), which is not usable here: no places service answers, so autocomplete ends in RESULT_ERROR.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.os.Bundle;

/** Finishes at once with RESULT_ERROR: there is no places service to search. */
public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_ERROR, Autocomplete.errorIntent());
        finish();
    }
}
