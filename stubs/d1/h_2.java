// Stands in for a media-player track-selection internal (renamed in this tree): called members only, no work.
package d1;

import java.util.HashMap;

public class h_2 {
    public final HashMap<Object, Object> s = new HashMap<>();

    public h_2(Object parameters) {
    }

    public void a(int trackType) {
    }

    public void c(int trackType) {
    }
}
