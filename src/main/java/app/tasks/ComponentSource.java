package app.tasks;

/** Gives the components a component depends on, by type. */
public interface ComponentSource {
    Object get(Class<?> type);
}
