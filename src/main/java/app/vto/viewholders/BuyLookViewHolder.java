/*
 * Looks up the picture and label views once when the holder is built; the public final fields and
 * their getters hand back the same two references.
 */
package app.vto.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

/**
 * One look of the try-on screen: its picture and label.
 */
public final class BuyLookViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView labelText;

    public BuyLookViewHolder(View itemView) {
        super(itemView);
        // Either lookup yields null if the row lacks that id.
        this.imageView = itemView.findViewById(R.id.image_view_buy_look);
        this.labelText = itemView.findViewById(R.id.textview_buy_look_label);
    }

    public final ImageView getImageView() {
        return imageView;
    }

    public final TextView getLabelText() {
        return labelText;
    }
}
