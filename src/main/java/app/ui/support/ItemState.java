package app.ui.support;

/** The one shared item state, read before the memory check of the similar-photo scan. */
public final class ItemState {
    private static volatile ItemState instance;

    public static ItemState getInstance() {
        if (instance == null) {
            synchronized (ItemState.class) {
                if (instance == null) {
                    instance = new ItemState();
                }
            }
        }
        return instance;
    }
}
