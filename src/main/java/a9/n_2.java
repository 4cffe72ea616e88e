package a9;

import B9.h_2;
import Y8.d_2;
import Y8.f_2;
import Y8.g_2;
import app.model.h0_2;
import c9.j_2;

/** Turns one kind of property into its name, parameters and value text. */
public abstract class n_2 {
    public final Class<? extends h0_2> a;
    public final String b;

    protected n_2(Class<? extends h0_2> propertyClass, String propertyName) {
        a = propertyClass;
        b = propertyName;
    }

    /** The value as written on the line. */
    public abstract String e(h0_2 property, h_2 context);

    /** Adjusts the parameters before the line is written. */
    public void d(h0_2 property, j_2 parameters, g_2 version, d_2 vcard) {
    }

    /** The value's data type, or null to write no VALUE parameter. */
    public f_2 a(h0_2 property, g_2 version) {
        return b(version);
    }

    /** The data type the property has when VALUE is left out. */
    public f_2 b(g_2 version) {
        return f_2.e;
    }
}
