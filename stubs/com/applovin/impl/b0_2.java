// Stand-in for AppLovin SDK: b0_2.
package com.applovin.impl;

public class b0_2 {
    public static void b(com.applovin.impl.b0_2 p0, android.hardware.SensorEventListener p1, android.hardware.Sensor p2, int p3) {
    }
}
