package app.list;

/** A file list page that hosts the mini audio player; the list's rows drive it. */
public interface ActivityHost {
}
