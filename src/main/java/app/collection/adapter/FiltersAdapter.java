/*
 * Shows each filter string as a clickable row and highlights those contained in the selected
 * filter. The activity serves as inflater context, color source and shared click listener, and
 * reads a tapped row's filter back from its view tag.
 */
package app.collection.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.collections.FiltersActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

import kotlin.text.StringsKt;
import org.jetbrains.anko.Sdk27PropertiesKt;

public final class FiltersAdapter extends RecyclerView.Adapter<FilterViewHolder2> {

    @NotNull
    public final FiltersActivity activity;

    @Nullable
    public final ArrayList<String> filters;
    public String selectedFilter;

    public FiltersAdapter(@NotNull FiltersActivity filtersActivity, @Nullable ArrayList<String> mFilters) {
        this.activity = filtersActivity;
        this.filters = mFilters;
    }

    /**
     * Rows pick up the new highlight only when they are next bound.
     */
    public final void setSelectedFilter(String filter) {
        selectedFilter = filter;
    }

    @Override
    public void onBindViewHolder(@NotNull FilterViewHolder2 holderMain, int position) {
        String filter;
        if (filters != null) {
            filter = filters.get(position);
        } else {
            filter = null;
        }
        final TextView textView = holderMain.itemView.findViewById(R.id.textview_filter);
        textView.setText(filter);
        // Lets the activity's single click handler know which filter the tapped row holds.
        holderMain.itemView.setTag(R.string.tag_filters_key, filter);
        holderMain.itemView.setOnClickListener(activity);
        // Case-sensitive substring test: with selection "Red,Blue", rows "Red" and "Blue" turn
        // white and "red" keeps the app background. Each bind sets one color or the other, which
        // clears any color left on a recycled row.
        if (selectedFilter != null && StringsKt.contains(selectedFilter, filter, false)) {
            Sdk27PropertiesKt.setBackgroundColor(holderMain.itemView, activity.getResources().getColor(R.color.colorWhite));
        } else {
            Sdk27PropertiesKt.setBackgroundColor(holderMain.itemView, activity.getResources().getColor(R.color.colorAppBackGround));
        }
    }

    @NotNull
    @Override
    public FilterViewHolder2 onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.adapter_filters_main, parent, false);
        return new FilterViewHolder2(view);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so binding never runs without a list.
        if (filters != null)
            return filters.size();
        else
            return 0;
    }
}
