package peltedor.data;

import com.appsamurai.peltedor.ad.PeltedorAdView;
import com.appsamurai.peltedor.ad.PeltedorAdViewListener;

import java.util.ArrayList;
import java.util.List;

public final class AdViewManager {
    public AdTracker state;
    public final qp.l_2<PeltedorAdViewListener, dp.w_2> onAdRequest;
    public final qp.p_2<AdItem, AdItem, dp.w_2> onAdLoad;
    public List<AdItem> adItems = ep.s_2.j();
    /**
     * Both stay -1 until a visible range is set.
     */
    public int firstVisible = -1;
    public int lastVisible = -1;
    public List<String> adIds = new ArrayList<>();
    public List<PeltedorAdView> adViews = new ArrayList<>();

    public AdViewManager(qp.l_2<? super PeltedorAdViewListener, dp.w_2> onAdRequest,
            qp.p_2<? super AdItem, ? super AdItem, dp.w_2> onAdLoad) {
        rp.r_2.g(onAdRequest, "onAdRequest");
        rp.r_2.g(onAdLoad, "onAdLoad");
        this.onAdRequest = (qp.l_2<PeltedorAdViewListener, dp.w_2>) onAdRequest;
        this.onAdLoad = (qp.p_2<AdItem, AdItem, dp.w_2>) onAdLoad;
    }

    /**
     * start is inclusive and end exclusive, so (2, 5) handles adItems 2, 3 and 4. Both bounds must
     * lie within adItems, or get throws.
     */
    public final void removeAdsInRange(int start, int end) {
        for (int index = start; index < end; index++) {
            this.adIds.remove(this.adItems.get(index).adId);
        }
    }
}
