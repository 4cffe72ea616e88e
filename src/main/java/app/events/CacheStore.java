package app.events;

/** A store of timestamped log lines. */
public interface CacheStore {
    void close();

    String readString();

    byte[] readBytes();

    void deleteFile();

    void appendLine(long timestamp, String message);
}
