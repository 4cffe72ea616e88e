// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package api;

public interface AdListener2 {
    void onVideoPlay(AdInfo ad);
}
