/*
 * Binds ContentData items to RecyclerView rows inflated from adapter_layout_twelve, each showing a
 * Glide-loaded image and a title. One click listener serves every row. Each row carries the item,
 * its title, its position, the layout type, the parent section index and the section title as view
 * tags, so the listener knows exactly what was tapped. A null list shows no rows.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.viewholder.ItemViewHolder20;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.homeV2.ContentData;
import com.bumptech.glide.Glide;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TwelveItemAdapter extends RecyclerView.Adapter<ItemViewHolder20> {
    /**
     * getItemCount and onBindViewHolder read this list on each call, so replacing it needs a
     * RecyclerView notify call for the rows to match.
     */
    public ArrayList<ContentData> contentList;
    public final String sectionTitle;
    public View.OnClickListener clickListener;
    public final Integer layoutType;
    public final Integer mainItemViewIndex;

    /**
     * activity is passed to Intrinsics.checkNotNullParameter but not stored. contentList may be null, and then the list shows
     * no rows.
     */
    public TwelveItemAdapter(ArrayList<ContentData> contentList, AppCompatActivity activity, View.OnClickListener clickListener, Integer mainItemViewIndex, String sectionTitle, Integer layoutType) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.contentList = contentList;
        this.clickListener = clickListener;
        this.mainItemViewIndex = mainItemViewIndex;
        this.sectionTitle = sectionTitle;
        this.layoutType = layoutType;
    }

    @Override
    public int getItemCount() {
        // Returns the list size, or 0 when contentList is null.
        ArrayList<ContentData> arrayList = this.contentList;
        Integer count = arrayList != null ? Integer.valueOf(arrayList.size()) : null;
        if (count != null) {
            return count.intValue();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder20 holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ArrayList<ContentData> arrayList = this.contentList;
        // The position comes from RecyclerView and is below getItemCount(), so get() stays in
        // range while the list is unchanged.
        ContentData contentData = arrayList != null ? arrayList.get(position) : null;
        // skipMemoryCache(true) bypasses Glide's in-memory cache, and the placeholder shows until
        // the image loads.
        Glide.with(holder.itemView.getContext()).load(contentData != null ? contentData.getMediaUrl() : null).skipMemoryCache(true).placeholder(R.drawable.ic_placeholder)
                .into((AppCompatImageView) holder.itemView.findViewById(R.id.image_view_header_twelve));
        TextView textView = (TextView) holder.itemView.findViewById(R.id.text_view_title_twelve);
        ArrayList<ContentData> arrayList2 = this.contentList;
        ContentData contentData2 = arrayList2 != null ? arrayList2.get(position) : null;
        textView.setText(contentData2 != null ? contentData2.getMediaText() : null);
        // The same listener is set on every row, and the tags below distinguish rows.
        holder.itemView.setOnClickListener(this.clickListener);
        holder.itemView.setTag(R.string.tag_index, Integer.valueOf(position));
        holder.itemView.setTag(R.string.tag_adapter_layout_twelve, contentData);
        // tag_product_name repeats the title, or null when the item is null, so the listener can
        // read it without unpacking the item.
        holder.itemView.setTag(R.string.tag_product_name, contentData != null ? contentData.getMediaText() : null);
        holder.itemView.setTag(R.string.tag_layout_type, this.layoutType);
        holder.itemView.setTag(R.string.tag_main_item_view_index, this.mainItemViewIndex);
        holder.itemView.setTag(R.string.tag_section_title, this.sectionTitle);
    }

    @Override
    public ItemViewHolder20 onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout_twelve, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026ut_twelve, parent, false)");
        return new ItemViewHolder20(view);
    }
}
