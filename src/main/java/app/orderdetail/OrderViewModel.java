/*
 * Gives order screens three calls: cancel reasons, order status and order cancel. Each call is
 * backed by its own repository, created lazily on first use and kept for the life of the view
 * model. Each call forwards to its repository's request method and returns the LiveData that
 * method creates. Calling again therefore starts a new request and yields a new LiveData rather
 * than refreshing the old one.
 */
package app.orderdetail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.orders.CancelReasonsResponse;
import com.app.sugarcosmetics.entity.orders.OrderCancelRequest;
import com.app.sugarcosmetics.entity.orders.OrderStatusRequest;
import com.app.sugarcosmetics.entity.orders.OrderStatusResponse;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OrderViewModel extends ViewModel {

    /**
     * Kotlin's lazy with no mode given is synchronized, so concurrent first reads still create
     * only one repository each.
     */
    public final Lazy cancelReasonsRepositoryDelegate;
    public final Lazy statusRepositoryDelegate;
    public final Lazy cancelRepositoryDelegate;

    public final OrderCancelReasonsRepository getCancelReasonsRepository() {
        return (OrderCancelReasonsRepository) cancelReasonsRepositoryDelegate.getValue();
    }

    public final LiveData<CancelReasonsResponse> getCancelReasons() {
        return getCancelReasonsRepository().request();
    }

    public final OrderStatusRepository getStatusRepository() {
        return (OrderStatusRepository) statusRepositoryDelegate.getValue();
    }

    public final LiveData<OrderStatusResponse> getOrderStatus(OrderStatusRequest orderStatusRequest) {
        // A null request throws here, before the status repository is created or used.
        Intrinsics.checkNotNullParameter(orderStatusRequest, "orderStatusRequest");
        return getStatusRepository().request(orderStatusRequest);
    }

    public final OrderCancelRepository getCancelRepository() {
        return (OrderCancelRepository) cancelRepositoryDelegate.getValue();
    }

    public final LiveData<SugarResponse> cancelOrder(OrderCancelRequest orderCancelRequest) {
        Intrinsics.checkNotNullParameter(orderCancelRequest, "orderCancelRequest");
        return getCancelRepository().request(orderCancelRequest);
    }

    public OrderViewModel() {
        super();
        // Only the factories are stored, so constructing the view model creates no repository.
        this.cancelReasonsRepositoryDelegate = LazyKt.lazy(OrderViewModel.CancelReasonsRepositoryFactory.INSTANCE);
        this.statusRepositoryDelegate = LazyKt.lazy(OrderViewModel.StatusRepositoryFactory.INSTANCE);
        this.cancelRepositoryDelegate = LazyKt.lazy(OrderViewModel.CancelRepositoryFactory.INSTANCE);
    }

    public static final class CancelRepositoryFactory extends Lambda<OrderCancelRepository> implements Function0<OrderCancelRepository> {

        /**
         * One shared instance is enough because the factory holds no state. Each invoke returns a
         * new repository, but lazy calls it at most once per view model.
         */
        public static final CancelRepositoryFactory INSTANCE = new CancelRepositoryFactory();

        @Override
        public final OrderCancelRepository invoke() {
            return new OrderCancelRepository();
        }

        public CancelRepositoryFactory() {
            // The 0 passed here is the function's arity, matching Function0.
            super(0);
        }
    }

    public static final class CancelReasonsRepositoryFactory extends Lambda<OrderCancelReasonsRepository> implements Function0<OrderCancelReasonsRepository> {

        public static final CancelReasonsRepositoryFactory INSTANCE = new CancelReasonsRepositoryFactory();

        @Override
        public final OrderCancelReasonsRepository invoke() {
            return new OrderCancelReasonsRepository();
        }

        public CancelReasonsRepositoryFactory() {
            super(0);
        }
    }

    public static final class StatusRepositoryFactory extends Lambda<OrderStatusRepository> implements Function0<OrderStatusRepository> {

        public static final StatusRepositoryFactory INSTANCE = new StatusRepositoryFactory();

        @Override
        public final OrderStatusRepository invoke() {
            return new OrderStatusRepository();
        }

        public StatusRepositoryFactory() {
            super(0);
        }
    }
}
