/*
 * Shows a fixed two-row chooser, "Gallery" then "Camera". Each row's text view holds its label
 * both as visible text and as a tag, and carries the caller's click listener. Rows come from items
 * in order, so the count follows items.size().
 */
package app.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

import java.util.ArrayList;

import holder.OpenWithViewHolder;

public final class OpenWithAdapter extends RecyclerView.Adapter<OpenWithViewHolder> {
    public ArrayList<String> items;
    public final View.OnClickListener clickListener;

    public OpenWithAdapter(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        // Items is public and not final, so changing it or replacing it changes the rows shown.
        items = new ArrayList<>();
        items.add("Gallery");
        items.add("Camera");
    }

    @Override
    public void onBindViewHolder(OpenWithViewHolder holder, int position) {
        String data = items.get(position);
        // The tag and the listener sit on the text view, not on the row. The clicked view is
        // therefore the text view, and getTag with this key gives "Gallery" or "Camera".
        holder.itemView.findViewById(R.id.textview_open_with).setTag(R.string.tag_open_with, data);
        holder.itemView.findViewById(R.id.textview_open_with).setOnClickListener(clickListener);
        ((TextView) holder.itemView.findViewById(R.id.textview_open_with)).setText(data);
    }

    @Override
    public OpenWithViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_open_with, parent, false);
        return new OpenWithViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
