// Stand-in for the Google Places SDK (com.google.android.libraries.places), which is not usable here: no places service answers, so autocomplete ends in RESULT_ERROR.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

public final class Autocomplete {
    private static final String EXTRA_STATUS = "places/status";
    private static final String EXTRA_PLACE_ID = "places/id";
    private static final String EXTRA_PLACE_NAME = "places/name";
    private static final String EXTRA_PLACE_ADDRESS = "places/address";

    private Autocomplete() {}

    static Intent errorIntent() {
        return new Intent().putExtra(EXTRA_STATUS, new Status(CommonStatusCodes.NETWORK_ERROR, "Places is not available"));
    }

    public static Place getPlaceFromIntent(Intent intent) {
        return new Place(intent.getStringExtra(EXTRA_PLACE_ID), intent.getStringExtra(EXTRA_PLACE_NAME),
                intent.getStringExtra(EXTRA_PLACE_ADDRESS), null);
    }

    public static Status getStatusFromIntent(Intent intent) {
        Status status = intent.getParcelableExtra(EXTRA_STATUS);
        return status != null ? status : new Status(CommonStatusCodes.ERROR, "Places is not available");
    }

    public static class IntentBuilder {
        /**
         * Mode and fields are ignored here, unlike the Places SDK, whose intent carries both to
         * its own search screen; the intent built below opens this stub's AutocompleteActivity,
         * which answers RESULT_ERROR.
         */
        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {}

        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class);
        }
    }
}
