// Stand-in for the Google Places SDK (com.google.android.libraries.places), which is not usable here: no places service answers, so autocomplete ends in RESULT_ERROR.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode { FULLSCREEN, OVERLAY }
