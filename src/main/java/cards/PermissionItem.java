package cards;

/** One row of the permission checklist: whether it is granted, the request code that asks for it, its texts and icon. */
public final class PermissionItem {
    public final boolean granted;
    public final int requestCode;
    public final String title;
    public final int iconRes;
    public final String description;

    public PermissionItem(boolean granted, int requestCode, String title, int iconRes, String description) {
        this.granted = granted;
        this.requestCode = requestCode;
        this.title = title;
        this.iconRes = iconRes;
        this.description = description;
    }
}
