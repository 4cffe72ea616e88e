// Stand-in for an ad SDK internal (renamed in this tree): a card's data; K counts its stats.
package A7;

public class C_2 {
    public final StatCounter K = new StatCounter();

    public static class StatCounter {
        public void a(int type, int value) {
        }
    }
}
