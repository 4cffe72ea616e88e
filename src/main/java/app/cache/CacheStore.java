package app.cache;

/** A store of timestamped log lines kept in one file. */
public interface CacheStore {
    void close();

    String readString();

    byte[] readBytes();

    void deleteFile();

    void appendLine(long timestamp, String message);
}
