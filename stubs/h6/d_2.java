// Stands in for a library internal (renamed in this tree): called members only, no work.
package h6;

public class d_2 {
    public static final Object a = new Object();
}
