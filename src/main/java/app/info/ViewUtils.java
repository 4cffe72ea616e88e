package app.info;

/** The operating system of a crash report: platform code, release, build and whether it is rooted. */
public final class ViewUtils extends OsInfo {
    public final int platform;
    public final String version;
    public final String buildVersion;
    public final boolean jailbroken;

    public ViewUtils(int platform, String version, String buildVersion, boolean jailbroken) {
        this.platform = platform;
        this.version = version;
        this.buildVersion = buildVersion;
        this.jailbroken = jailbroken;
    }
}
