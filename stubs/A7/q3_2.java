// Stand-in for an ad SDK internal (renamed in this tree): wraps the ad the user sees.
package A7;

public class q3_2 {
    public Ad a_4;

    public static class Ad {
        public Listener listener;
    }

    public interface Listener {
        void onClick(Ad ad);
    }
}
