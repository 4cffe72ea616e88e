// Stand-in for Firebase A/B testing's registrar: no A/B testing component here.
package com.google.firebase.abt.component;

public class AbtRegistrar {
    public static Object a(Object container) {
        return null;
    }
}
