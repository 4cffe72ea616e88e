// Stand-in for an ad SDK internal: the state of one file download. Ads never fill, so no download
// ever reports back.
package download;

public class FileDownloader {
    public boolean successful;
    public long totalLength;
    public long startOffset;
    public final Monitor monitor = new Monitor();
    public final Object lock = new Object();
    public java.io.RandomAccessFile output;
    public java.io.File target;

    public static void notifyFailure(FileDownloader downloader, int code, String message) {
    }

    public static void notifyComplete(FileDownloader downloader) {
    }

    public static class Monitor {
        public void lgt() {
        }

        public void kEa() {
        }
    }
}
