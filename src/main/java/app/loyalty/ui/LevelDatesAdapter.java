/*
 * Lays out a list of Level_dates as a zig-zag timeline: the first entry, then entries alternating
 * right and left, with the last entry drawn by an end layout. getItemViewType returns the
 * position, so onCreateViewHolder chooses the layout from the position alone, and RecyclerView
 * reuses a holder only for that same position. onBindViewHolder picks its text views by the
 * holder's class, writes the level name and a reformatted date, and blanks the date when it cannot
 * be parsed. A null list gives zero rows.
 */
package app.loyalty.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.viewholder.LeftLevelViewHolder;
import app.viewholder.RightLevelViewHolder;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.loyality.Level_dates;

import app.viewholder2.FirstLevelEndViewHolder;
import app.viewholder2.FirstLevelViewHolder;
import app.viewholder2.LeftLevelEndViewHolder;
import app.viewholder2.RightLevelEndViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class LevelDatesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<Level_dates> levels;
    public final int typeFirst;
    public final int typeFirstEnd;
    public final int typeLeft;
    public final int typeLeftEnd;
    public final int typeRight;
    public final int typeRightEnd;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        ArrayList<Level_dates> list;
        // the last item of the list uses the "end" variant of each layout
        boolean isLast;
        // viewType is the position here. With four levels, 0 gets the first layout, 1 right, 2
        // left, and 3, the last, right_end. With a single level, 0 gets first_end.
        if (viewType == 0) {
            list = levels;
            // isLast is true only when this position is the list's final index, size - 1.
            if (list == null || levels.size() - 1 != viewType) {
                isLast = false;
            } else {
                isLast = true;
            }

            if (!isLast) {
                View view =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout_first, parent,
                                false);
                viewHolder = new FirstLevelViewHolder(view);
            } else {
                View view =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout_first_end, parent,
                                false);
                viewHolder = new FirstLevelEndViewHolder(view);
            }
        } else if (viewType % 2 == 0 && viewType != 0) {
            list = levels;
            if (list == null || levels.size() - 1 != viewType) {
                isLast = false;
            } else {
                isLast = true;
            }

            if (!isLast) {
                View view =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout_left, parent,
                                false);
                viewHolder = new LeftLevelViewHolder(view);
            } else {
                View view =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout_left_end, parent,
                                false);
                viewHolder = new LeftLevelEndViewHolder(view);
            }
        } else {
            // Odd positions take the right layouts, with right_end for the final index.
            list = levels;
            if (list == null || levels.size() - 1 != viewType) {
                isLast = false;
            } else {
                isLast = true;
            }

            if (!isLast) {
                View view =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout_right, parent,
                                false);
                viewHolder = new RightLevelViewHolder(view);
            } else {
                View view =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout_right_end, parent,
                                false);
                viewHolder = new RightLevelEndViewHolder(view);
            }
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, which is what lets onCreateViewHolder read the
        // position from viewType. The cost is that holders are never shared between rows.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so neither create nor bind runs for it.
        ArrayList<Level_dates> list = levels;
        Integer size;
        if (list != null) {
            size = levels.size();
        } else {
            size = null;
        }

        return size != null ? size.intValue() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A date that is missing or not yyyy-MM-dd raises a ParseException, which leaves the date
        // blank instead of failing the bind.
        try {
            ArrayList<Level_dates> list = levels;
            Level_dates levelDates;
            if (list != null) {
                // The adapter holds the caller's list itself, so position must stay within that
                // list's current size.
                levelDates = levels.get(position);
            } else {
                levelDates = null;
            }

            // The holder's class, fixed in onCreateViewHolder, picks which pair of ids to fill.
            // First and first_end share textview_level and textview_level_date, the left pair uses
            // the _left ids and the right pair the _right ids.
            if (holder instanceof FirstLevelViewHolder) {
                View view = holder.itemView.findViewById(R.id.textview_level);
                String level = levelDates != null ? levelDates.getLevel() : null;
                ((TextView) view).setText(level);
                // The level text is written before the parse, so a bad date still leaves the level
                // shown. The parse uses the default locale and is lenient, so out-of-range fields
                // roll over and text after the date is ignored. A null date becomes an empty
                // string, which fails to parse.
                Date date = (new SimpleDateFormat("yyyy-MM-dd")).parse(levelDates != null && levelDates.getLevel_date() != null ? levelDates.getLevel_date() : "");
                // The output is the abbreviated weekday, two-digit day, abbreviated month and
                // four-digit year, with names in the device's default locale.
                String formattedDate = (new SimpleDateFormat("E dd MMM yyyy")).format(date);
                view = holder.itemView.findViewById(R.id.textview_level_date);
                ((TextView) view).setText(formattedDate);
            } else if (holder instanceof FirstLevelEndViewHolder) {
                View view = holder.itemView.findViewById(R.id.textview_level);
                String level = levelDates != null ? levelDates.getLevel() : null;
                ((TextView) view).setText(level);
                Date date = (new SimpleDateFormat("yyyy-MM-dd")).parse(levelDates != null && levelDates.getLevel_date() != null ? levelDates.getLevel_date() : "");
                String formattedDate = (new SimpleDateFormat("E dd MMM yyyy")).format(date);
                view = holder.itemView.findViewById(R.id.textview_level_date);
                ((TextView) view).setText(formattedDate);
            } else if (holder instanceof LeftLevelViewHolder) {
                View view = holder.itemView.findViewById(R.id.textview_level_left);
                String level = levelDates != null ? levelDates.getLevel() : null;
                ((TextView) view).setText(level);
                Date date = (new SimpleDateFormat("yyyy-MM-dd")).parse(levelDates != null && levelDates.getLevel_date() != null ? levelDates.getLevel_date() : "");
                String formattedDate = (new SimpleDateFormat("E dd MMM yyyy")).format(date);
                view = holder.itemView.findViewById(R.id.textview_level_date_left);
                ((TextView) view).setText(formattedDate);
            } else if (holder instanceof LeftLevelEndViewHolder) {
                View view = holder.itemView.findViewById(R.id.textview_level_left);
                String level = levelDates != null ? levelDates.getLevel() : null;
                ((TextView) view).setText(level);
                Date date = (new SimpleDateFormat("yyyy-MM-dd")).parse(levelDates != null && levelDates.getLevel_date() != null ? levelDates.getLevel_date() : "");
                String formattedDate = (new SimpleDateFormat("E dd MMM yyyy")).format(date);
                view = holder.itemView.findViewById(R.id.textview_level_date_left);
                ((TextView) view).setText(formattedDate);
            } else if (holder instanceof RightLevelViewHolder) {
                View view = holder.itemView.findViewById(R.id.textview_level_right);
                String level = levelDates != null ? levelDates.getLevel() : null;
                ((TextView) view).setText(level);
                Date date = (new SimpleDateFormat("yyyy-MM-dd")).parse(levelDates != null && levelDates.getLevel_date() != null ? levelDates.getLevel_date() : "");
                String formattedDate = (new SimpleDateFormat("E dd MMM yyyy")).format(date);
                view = holder.itemView.findViewById(R.id.textview_level_date_right);
                ((TextView) view).setText(formattedDate);
            } else if (holder instanceof RightLevelEndViewHolder) {
                View view = holder.itemView.findViewById(R.id.textview_level_right);
                String level = levelDates != null ? levelDates.getLevel() : null;
                ((TextView) view).setText(level);
                Date date = (new SimpleDateFormat("yyyy-MM-dd")).parse(levelDates != null && levelDates.getLevel_date() != null ? levelDates.getLevel_date() : "");
                String formattedDate = (new SimpleDateFormat("E dd MMM yyyy")).format(date);
                view = holder.itemView.findViewById(R.id.textview_level_date_right);
                ((TextView) view).setText(formattedDate);
            }
        } catch (ParseException e) {
            // The catch does not know which layout failed, so it tries all three date ids. Ids
            // absent from this layout give null from findViewById and fail the instanceof test.
            for (int id : new int[] {R.id.textview_level_date, R.id.textview_level_date_left,
                    R.id.textview_level_date_right}) {
                View dateView = holder.itemView.findViewById(id);
                // Only real TextViews are cleared; the level text set before the failure stays as
                // it is.
                if (dateView instanceof TextView) {
                    ((TextView) dateView).setText("");
                }
            }
        }

    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Keeps a reference to the caller's list, not a copy, so changes to it appear at the next
     * bind. A null list is accepted and means no rows.
     */
    public LevelDatesAdapter(ArrayList<Level_dates> levels) {
        this.levels = levels;
        this.typeFirst = 1;
        this.typeFirstEnd = 2;
        this.typeLeft = 3;
        this.typeLeftEnd = 4;
        this.typeRight = 5;
        this.typeRightEnd = 6;
    }
}
