/*
 * Function0 that builds a new preview banner ad from a PairedState's two keys each time it is
 * invoked, choosing the ad kind by an int.
 */
package ads.display;

import ads.PreviewAdaptiveBannerAd;
import ads.PreviewNativeBannerAd;

import kotlin.jvm.functions.Function0;

public final class ProviderFactory implements Function0 {
    public final int kind;
    public final PairedState controller;

    public ProviderFactory(PairedState pairedState, int i) {
        this.kind = i;
        this.controller = pairedState;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        PairedState pairedState = this.controller;
        // Kind 0 yields a native banner; every other value yields an adaptive banner.
        switch (i) {
            case 0:
                return new PreviewNativeBannerAd(pairedState.primaryKey, pairedState.secondaryKey);
            default:
                return new PreviewAdaptiveBannerAd(pairedState.primaryKey, pairedState.secondaryKey);
        }
    }
}
