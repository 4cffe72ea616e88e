/*
 * Callbacks that an ad activity hands its lifecycle events to, including setup with its launching
 * intent and container; only the back-press callback returns a result.
 */
package app.adsdk;

import android.content.Intent;
import android.widget.FrameLayout;

import com.my.target.common.MyTargetActivity;

public interface AdActivityListener {

    void onActivityConfigure(MyTargetActivity activity, Intent intent, FrameLayout container);

    void onActivityCreate(MyTargetActivity activity);

    void onActivityDestroy();

    void onActivityPause();

    boolean onBackPressed();

    void onResume();

    void onStart();
}
