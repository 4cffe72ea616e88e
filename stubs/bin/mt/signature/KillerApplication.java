// Stand-in for the signature-killer Application base class: a plain Application.
package bin.mt.signature;

import android.app.Application;

public class KillerApplication extends Application {
    public KillerApplication(int flags) {
    }
}
