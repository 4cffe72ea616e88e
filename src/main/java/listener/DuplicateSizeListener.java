package listener;

/** Told of the total size of duplicates found so far. */
public interface DuplicateSizeListener {
}
