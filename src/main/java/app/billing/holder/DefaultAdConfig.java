/*
 * Ad configuration with no ad unit id: getAdUnitId returns null for any context, and the log tag
 * comes from AppHelper.decodeText.
 */
package app.billing.holder;

import android.content.Context;

import ads2.AppHelper;

public final class DefaultAdConfig extends BaseConfig {
    public static DefaultAdConfig instance;

    @Override
    public final String getAdUnitId(Context context) {
        return null;
    }

    @Override
    public final String getLogTag() {
        return AppHelper.decodeText("", "");
    }
}
