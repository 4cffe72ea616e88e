// Stands in for a RecyclerView internal (renamed in this tree): a full-span item of a staggered grid, by position.
package androidx.recyclerview.widget;

public class s0_2 {
    public int a;
}
