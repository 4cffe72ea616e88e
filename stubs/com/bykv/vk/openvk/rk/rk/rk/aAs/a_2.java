// Stand-in for Pangle SDK: a_2, a preloadable ad (key lgt).
package com.bykv.vk.openvk.rk.rk.rk.aAs;

public class a_2 {
    public String lgt() {
        return null;
    }

    public void lG() {
    }
}
