/*
 * Runs DebugLog.verify when created, ignores back presses, and clears
 * PhotoApplication.networkAllowed each time the screen finishes.
 */
package melbenex.photosrecovery.allrecovery.activity;

import androidx.appcompat.app.AppCompatActivity;
import app.utils.DebugLog;

import android.os.Bundle;

import melbenex.photosrecovery.allrecovery.PhotoApplication;

public final class VerifySoActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.verify(this);
    }

    // Back press is ignored on this screen
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void finish() {
        super.finish();
        // The flag is cleared after super.finish, on every call to finish.
        PhotoApplication.networkAllowed = false;
    }
}
