// A scan progress sink; TaggedHolder implements it.
package na;

public interface a_2 {
    void setSeekPosition(long bytePosition);
    void dispatchEvent(app.storage.ScanResultItem item, String message, long eventCode);
}
