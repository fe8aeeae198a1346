// Stand-in for br.com.ilhasoft.support.validation.util.ViewTagHelper (ilhasoft data-binding-validator, not served).
package br.com.ilhasoft.support.validation.util;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewTagHelper {

    /** Adds value to the list kept in the view's tag tagId. */
    @SuppressWarnings("unchecked")
    public static <T> void appendValue(int tagId, View view, T value) {
        Object tag = view.getTag(tagId);
        List<T> values = tag instanceof List ? (List<T>) tag : new ArrayList<T>();
        values.add(value);
        view.setTag(tagId, values);
    }

    /** The view and its descendants that carry the tag tagId, in layout order. */
    public static List<View> getViewsWithTag(View view, int tagId) {
        List<View> views = new ArrayList<>();
        if (view.getTag(tagId) != null) views.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) views.addAll(getViewsWithTag(group.getChildAt(i), tagId));
        }
        return views;
    }
}
