/*
 * Holds ad state for a list: the two callbacks supplied at construction, the current ad items, a
 * visible index window, and lists of ad ids and ad views. The window fields start at -1, and the
 * item list starts as an empty immutable list. removeAdsInRange takes entries out of adIds by
 * looking up each ad item's adId in a half-open index range.
 */
package peltedor.data;

import com.appsamurai.peltedor.ad.PeltedorAdView;
import com.appsamurai.peltedor.ad.PeltedorAdViewListener;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class AdViewManager {
    public PeltedorTracker state;
    public final Function1<PeltedorAdViewListener, Unit> onAdRequest;
    public final Function2<PeltedorGroupItem, PeltedorGroupItem, Unit> onAdLoad;
    public List<PeltedorGroupItem> adItems = CollectionsKt.emptyList();
    public int firstVisible = -1;
    public int lastVisible = -1;
    public List<String> adIds = new ArrayList<>();
    public List<PeltedorAdView> adViews = new ArrayList<>();

    /**
     * The wildcard-typed callbacks are cast to exact types so they can be stored in the final
     * fields; the null checks throw before anything is assigned.
     */
    public AdViewManager(Function1<? super PeltedorAdViewListener, Unit> onAdRequest,
            Function2<? super PeltedorGroupItem, ? super PeltedorGroupItem, Unit> onAdLoad) {
        Intrinsics.checkNotNullParameter(onAdRequest, "onAdRequest");
        Intrinsics.checkNotNullParameter(onAdLoad, "onAdLoad");
        this.onAdRequest = (Function1<PeltedorAdViewListener, Unit>) onAdRequest;
        this.onAdLoad = (Function2<PeltedorGroupItem, PeltedorGroupItem, Unit>) onAdLoad;
    }

    /**
     * Walks indexes start to end-1 of adItems, so start >= end removes nothing. An index outside
     * adItems throws, and that includes any index while adItems is still the initial empty list.
     */
    public final void removeAdsInRange(int start, int end) {
        for (int index = start; index < end; index++) {
            this.adIds.remove(this.adItems.get(index).adId);
        }
    }
}
