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
import kotlin.reflect.KProperty;

/**
 * Passes a layer gesture to onLayerGesture with the layer's own target. Button and swipe-action
 * layers pass actionUrl, product tags pass productId, image layers pass imageUrl, and ad layers
 * pass null. Any other layer type makes no call at all.
 */
public final class LayerGestureAction extends Lambda implements Function2 {
    public final GroupIdsResponse presenter;

    @Override
    public Object invoke(Object p1, Object p2) {
        PeltedorLayerItem peltedorLayerItem = (PeltedorLayerItem) p1;
        // The gesture type is passed through unchanged. A non-String second argument throws a
        // ClassCastException.
        String gestureType = (String) p2;

        PeltedorLayer layer = peltedorLayerItem.layer;
        // Branches are tested in this order, so the first matching type decides which field
        // becomes the target.
        if (layer instanceof ButtonLayer) {
            GroupIdsResponse presenter = this.presenter;
            String actionUrl = ((ButtonLayer) layer).actionUrl;
            KProperty<Object>[] properties = GroupIdsResponse.properties;
            presenter.onLayerGesture(actionUrl, peltedorLayerItem, gestureType);
        } else if (layer instanceof ProductTagLayer) {
            GroupIdsResponse presenter = this.presenter;
            String productId = ((ProductTagLayer) layer).productId;
            KProperty<Object>[] properties = GroupIdsResponse.properties;
            presenter.onLayerGesture(productId, peltedorLayerItem, gestureType);
        } else if (layer instanceof AdLayer) {
            GroupIdsResponse presenter = this.presenter;
            KProperty<Object>[] properties = GroupIdsResponse.properties;
            // Ad layers carry no target string here, so only the layer item and gesture type
            // describe the action.
            presenter.onLayerGesture(null, peltedorLayerItem, gestureType);
        } else if (layer instanceof SwipeActionLayer) {
            GroupIdsResponse presenter = this.presenter;
            String url = ((SwipeActionLayer) layer).actionUrl;
            KProperty<Object>[] properties = GroupIdsResponse.properties;
            presenter.onLayerGesture(url, peltedorLayerItem, gestureType);
        } else if (layer instanceof ImageLayer) {
            GroupIdsResponse presenter = this.presenter;
            String imageUrl = ((ImageLayer) layer).imageUrl;
            KProperty<Object>[] properties = GroupIdsResponse.properties;
            presenter.onLayerGesture(imageUrl, peltedorLayerItem, gestureType);
        }

        return Unit.INSTANCE;
    }

    public LayerGestureAction(GroupIdsResponse presenter) {
        super(2);
        this.presenter = presenter;
    }
}
