// Stand-in for Pangle SDK: Pa, a network response.
package com.bytedance.sdk.component.fFV.rk;

public class Pa implements java.io.Closeable {
    public boolean DK() { return false; }

    public int aAs() { return 0; }

    public String rQf() { return null; }

    public AXL lG() { return null; }

    @Override
    public void close() {}
}
