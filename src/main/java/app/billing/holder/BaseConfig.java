package app.billing.holder;

import app.ads.AppOpenLoader;
import callback.AdCallback;

public abstract class BaseConfig extends AppOpenLoader {

    // The relay that forwards this ad's events to the screen's callback.
    public AdCallback getCallbackWrapper() {
        return callback;
    }

    public void setCallbackWrapper(AdCallback wrapper) {
        callback = wrapper;
    }
}
