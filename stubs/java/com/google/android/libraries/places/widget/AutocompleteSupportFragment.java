// Stand-in for the Google Places SDK (com.google.android.libraries.places), which is not usable here: no places service answers, so autocomplete ends in RESULT_ERROR.
package com.google.android.libraries.places.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.List;

/** A search box that never offers a place: no places service answers here. */
public class AutocompleteSupportFragment extends Fragment {
    private PlaceSelectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new EditText(inflater.getContext());
    }

    public AutocompleteSupportFragment setPlaceFields(List<Place.Field> fields) {
        return this;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }
}
