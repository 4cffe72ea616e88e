/*
 * Exposes the SDK's version number as a decimal string constant.
 */
package app.adsdk;

public abstract class SdkInfo {

    public static final String version = Integer.toString(5027002);
}
