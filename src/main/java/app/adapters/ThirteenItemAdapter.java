/*
 * Binds a list of ContentData items to RecyclerView rows. Each row is inflated from
 * adapter_layout_thirteen and shows a circular image loaded by Glide and a title. One click
 * listener serves every row, and it tells rows apart through the position and item stored as view
 * tags. A null list shows no rows.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.homeV2.ContentData;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ThirteenItemAdapter extends RecyclerView.Adapter<ViewHolderFour> {
    /**
     * getItemCount and onBindViewHolder read this list on every call, so swapping it needs a
     * RecyclerView notify call for the rows to match.
     */
    public ArrayList<ContentData> contentList;
    public final AppCompatActivity activity;
    public View.OnClickListener clickListener;
    public final Integer layoutType;
    public final Integer mainItemViewIndex;
    public final String sectionTitle;

    public ThirteenItemAdapter(ArrayList<ContentData> contentList, AppCompatActivity activity, View.OnClickListener clickListener, Integer mainItemViewIndex, String sectionTitle, Integer layoutType) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.contentList = contentList;
        this.activity = activity;
        this.clickListener = clickListener;
        this.mainItemViewIndex = mainItemViewIndex;
        this.sectionTitle = sectionTitle;
        this.layoutType = layoutType;
    }

    /**
     * Returns the list size, or 0 when contentList is null.
     */
    public int getItemCount() {
        ArrayList<ContentData> arrayList = this.contentList;
        Integer count = arrayList != null ? Integer.valueOf(arrayList.size()) : null;
        if (count != null) {
            return count.intValue();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(ViewHolderFour holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ArrayList<ContentData> arrayList = this.contentList;
        // RecyclerView passes a position below getItemCount(), so get() stays in range as long as
        // the list is not shrunk without notifying.
        ContentData contentData = arrayList != null ? arrayList.get(position) : null;
        // skipMemoryCache(true) makes Glide bypass its in-memory cache for this image. The
        // placeholder shows until the load completes.
        Glide.with(holder.itemView.getContext()).load(contentData != null ? contentData.getMediaUrl() : null).skipMemoryCache(true).placeholder(R.drawable.ic_placeholder)
                .into((CircleImageView) holder.itemView.findViewById(R.id.imageViewCategory));
        TextView textView = (TextView) holder.itemView.findViewById(R.id.textview_title);
        ArrayList<ContentData> arrayList2 = this.contentList;
        ContentData contentData2 = arrayList2 != null ? arrayList2.get(position) : null;
        textView.setText(contentData2 != null ? contentData2.getMediaText() : null);
        // The same listener goes on every row, and the tags set next identify which row was
        // tapped.
        holder.itemView.setOnClickListener(this.clickListener);
        // tag_index holds the position at bind time, and tag_adapter_layout_thirteen holds the
        // bound item, which may be null.
        holder.itemView.setTag(R.string.tag_index, Integer.valueOf(position));
        holder.itemView.setTag(R.string.tag_adapter_layout_thirteen, contentData);
    }

    @Override
    public ViewHolderFour onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout_thirteen, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026_thirteen, parent, false)");
        return new ViewHolderFour(view);
    }

}
