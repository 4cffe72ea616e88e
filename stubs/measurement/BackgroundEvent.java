// Stands in for a Firebase measurement internal (renamed in this tree): called members only, no work.
package measurement;

public class BackgroundEvent {
    public Holder holder = new Holder();
    public long elapsedMillis;
    public Long timestampMillis;

    public static class Holder {
        public Object b;
    }
}
