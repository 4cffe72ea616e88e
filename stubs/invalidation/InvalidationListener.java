// Stands in for a library internal (renamed in this tree): called members only, no work.
package invalidation;

public interface InvalidationListener {
    void onChanged(boolean isReconnect);

    void onValueChanged(int value);
}
