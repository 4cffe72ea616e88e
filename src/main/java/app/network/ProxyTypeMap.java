/*
 * Maps each Proxy.Type ordinal to a small case number: DIRECT to 1, HTTP to 2, and any other type,
 * such as SOCKS, to 0.
 */
package app.network;

import java.net.Proxy;

public abstract class ProxyTypeMap {
    public static final int[] $SwitchMap$java$net$Proxy$Type;

    static {
        // Sized from values(), so every ordinal has a slot and unlisted types keep the default 0.
        int[] mapping = new int[Proxy.Type.values().length];
        mapping[Proxy.Type.DIRECT.ordinal()] = 1;
        mapping[Proxy.Type.HTTP.ordinal()] = 2;
        $SwitchMap$java$net$Proxy$Type = mapping;
    }
}
