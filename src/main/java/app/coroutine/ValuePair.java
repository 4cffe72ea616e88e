/*
 * Holds two ValueProvider references fixed at construction, with no logic of its own.
 */
package app.coroutine;

/** Two value providers read together. */
public final class ValuePair {
    public final ValueProvider first;
    public final ValueProvider second;

    public ValuePair(ValueProvider first, ValueProvider second) {
        this.first = first;
        this.second = second;
    }
}
