/*
 * Immutable pair of a customer id and a restore id, which SessionPreferences stores as Gson JSON
 * under one key; toString joins both with a tab.
 */
package app.session;

public final class CustomerRestoreId {
    public final String customerId;
    public final String restoreId;

    public CustomerRestoreId(String customerId, String restoreId) {
        this.customerId = customerId;
        this.restoreId = restoreId;
    }

    public final String customerId() {
        return customerId;
    }

    public final String restoreId() {
        return restoreId;
    }

    public String toString() {
        return "CustomerId : " + customerId + "\t" + "RestoreId : " + restoreId;
    }
}
