// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

public class MediaInfo {
    public Object mediaData;
    public int width;
    public int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
