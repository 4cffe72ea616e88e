/*
 * Callback receiving the full path of an entry created in a watched folder.
 */
package app.melbenex.storage;

public interface PathCallback {
    void onPathFound(String str);
}
