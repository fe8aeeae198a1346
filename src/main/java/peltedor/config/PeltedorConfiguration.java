/*
 * Holds one mutable share URL as a value object whose equality, hash and string form all come from
 * that single field.
 */
package peltedor.config;

import kotlin.jvm.internal.Intrinsics;

public final class PeltedorConfiguration {
    public String shareUrl;

    public PeltedorConfiguration(String shareUrl) {
        super();
        this.shareUrl = shareUrl;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PeltedorConfiguration)) {
            return false;
        }

        PeltedorConfiguration peltedorConfiguration = (PeltedorConfiguration) other;

        // Intrinsics.areEqual is null-safe, so two configurations built with a null URL compare
        // equal.
        return (Intrinsics.areEqual(shareUrl, peltedorConfiguration.shareUrl));
    }

    @Override
    public int hashCode() {
        return shareUrl == null ? 0 : shareUrl.hashCode();
    }

    public String toString() {
        return "PeltedorConfiguration(shareUrl=" + shareUrl + ")";
    }
}
