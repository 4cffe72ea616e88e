// Stands in for Flutter engine internals (renamed in this tree): called members only, no work.
package util;

public class EngineHolder {
    public Object state;
}
