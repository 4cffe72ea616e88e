package events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Listeners told when a player finishes playing. */
public final class PlayerEvents {
    public static final PlayerEvents instance = new PlayerEvents();
    public final List<Object> listeners = new CopyOnWriteArrayList<>();

    private PlayerEvents() {
    }
}
