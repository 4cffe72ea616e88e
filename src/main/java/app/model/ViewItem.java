package app.model;

/** One item shown in a list row. */
public class ViewItem {
}
