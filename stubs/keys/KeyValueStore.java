// Stands in for a crash reporter internal (renamed in this tree): called members only, no work.
package keys;

public class KeyValueStore {
    public void setValue(String key, String value) {
    }
}
