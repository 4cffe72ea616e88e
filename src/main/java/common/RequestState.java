package common;

/** Whether a page has sent the user off to grant a permission and waits for the return. */
public final class RequestState {
    public final int kind;
    private boolean requested;

    public RequestState(int kind) {
        this.kind = kind;
    }

    public boolean isRequested() {
        return requested;
    }

    public void setRequested(boolean requested) {
        this.requested = requested;
    }
}
