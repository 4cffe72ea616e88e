package a9;

import B9.h_2;
import Y8.f_2;
import Y8.g_2;
import app.model.O_2;
import app.model.h0_2;

/** Writes a raw property's value as it is, under the property's own name. */
public final class a_2 extends n_2 {
    public a_2(String propertyName) {
        super(O_2.class, propertyName);
    }

    @Override
    public final String e(h0_2 property, h_2 context) {
        String value = ((O_2) property).e;
        return value == null ? "" : value;
    }

    @Override
    public final f_2 b(g_2 version) {
        return null;
    }
}
