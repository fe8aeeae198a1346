/*
 * Supplies one shared item callback that lets the list adapter diff search results: items match by
 * id and their contents by equals.
 */
package app.search;

import com.app.sugarcosmetics.entity.search.Results;

import java.util.Objects;

public abstract class SearchResultDiff {

    public static final androidx.recyclerview.widget.DiffUtil.ItemCallback<Results> resultDiffCallback = new androidx.recyclerview.widget.DiffUtil.ItemCallback<Results>() {
        @Override
        public boolean areContentsTheSame(Results old, Results new1) {
            return Objects.equals(old, new1);
        }

        @Override
        public boolean areItemsTheSame(Results old, Results new1) {
            // Two results whose ids are both null count as the same item.
            return Objects.equals(old.getId(), new1.getId());
        }
    };

    public static final androidx.recyclerview.widget.DiffUtil.ItemCallback<Results> getResultDiffCallback() {
        return resultDiffCallback;
    }
}
