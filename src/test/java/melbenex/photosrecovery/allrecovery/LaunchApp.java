package melbenex.photosrecovery.allrecovery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.config.RemoteConfig;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user would: Robolectric builds the Application named in the manifest, the
 * MAIN/LAUNCHER activity is launched, the texts on screen are printed and a screenshot is saved.
 *   mvn -q test -Dtest=LaunchApp [-Dclick=idName] [-Dreturning=true]     (kept out of the normal test run)
 * -Dreturning=true starts as a user who has chosen a language, seen the guide and the paywall.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    @Test public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (Boolean.getBoolean("returning")) {
            RemoteConfig config = RemoteConfig.getInstance();
            config.isShowLanguage = false;
            config.isNeedShowNewUserGuide = false;
            config.isNeedShowNewBilling = false;
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("== application " + app.getClass().getName());
        if (intent == null) {
            System.out.println("== no MAIN/LAUNCHER activity is in the build yet");
            return;
        }
        System.out.println("== launcher " + intent.getComponent().getClassName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        show(a, "launch");
        // follow the start routing: each screen the last one started, while it is one of the app's
        for (int hop = 1; hop <= 4; hop++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null || next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) break;
            System.out.println("== started " + next.getComponent().getClassName());
            // Android's runtime always has a default handler under the app's crash handler; the JVM has none
            if (Thread.getDefaultUncaughtExceptionHandler() instanceof crash.CrashHandler) {
                crash.CrashHandler handler = (crash.CrashHandler) Thread.getDefaultUncaughtExceptionHandler();
                if (handler.defaultHandler == null) handler.defaultHandler = (t, e) -> e.printStackTrace(System.out);
            }
            a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle();
            show(a, "launch-" + hop);
        }
        String click = System.getProperty("click");
        if (click != null && !click.isEmpty()) {
            int id = a.getResources().getIdentifier(click, "id", a.getPackageName());
            System.out.println("== click " + click + " (0x" + Integer.toHexString(id) + ")");
            a.findViewById(id).performClick();
            settle();
            show(a, "after-click");
        }
    }

    private static void settle() throws InterruptedException {
        // 20 s of the main looper's clock, so that splash and loading timers run out
        for (int i = 0; i < 40; i++) { Thread.sleep(5); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); }
    }

    private static void show(Activity a, String name) throws Exception {
        System.out.println("== screen '" + a.getTitle() + "' (" + a.getClass().getSimpleName() + ")");
        dump(a.getWindow().getDecorView(), 0);
        View root = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("== screenshot " + out.getAbsolutePath());
    }

    private static void dump(View v, int depth) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + idName(v) + ": \"" + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }

    private static String idName(View v) {
        try { return v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { return ""; }
    }
}
