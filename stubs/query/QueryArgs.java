// Stands in for a Room internal (renamed in this tree): called members only, no work.
package query;

public class QueryArgs {
    public String sql;
    public int[] types = new int[0];
    public long[] longs = new long[0];
    public double[] doubles = new double[0];
    public String[] strings = new String[0];
    public byte[][] blobs = new byte[0][];
}
