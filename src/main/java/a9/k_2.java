package a9;

import B9.h_2;
import I4.c_2;
import app.model.B_2;
import app.model.M_2;
import app.model.h0_2;

import java.util.HashMap;
import java.util.Map;

/** Finds the scribe of a property class: first the added ones (b), then the standard ones (d). */
public final class k_2 {
    public static final Map<Class<? extends h0_2>, n_2> d = new HashMap<>();

    static {
        d.put(M_2.class, new n_2(M_2.class, "PRODID") {
            @Override
            public String e(h0_2 property, h_2 context) {
                return c_2.a(((M_2) property).d);
            }
        });
        d.put(B_2.class, new n_2(B_2.class, "LABEL") {
            @Override
            public String e(h0_2 property, h_2 context) {
                return c_2.a(((B_2) property).d);
            }
        });
    }

    public final Map<Class<? extends h0_2>, n_2> b = new HashMap<>();
}
