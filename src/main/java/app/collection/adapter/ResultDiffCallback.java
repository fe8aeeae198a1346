package app.collection.adapter;

import androidx.recyclerview.widget.j_2;

import com.app.sugarcosmetics.entity.collection.Result;
import kotlin.jvm.internal.Intrinsics;

public abstract class ResultDiffCallback {
  public static final j_2.f_2 getItemCallback() {
    return ITEM_CALLBACK;
  }

  /**
   * One check compares only IDs, the other whole results by equality, so Result's equality decides
   * when a row counts as changed.
   */
  public static final j_2.f_2<Result> ITEM_CALLBACK = new j_2.f_2<Result>() {
    @Override
    public boolean b(Result oldItem, Result newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean a(Result oldItem,
        Result newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return Intrinsics.areEqual(oldItem, newItem);
    }
  };
}
