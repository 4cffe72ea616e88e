/*
 * Controller whose providers are looked up by a name string in per-class registries; the first
 * request for a name creates and stores that name's provider. One shared controller is used.
 * withName sets its name, and every later getter call uses that name until the next withName call.
 */
package ads.display;

import ads.BaseAdDisplay;
import ads.BaseBannerAd;
import ads.CachedKeyPlacement;
import ads.SharedKeyPlacement;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class NamedProviderController extends AdDisplayController {

    public static NamedProviderController instance;
    public String name;

    /**
     * The instance is created lazily. Repeated calls return the same object with its name
     * replaced, so two callers holding it both see whichever name was set last.
     */
    public static NamedProviderController withName(String str) {
        if (instance == null) {
            instance = new NamedProviderController();
        }
        NamedProviderController instance = NamedProviderController.instance;
        instance.name = str;
        return instance;
    }

    @Override
    public final BaseAdDisplay getInterstitialProvider() {
        String str = this.name;
        CachedKeyPlacement instance;
        // Lookup and insert run together under the class lock, so each name maps to exactly one
        // placement even under concurrent first calls.
        synchronized (CachedKeyPlacement.class) {
            HashMap hashMap = CachedKeyPlacement.instances;
            CachedKeyPlacement providerAd = (CachedKeyPlacement) hashMap.get(str);
            if (providerAd == null) {
                providerAd = new CachedKeyPlacement(str);
                hashMap.put(str, providerAd);
            }
            instance = providerAd;
        }
        return instance;
    }

    @Override
    public final BaseBannerAd getBannerProvider() {
        String str = this.name;
        SharedKeyPlacement instance;
        synchronized (SharedKeyPlacement.class) {
            // Same get-or-create step as above, run against the SharedKeyPlacement registry under
            // its own class lock.
            ConcurrentHashMap concurrentHashMap = SharedKeyPlacement.registry;
            SharedKeyPlacement providerAd = (SharedKeyPlacement) concurrentHashMap.get(str);
            if (providerAd == null) {
                providerAd = new SharedKeyPlacement(str);
                concurrentHashMap.put(str, providerAd);
            }
            instance = providerAd;
        }
        return instance;
    }
}
