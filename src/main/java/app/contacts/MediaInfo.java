/*
 * Plain holder for one media item's duration, display name, file path and type code.
 */
package app.contacts;

public final class MediaInfo {
    public long durationMillis;
    public String displayName;
    public String filePath;
    public int mediaType;

}
