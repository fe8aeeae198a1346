/*
 * Provides one shared DiffUtil item callback for Result lists. Two items are the same item when
 * their ids match, and their contents are unchanged when the whole objects are equal.
 */
package app.collection.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.app.sugarcosmetics.entity.collection.Result;
import kotlin.jvm.internal.Intrinsics;

public abstract class ResultDiffCallback {
  public static final DiffUtil.ItemCallback getItemCallback() {
    return ITEM_CALLBACK;
  }

  public static final DiffUtil.ItemCallback<Result> ITEM_CALLBACK = new DiffUtil.ItemCallback<Result>() {
    @Override
    public boolean areItemsTheSame(Result oldItem, Result newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      // Intrinsics.areEqual is null-safe, so two results with null ids count as the same item.
      return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(Result oldItem,
        Result newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return Intrinsics.areEqual(oldItem, newItem);
    }
  };
}
