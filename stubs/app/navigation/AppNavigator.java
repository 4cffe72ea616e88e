// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.navigation;

public class AppNavigator {
    public static void open(String url, Object a, Object b, Object c, String source) {
    }
}
