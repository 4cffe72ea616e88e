// Stand-in for a Play services internal (renamed in this tree): a provided value.
package b6;

public class d_2 {
}
