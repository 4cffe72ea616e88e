package Z8;

/** Thrown by a scribe when its property is not to be written. */
public final class c_2 extends RuntimeException {
    public final String a;

    public c_2(String reason) {
        super(reason);
        a = reason;
    }
}
