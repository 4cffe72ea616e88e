package model;

/** One entry of the settings page's app list: its texts, picture and the package it opens. */
public final class FileItem {
    public String title;
    public String subtitle;
    public String thumbnailPath;
    /** Drawable shown when there is no picture path. */
    public int fallbackIcon;
    public String packageName;
}
