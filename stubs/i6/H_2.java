// Stands in for a library internal (renamed in this tree): called members only, no work.
package i6;

public class H_2 {
    public IllegalArgumentException a() {
        return new IllegalArgumentException("Multiple entries with same key");
    }
}
