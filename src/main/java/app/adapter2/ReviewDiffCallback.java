/*
 * Supplies the single shared DiffUtil callback used by ReviewAdapter. Rows count as the same item
 * when their review ids are equal, and as unchanged when the rows are equal.
 */
package app.adapter2;

import androidx.recyclerview.widget.DiffUtil;

import com.app.sugarcosmetics.entity.review.Rows;

import java.util.Objects;

public abstract class ReviewDiffCallback {

    public static final DiffUtil.ItemCallback<Rows> diffCallback = new DiffUtil.ItemCallback<Rows>() {
        @Override
        public boolean areContentsTheSame(Rows oldItem, Rows newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(Rows oldItem, Rows newItem) {
            // Two null review ids count as the same item.
            return Objects.equals(oldItem.getReview_id(), newItem.getReview_id());
        }
    };

    public static final DiffUtil.ItemCallback<Rows> getDiffCallback() {
        return diffCallback;
    }

}
