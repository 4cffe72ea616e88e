// Stand-in for Pangle SDK: AXL, a response body.
package com.bytedance.sdk.component.fFV.rk;

import java.io.InputStream;

public class AXL implements java.io.Closeable {
    public long rk() { return 0; }

    public InputStream aAs() { return null; }

    @Override
    public void close() {}
}
