// Stands in for androidx.customview.widget.Openable (customview 1.1.0, not served; the build has customview 1.0.0), which DrawerLayout 1.1.1 implements.
package androidx.customview.widget;

public interface Openable {
    boolean isOpen();

    void open();

    void close();
}
