// Stands in for a media-player track-selection internal (renamed in this tree): called members only, no work.
package d1;

public class i_2 {
    public i_2(h_2 builder) {
    }
}
