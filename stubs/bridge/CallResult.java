// Stands in for a Flutter internal (renamed in this tree): called members only, no work.
package bridge;

public class CallResult {
    public Object reply;

    public void success(Object result) {
    }

    public void error(String code, String message, Object details) {
    }
}
