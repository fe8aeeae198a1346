/*
 * Shows filter values as RecyclerView rows, each with a label and a checkbox, from a replaceable
 * list of FilterConvertedObject. The checkbox and the row both carry the bound object as a tag.
 * Both report changes and clicks to the owning FiltersActivity, which acts on the tagged object.
 */
package app.collection.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.collections.FiltersActivity;
import com.app.sugarcosmetics.entity.FilterConvertedObject;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class FilterAdapter extends RecyclerView.Adapter<FilterViewHolder> {
  
  public final FiltersActivity filtersActivity;

  public boolean checked;

  public final boolean isChecked() {
    return this.checked;
  }

  public final void setChecked(boolean checked) {
    this.checked = checked;
  }

  public FilterAdapter(FiltersActivity filtersActivity, ArrayList<FilterConvertedObject> filters) {
    super();
    Intrinsics.checkNotNullParameter(filtersActivity, "filtersActivity");
    this.filtersActivity = filtersActivity;
    this.filters = filters;
  }
  
  @Override
  public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    View view = LayoutInflater.from(this.filtersActivity).inflate(R.layout.adapter_filters_child, parent, false);
    Intrinsics.checkNotNullExpressionValue(view, "view");
    return new FilterViewHolder(view);
  }

  @Override
  public void onBindViewHolder(FilterViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
      FilterConvertedObject filterConvertedObject = null;
    // With a null list, every row binds with no object, so it gets a null label and null tags.
    if (filters!= null){
      filterConvertedObject = filters.get(position);
    }

    ((TextView)holder.itemView.findViewById(R.id.textview_filter)).setText(
        filterConvertedObject != null ? filterConvertedObject.getValue() : null);
    Boolean valueSelected = null;
    if (filterConvertedObject != null) {
        valueSelected = filterConvertedObject.isValueSelected();
    }
        // When isValueSelected is null, the checkbox state and the row's clickability stay as the
        // recycled holder last had them.
        if (valueSelected != null) {
            boolean selected = valueSelected;
            ((CheckBox)holder.itemView.findViewById(R.id.checkbox_filter)).setChecked(selected);
            // The row is clickable only while its value is selected.
            holder.itemView.findViewById(R.id.row_filter_value).setClickable(selected);
        }


    holder.itemView.findViewById(R.id.checkbox_filter).setTag(R.string.tag_filter_converted_object,
        filterConvertedObject);
    holder.itemView.findViewById(R.id.row_filter_value).setTag(R.string.tag_filter_converted_object,
        filterConvertedObject);
    ((CheckBox)holder.itemView.findViewById(R.id.checkbox_filter)).setOnCheckedChangeListener(this.filtersActivity);
    holder.itemView.findViewById(R.id.row_filter_value).setOnClickListener(this.filtersActivity);
  }

  @Override
  public int getItemCount() {
        // Reports zero rows while the list is null.
        ArrayList<FilterConvertedObject> filterConvertedObjects = filters;
      int size = 0;
      if (filterConvertedObjects!=null ){
          filterConvertedObjects = filters;
          if (filterConvertedObjects != null) {
              size = filterConvertedObjects.size();
          }
      }
      return size;
  }

  public final ArrayList<FilterConvertedObject> getFilters() {
    return this.filters;
  }

  /**
   * Replacing the list does not refresh the view by itself; rows change only when they are bound
   * again.
   */
  public final void setFilters(ArrayList<FilterConvertedObject> filters) {
    this.filters = filters;
  }

  /**
   * Current rows; this may be null, and every method here treats null as an empty list.
   */
  public ArrayList<FilterConvertedObject> filters;
}
