package app.storage;

/** Gives a tag text. */
public interface TagSource {
    String appendTo();
}
