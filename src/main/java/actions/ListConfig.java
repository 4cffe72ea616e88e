package actions;

/** How a media list is laid out: its view type (2 large grid, 3 grid, else list). */
public class ListConfig {
    public int viewType;
}
