package wishlist;

import androidx.recyclerview.widget.DiffUtil;

import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody;
import com.app.sugarcosmetics.entity.wishlist_v2.Variants;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public abstract class WishListDiff {
    public static final DiffUtil.ItemCallback<GetWishListResponseBody> getItemCallback() {
        return ITEM_CALLBACK;
    }

    public static final DiffUtil.ItemCallback<GetWishListResponseBody> ITEM_CALLBACK = new DiffUtil.ItemCallback<GetWishListResponseBody>() {
        // Same contents when both items are equal
        @Override
        public boolean areContentsTheSame(GetWishListResponseBody oldItem, GetWishListResponseBody newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        // Same item when the first variants share an id
        @Override
        public boolean areItemsTheSame(GetWishListResponseBody oldItem, GetWishListResponseBody newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // A null or empty list, or a null first variant, gives a null id, so two such items
            // count as the same item.
            ArrayList<Variants> oldVariants = oldItem.getVariants();
            Long oldId = null;
            Long newId = null;
            Variants oldFirstVariant = oldVariants != null && !oldVariants.isEmpty() ? oldVariants.get(0) : null;
            if (oldFirstVariant != null) {
                oldId = oldFirstVariant.getId();
            }
            ArrayList<Variants> newVariants = newItem.getVariants();
            Variants newFirstVariant = newVariants != null && !newVariants.isEmpty() ? newVariants.get(0) : null;
            if (newFirstVariant != null) {
                newId = newFirstVariant.getId();
            }
            return Intrinsics.areEqual(oldId, newId);
        }
    };
}
