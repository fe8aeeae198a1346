/*
 * Two-argument callback that turns a gesture on a story layer into a presenter call. It takes the
 * layer item and a gesture-type string, picks the one string that matters for that layer kind, and
 * passes it to onLayerGesture with the item and gesture.
 */
package peltedor.presenter;

import peltedor.data.AdLayer;
import peltedor.data.ButtonLayer;
import peltedor.data.ImageLayer;
import peltedor.data.ProductTagLayer;
import peltedor.data.PeltedorLayer;
import peltedor.data.PeltedorLayerItem;
import peltedor.data.SwipeActionLayer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LayerGestureAction extends Lambda implements Function2 {
    public final GroupIdsResponse presenter;

    @Override
    public Object invoke(Object p1, Object p2) {
        // The arguments must be a PeltedorLayerItem and a String; anything else fails with
        // ClassCastException.
        PeltedorLayerItem peltedorLayerItem = (PeltedorLayerItem) p1;
        String gestureType = (String) p2;

        PeltedorLayer layer = peltedorLayerItem.layer;
        if (layer instanceof ButtonLayer) {
            String actionUrl = ((ButtonLayer) layer).actionUrl;
            this.presenter.onLayerGesture(actionUrl, peltedorLayerItem, gestureType);
        } else if (layer instanceof ProductTagLayer) {
            String productId = ((ProductTagLayer) layer).productId;
            this.presenter.onLayerGesture(productId, peltedorLayerItem, gestureType);
        } else if (layer instanceof AdLayer) {
            // Ad layers supply no string here, so null is passed.
            this.presenter.onLayerGesture(null, peltedorLayerItem, gestureType);
        } else if (layer instanceof SwipeActionLayer) {
            String url = ((SwipeActionLayer) layer).actionUrl;
            this.presenter.onLayerGesture(url, peltedorLayerItem, gestureType);
        } else if (layer instanceof ImageLayer) {
            String imageUrl = ((ImageLayer) layer).imageUrl;
            this.presenter.onLayerGesture(imageUrl, peltedorLayerItem, gestureType);
        }

        // A layer of any other kind matches no branch, and no presenter call is made.
        return Unit.INSTANCE;
    }

    public LayerGestureAction(GroupIdsResponse presenter) {
        super(2);
        this.presenter = presenter;
    }
}
