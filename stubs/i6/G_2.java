// Stands in for a media-player track-selection internal (renamed in this tree): called members only, no work.
package i6;

public class G_2 {
    public static Object o(int value) {
        return null;
    }
}
