// Stands in for a media-player track-selection internal (renamed in this tree): called members only, no work.
package J0;

public class V {
    public int c;
}
