package provider;

/** Told when a deferred provider becomes available. */
public interface ProviderListener {
    void onProviderAvailable(AppConfig provider);
}
