package app.text;

import app.config2.RemoteConfigHelper;

/** The helper the text direction checks share. */
public final class FullScreenAdWrapper {
    public static final RemoteConfigHelper defaultHelper = new RemoteConfigHelper();

    private FullScreenAdWrapper() {
    }
}
