package app.files;

/**
 * Kind of media a file's header shows; the detector reports it by name.
 */
public enum FileKind {
    a,
    b,
    c
}
