package app.cleaner;

import android.graphics.drawable.Drawable;

/**
 * An APK file, with its icon and whether its app is installed.
 */
public class ApkItem extends JunkItem {
    private boolean installed;
    private Drawable icon;
    private int installedFlag;

    public ApkItem(String name, String tag) {
        super(name, tag);
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public boolean installed() {
        return this.installed;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    /** 1 installed, 0 not. */
    public void setInstalledFlag(int installedFlag) {
        this.installedFlag = installedFlag;
    }

    public int getInstalledFlag() {
        return this.installedFlag;
    }

    public long getFileSize() {
        return getSize();
    }

    /** An installed app's APK gets no "not installed" mark. */
    public boolean getHidden() {
        return this.installed;
    }
}
