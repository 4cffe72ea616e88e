package cards;

import app.tools.ResultWrapper;

/** One row of the permission checklist: a granted row is done and shows the arrow instead of its button; value is the request code that asks for it. */
public final class PermissionItem extends ResultWrapper {
    public PermissionItem(boolean granted, int requestCode, String title, int iconRes, String description) {
        this.selected = granted;
        this.arrowVisible = granted;
        this.value = requestCode;
        this.title = title;
        this.iconRes = iconRes;
        this.subtitle = description;
    }
}
