/*
 * Callback receiving the adapter and the payment method item the user picked from it.
 */
package app.payment2;

import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods;

import org.jetbrains.annotations.NotNull;

public interface MethodSelectionListener {
    void onSelect(@NotNull final AvailableMethodsAdapter item, @NotNull final ChildrensForMethods childrensForMethod);
}
