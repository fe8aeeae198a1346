/*
 * Gives a screen order-detail LiveData by delegating to one OrderDetailRepository, which is built
 * on first use and then reused.
 */
package app.orderdetail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.orders.OrderDetailResponse;

public final class OrderDetailViewModel extends ViewModel {

    private OrderDetailRepository repository;

    // Created lazily on first use.
    public synchronized OrderDetailRepository getRepository() {
        if (repository == null) {
            repository = new OrderDetailRepository();
        }
        return repository;
    }

    public OrderDetailViewModel() {
    }

    public LiveData<OrderDetailResponse> getOrderDetail(long orderId) {
        // Each call starts a new request and returns a new LiveData. LiveData returned by earlier
        // calls is not updated.
        return this.getRepository().fetchOrder(orderId);
    }
}
