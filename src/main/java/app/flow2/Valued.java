package app.flow2;

/** An entry ordered by its value. */
public final class Valued<T extends Comparable<? super T>> {
    public final T value;

    public Valued(T value) {
        this.value = value;
    }
}
