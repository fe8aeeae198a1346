// Stands in for the stories SDK's public classes (com.appsamurai.peltedor.*), which are not served.
package com.appsamurai.peltedor.external;

/** Shown while a story loads. */
public interface PeltedorLoadingView {
    void show();
    void hide();
}
