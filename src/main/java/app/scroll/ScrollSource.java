package app.scroll;

/** What a scroll event comes from. */
public interface ScrollSource {
}
