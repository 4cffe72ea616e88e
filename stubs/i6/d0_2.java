// Stands in for a library internal (renamed in this tree): called members only, no work.
package i6;

public class d0_2 {
    public static d0_2 c(int size, Object[] entries, Object builder) {
        return new d0_2();
    }
}
