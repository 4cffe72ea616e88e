package app.model;

import Y8.b_2;
import Y8.g_2;

/** The LABEL property: an address as printed, written for vCard 2.1 and 3.0. */
@b_2({g_2.V2_1, g_2.V3_0})
public final class B_2 extends h0_2 {
    public final String d;

    public B_2(String value) {
        d = value;
    }
}
