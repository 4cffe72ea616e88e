package app.model;

/** A property written as given: any name, a plain value. */
public final class O_2 extends h0_2 {
    public final String d;
    public final String e;

    public O_2(String name, String value) {
        d = name;
        e = value;
    }
}
