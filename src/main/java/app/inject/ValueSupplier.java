package app.inject;

/** Supplies one value. */
public interface ValueSupplier {
    Object get();
}
