// Stands in for a media-player track-selection internal (renamed in this tree): called members only, no work.
package J0;

public class W_2 {
    public final V a;
    public final Object b;

    public W_2(V group, Object trackIndices) {
        this.a = group;
        this.b = trackIndices;
    }
}
