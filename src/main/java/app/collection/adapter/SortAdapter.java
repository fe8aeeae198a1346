/*
 * Lists sort options as text rows in the SortDialog and highlights the option whose label matches
 * the current query. The text view's original background and text colors are captured from the
 * first inflated row. Every bind restores them before it may apply a highlight, so recycled rows
 * keep no old highlight. Each row and its text view carry the bound SortType as a tag and send
 * clicks to the dialog.
 */
package app.collection.adapter;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.sort.SortType;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SortAdapter
    extends RecyclerView.Adapter<SortViewHolder> {
  public final SortDialog fragment;

  public final ArrayList<SortType> sortTypes;

  /**
   * Only stores the query; rows show the new highlight once they are bound again.
   */
  public final void setQuery(String data) {
    query = data;
  }

  /**
   * Label of the selected sort option. It starts empty, so no row is highlighted until a query is
   * set.
   */
  public String query;

  /**
   * Set after the first view is created, so the defaults are read only once, from a row with no
   * highlight.
   */
  private boolean defaultsCaptured;

  /**
   * Kept as constant state, so each bind can build its own drawable instead of sharing one
   * instance across views.
   */
  private Drawable.ConstantState defaultBackground;

  private ColorStateList defaultTextColors;

  public SortAdapter(SortDialog fragment, ArrayList<SortType> sortTypes) {
    super();
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    this.fragment = fragment;
    this.sortTypes = sortTypes;
    query = "";
  }

  @Override
  public SortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_collection_bottom_sheet, parent, false);
    Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf…ottom_sheet,parent,false)");
    if (!defaultsCaptured) {
      TextView defaultText = (TextView) view.findViewById(R.id.textview_filter);
      Drawable background = defaultText.getBackground();
      // If the row has no background this stays null, and binds then clear any background.
      defaultBackground = background != null ? background.getConstantState() : null;
      defaultTextColors = defaultText.getTextColors();
      defaultsCaptured = true;
    }
    return new SortViewHolder(view);
  }

  @Override
  public void onBindViewHolder(SortViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
      SortType sortType= null;
    if (sortTypes != null){
      sortType = sortTypes.get(position);
    }

    String label=null;
    View itemView = holder.itemView;
    int textview_filter = R.id.textview_filter;
    TextView text = (TextView)itemView.findViewById(textview_filter);
      if (sortType != null) {
          label = sortType.getLabel();
      }
    text.setText(label);
    // Restoring the defaults first undoes any highlight left from the item this holder showed
    // before.
    text.setBackground(defaultBackground != null ? defaultBackground.newDrawable(text.getResources()) : null);
    if (defaultTextColors != null) {
      text.setTextColor(defaultTextColors);
    }
    // Matching is case-sensitive. A null query and a null label count as equal, but no highlight
    // follows, because the label must also be one of the four names below.
    if (StringsKt.equals(query, sortType != null ? sortType.getLabel() : null, false)) {
        Resources resources = holder.itemView.getResources();

        Integer colorRes = null;
        if (resources != null) {
            // The highlight text color is the white color resource; colorRes is null only when the
            // view has no resources.
            colorRes = resources.getColor(com.paytm.pgsdk.R.color.white);
        }
        if (colorRes != null) {
            int color = colorRes;
            // All four names get the same look: the sort background drawable and white text. A
            // matching label outside these four keeps the default look. For example, the query
            // "Price: High to Low" highlights only that row.
            if (StringsKt.equals(sortType != null ? sortType.getLabel() : null, "Relevance", false)) {

                TextView backgroundView = (TextView) holder.itemView.findViewById(textview_filter);
                backgroundView.setBackgroundResource(R.drawable.ic_sort_background);

                itemView = holder.itemView;
                TextView colorView = (TextView) itemView.findViewById(textview_filter);
                Intrinsics.checkNotNullExpressionValue(colorView, "holder.itemView.textview_filter");
                org.jetbrains.anko.Sdk27PropertiesKt.setTextColor(colorView, color);
            } else if (StringsKt.equals(sortType != null ? sortType.getLabel() : null, "Price: Low to High",
                    false)) {
                TextView backgroundView = (TextView) holder.itemView.findViewById(textview_filter);
                backgroundView.setBackgroundResource(R.drawable.ic_sort_background);

                itemView = holder.itemView;
                TextView colorView = (TextView) itemView.findViewById(textview_filter);
                Intrinsics.checkNotNullExpressionValue(colorView, "holder.itemView.textview_filter");
                org.jetbrains.anko.Sdk27PropertiesKt.setTextColor(colorView, color);
            } else {
                if (StringsKt.equals(sortType != null ? sortType.getLabel() : null, "Price: High to Low",
                        false)) {
                    TextView backgroundView = (TextView) holder.itemView.findViewById(textview_filter);
                    backgroundView.setBackgroundResource(R.drawable.ic_sort_background);

                    itemView = holder.itemView;
                    TextView colorView = (TextView) itemView.findViewById(textview_filter);
                    Intrinsics.checkNotNullExpressionValue(colorView, "holder.itemView.textview_filter");
                    org.jetbrains.anko.Sdk27PropertiesKt.setTextColor(colorView, color);
                } else {
                    if (StringsKt.equals(sortType != null ? sortType.getLabel() : null, "Highest Rated", false)) {
                        TextView backgroundView = (TextView) holder.itemView.findViewById(textview_filter);
                        backgroundView.setBackgroundResource(R.drawable.ic_sort_background);

                        itemView = holder.itemView;
                        TextView colorView = (TextView) itemView.findViewById(textview_filter);
                        Intrinsics.checkNotNullExpressionValue(colorView, "holder.itemView.textview_filter");
                        org.jetbrains.anko.Sdk27PropertiesKt.setTextColor(colorView, color);
                    }
                }
            }
        }
    }
    // Tagging both the row and its text view means a tap on either reaches the dialog with the
    // same SortType.
    holder.itemView.setTag(R.string.tag_clicked_filter, sortType);
    holder.itemView.setOnClickListener(fragment);
    holder.itemView.findViewById(textview_filter).setTag(R.string.tag_clicked_filter, sortType);
    holder.itemView.findViewById(textview_filter).setOnClickListener(fragment);

  }

  @Override
  public int getItemCount() {
      // Zero rows while the list is null.
      Integer size = null;
      if (sortTypes != null){
           size  = sortTypes.size();
      }
    return size != null ? size : 0;
  }
}
