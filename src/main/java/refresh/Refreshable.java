/*
 * Marks an object that offers a no-argument refresh() call.
 */
package refresh;

public interface Refreshable {
    void refresh();
}
