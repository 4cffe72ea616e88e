package app.util2;

import app.tasks.TaggedHolder;

/**
 * Holds the shared TaggedHolder instance.
 */
public abstract class ProcessHolder {
    public static final TaggedHolder processor = new TaggedHolder(9);
}
