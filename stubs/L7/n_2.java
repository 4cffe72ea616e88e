// Stands in for a media-player track-selection internal (renamed in this tree): called members only, no work.
package L7;

public class n_2 {
    public Object k;

    public void k(Object trackName) {
    }
}
