// Stands in for the stories SDK's public classes (com.appsamurai.peltedor.*), which are not served.
package com.appsamurai.peltedor;

import java.util.Collections;
import java.util.Map;

/** The instance token the stories are loaded with, and optional user data and payload. */
public class PeltedorInit {
    private final String peltedorId;
    private final Map<String, String> userData;
    private final String peltedorPayload;

    public PeltedorInit(String peltedorId) { this(peltedorId, Collections.emptyMap(), null); }

    public PeltedorInit(String peltedorId, Map<String, String> userData, String peltedorPayload) {
        this.peltedorId = peltedorId;
        this.userData = userData;
        this.peltedorPayload = peltedorPayload;
    }

    public String getPeltedorId() { return peltedorId; }
    public Map<String, String> getUserData() { return userData; }
    public String getPeltedorPayload() { return peltedorPayload; }
}
