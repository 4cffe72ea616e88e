// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package core;

public class PopupState {
    public Config config = new Config();
    public Object extras;
    public Listener listener;

    public static class Config {
        public String name;
    }

    public static class Listener {
        public Object target;
    }
}
