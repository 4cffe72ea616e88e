// Stands in for a media-player track-selection internal (renamed in this tree): called members only, no work.
package L7;

public class l_2 {
    public Group a;
    public int b;
    public String c;

    public static class Group {
        public J0.V b;
    }
}
