package app.output;

/** Where a stream reader puts its tracks. */
public interface OutputProvider {
    Object track(int id, int type);
}
