package app.view;

import android.view.View;

/** Holds a panel view; bind shows it for its data, and hides it for null. */
public class ViewPanelHolder {
    public View panel;
    public Object data;

    public void bind(Object data) {
        this.data = data;
        if (panel != null) {
            panel.setVisibility(data == null ? View.GONE : View.VISIBLE);
        }
    }
}
