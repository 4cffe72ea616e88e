// Stands in for a media-player track-selection internal (renamed in this tree): called members only, no work.
package A7;

public class O3_2 {
    public boolean A(int command) {
        return false;
    }
}
