/*
 * Describes one image: where it is, its size, its timing and its hashes. Sorting compares only
 * timestamp, but equality and hashing use path, id and timestamp. Two records can therefore
 * compare as 0 and still be unequal.
 */
package app.task;

import java.util.Objects;

public final class ImageRecord implements Comparable {
    public String cacheKey;
    public String fingerprint;
    public String path;
    public int groupHash;
    public long id;
    public long size;
    public String fileName;
    public long timestamp;
    public int width;
    public int height;
    public int sampleSize;
    /** Taken time and gray hash as the duplicate database stores them. */
    public long time;
    public String grayHash;

    @Override
    public final int compareTo(Object other) {
        // Long.compare avoids the overflow that subtracting timestamps could cause; other must be
        // an ImageRecord or the cast throws.
        return Long.compare(this.timestamp, ((ImageRecord) other).timestamp);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ImageRecord.class != obj.getClass()) {
            return false;
        }
        ImageRecord imageRecord = (ImageRecord) obj;
        if (this.id != imageRecord.id || this.timestamp != imageRecord.timestamp || !Objects.equals(this.path, imageRecord.path)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal records always have equal
        // hashes.
        return Objects.hash(this.path, Long.valueOf(this.id), Long.valueOf(this.timestamp));
    }
}
