// Stands in for a media-player track-selection internal (renamed in this tree): called members only, no work.
package Q0;

public class F_2 extends A7.O3_2 {
    public Object o0() {
        return null;
    }

    public void E0(Object parameters) {
    }
}
