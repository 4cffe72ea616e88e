// Stands in for a Flutter internal (renamed in this tree): called members only, no work.
package channel;

public class CallPair {
    public Object first;
    public Object second;

    public CallPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
