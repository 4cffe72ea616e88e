// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package nativeads;

public interface AdListener2 {
    void onClick(AdInfo ad);
}
