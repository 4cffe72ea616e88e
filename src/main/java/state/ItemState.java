package state;

/** A state code handed to the session's handler. */
public final class ItemState {
    public final int code;

    public ItemState(int code) {
        this.code = code;
    }
}
