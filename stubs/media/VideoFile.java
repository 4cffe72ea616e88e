// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package media;

import java.util.List;

public class VideoFile {
    public final String src;
    public final int width;
    public final int height;

    public VideoFile(String src, int width, int height) {
        this.src = src;
        this.width = width;
        this.height = height;
    }

    public static VideoFile selectBest(List<VideoFile> files, int quality) {
        return files.isEmpty() ? null : files.get(0);
    }
}
