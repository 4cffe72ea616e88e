// Stands in for a library internal (renamed in this tree): called members only, no work.
package X6;

public class b_2 {
    public final int a;
    public final long b;
    public final String c;

    public b_2(int a, long b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
