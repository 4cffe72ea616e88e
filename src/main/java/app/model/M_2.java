package app.model;

/** The PRODID property: the software that made the vCard. */
public final class M_2 extends h0_2 {
    public final String d;

    public M_2(String value) {
        d = value;
    }
}
