package Z8;

import Y8.d_2;

/** Thrown by a scribe whose property value is a whole vCard. */
public final class b_2 extends RuntimeException {
    public final d_2 a;

    public b_2(d_2 vcard) {
        a = vcard;
    }
}
