package melbenex.photosrecovery.allrecovery;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.recall.RecallNotifier;
import java.util.UUID;
import melbenex.photosrecovery.allrecovery.activity.LanguageEntranceActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 15: leaving the app on the first start's language page queues the recall notification's work. */
@RunWith(RobolectricTestRunner.class)
public class RecallTest {
    @Test public void leavingTheLanguagePageQueuesTheRecall() throws Exception {
        Activity page = Robolectric.buildActivity(LanguageEntranceActivity.class).setup().get();
        // what the app's lifecycle tracker runs when the app goes to the background
        RecallNotifier.scheduleRecallForActivity(page);
        UUID work = RecallNotifier.INSTANCE.getWorkId();
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(page).getWorkInfoById(work).get().getState());
    }
}
