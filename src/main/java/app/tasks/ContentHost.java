package app.tasks;

import android.view.View;

/** The view an ad content is shown in; null until it is laid out. */
public class ContentHost {
    public View view;
}
