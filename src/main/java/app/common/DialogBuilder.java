package app.common;

/** A buffer and the count of its bytes in use. */
public final class DialogBuilder {
    public final Object data;
    public final int length;

    public DialogBuilder(Object data, int length) {
        this.data = data;
        this.length = length;
    }
}
