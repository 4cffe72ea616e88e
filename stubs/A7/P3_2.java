// Stand-in for a Flutter plugin internal (renamed in this tree): the bytes a channel keeps.
package A7;

public class P3_2 {
    public byte[] b;
}
