package buffers;

import java.util.ArrayList;

/** A list of at most capacity items; the oldest leaves when it is full. */
public final class IndexedBuffer {
    public final int capacity;
    public final ArrayList<Object> items = new ArrayList<>();

    public IndexedBuffer(int capacity) {
        this.capacity = capacity;
    }

    public synchronized void add(Object item) {
        if (items.size() >= capacity) {
            items.remove(0);
        }
        items.add(item);
    }

    public synchronized Object get(int index) {
        return items.get(index);
    }
}
