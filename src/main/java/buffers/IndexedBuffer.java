package buffers;

import java.util.ArrayList;

/** A list of at most capacity items; the oldest leaves when it is full. */
public final class IndexedBuffer<T> {
    public final int capacity;
    public final ArrayList<T> items = new ArrayList<>();

    public IndexedBuffer(int capacity) {
        this.capacity = capacity;
    }

    public synchronized void add(T item) {
        if (items.size() >= capacity) {
            items.remove(0);
        }
        items.add(item);
    }

    public synchronized T get(int index) {
        return items.get(index);
    }
}
