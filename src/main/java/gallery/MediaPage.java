package gallery;

/** A page that shows one item of a list at a time. */
public interface MediaPage {
    int getCurrent();

    void reload(int position);
}
