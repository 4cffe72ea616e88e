/*
 * Computes device identifiers once, when the class is first loaded. The brand is lowercased. The
 * MIUI version name is first looked up in build.prop on API levels below 26; on newer levels, or
 * when build.prop lacks it, it comes from the hidden SystemProperties.get method called by
 * reflection. Every failure is swallowed, so miuiVersionName is simply null when the value can't
 * be found.
 */
package app.device2;

import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

public abstract class DeviceInfo {
    public static final String brand = Build.BRAND.toLowerCase();
    /**
     * Lowercased MIUI version name, or null when the property is missing, empty or unreadable.
     */
    public static final String miuiVersionName;

    static {
        String versionName = null;
        Properties properties = new Properties();
        // On older releases the properties are read straight from build.prop first
        if (Build.VERSION.SDK_INT < 26) {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                properties.load(fileInputStream);
            } catch (Exception ignored) {
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        try {
            // If this reflective lookup fails, the whole block is skipped and versionName stays
            // null.
            Method getProperty = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class);
            String miuiVersion = properties.getProperty("ro.miui.ui.version.name");
            if (miuiVersion == null) {
                try {
                    miuiVersion = (String) getProperty.invoke(null, "ro.miui.ui.version.name");
                } catch (Exception ignored) {
                }
            }
            // An empty value counts as absent, e.g. "V12" becomes "v12" but "" becomes null.
            versionName = miuiVersion != null && !miuiVersion.isEmpty() ? miuiVersion.toLowerCase() : null;
            String displayId = properties.getProperty("ro.build.display.id");
            if (displayId == null) {
                try {
                    displayId = (String) getProperty.invoke(null, "ro.build.display.id");
                } catch (Exception ignored) {
                }
            }
            if (displayId != null) {
                displayId.toLowerCase();
            }
        } catch (Exception ignored) {
        }
        miuiVersionName = versionName;
    }
}
