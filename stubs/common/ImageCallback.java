// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package common;

public class ImageCallback {
    public final Object target;
    public final int kind;

    public ImageCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
