package app.source;

/** Options of one load: the request headers. */
public class LoadOptions {
    public final java.util.Map<String, String> headers = new java.util.HashMap<>();
}
