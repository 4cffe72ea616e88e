// Stands in for an ad SDK's interstitial promo media presenter (an SDK internal, renamed in this tree).
package app.tasks;

public class PromoMediaPresenter {
    public void pause() {
    }
}
