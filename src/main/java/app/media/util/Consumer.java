package app.media.util;

/** An action applied to each listener it is handed. */
public interface Consumer {
    void invoke(Object obj);
}
