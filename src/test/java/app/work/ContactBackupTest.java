package app.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ads.SessionPlacement;
import android.Manifest;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.dialog.ActionDialog2;
import app.dialog.TextInputDialog;
import app.recovery.ui.ContactsFragment;
import app.ui.ItemViewHolder;
import ezvcard.Ezvcard;
import ezvcard.VCard;
import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.manager.contact.ContactModel;
import melbenex.photosrecovery.allrecovery.ui.act.ContactBackupMainActivity;
import melbenex.photosrecovery.allrecovery.ui.act.ContactDeletedActivity;
import melbenex.photosrecovery.allrecovery.ui.act.ContactRecoverMainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 6: the contacts page shows its two buttons beside its ad; two deleted contacts ticked and restored reach the
 * restore; the contacts tab's prompt opens the backup naming, whose confirm writes a .vcf that reads back with the
 * contact's name, number and email, and a taken name shows the hint.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactBackupTest {
    @Test public void backupFileHoldsTheContact() throws Exception {
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ContactRecoverMainActivity main = Robolectric.buildActivity(ContactRecoverMainActivity.class).setup().get();
        TextView backup = main.findViewById(R.id.btnBackup);
        assertTrue(backup.isShown() && backup.getText().length() > 0);
        assertTrue(main.<TextView>findViewById(R.id.btnRecover).isShown());
        // the page's native ad asks for its unit id, not its loading overlay
        assertEquals("", SessionPlacement.getOrCreate(main.screenKey).getAdUnitId(main));

        // the deleted page finishes at its hidden permission check and its query is hidden: two rows are given to it
        main.findViewById(R.id.btnRecover).performClick();
        ContactDeletedActivity deleted = Robolectric.buildActivity(ContactDeletedActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(deleted.getExecutor());
        for (String name : new String[] {"Ada", "Bob"}) {
            ContactModel row = new ContactModel();
            row.name = name;
            deleted.contacts.add(row);
        }
        deleted.getHandler().sendEmptyMessage(10);
        for (int i = 0; i < 2; i++) {
            settle();
            ((ItemViewHolder) deleted.recyclerView.findViewHolderForAdapterPosition(i)).clickTarget.performClick();
        }
        deleted.cancelButton.performClick(); // Restore (2)
        ActionDialog2 confirm = deleted.getSelectDialog();
        confirm.create();
        confirm.findViewById(R.id.tv_btn).performClick();
        assertEquals(2, deleted.adHelper.items.size());

        backup.performClick();

        ContactBackupMainActivity page = Robolectric.buildActivity(ContactBackupMainActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ContactsFragment tab = (ContactsFragment) page.fragments.get(0);
        waitFor(tab.getExecutor());
        // the contacts store's columns are hidden strings, so the loaded contact is put in the list here
        ContactModel contact = new ContactModel();
        contact.name = "Ada Lovelace";
        contact.mobileNumbers.add("+44 20 7946 0018");
        contact.emails.add("ada@example.org");
        tab.contacts.add(contact);
        tab.uiHandler.sendEmptyMessage(10);
        settle();
        TextView prompt = tab.requireView().findViewById(R.id.contacts_prompt_text);
        assertTrue(prompt.isShown() && prompt.getText().length() > 0);
        prompt.performClick();
        // the page finishes at its hidden permission check, so the name dialog is built, not shown
        TextInputDialog dialog = tab.getLoadingDialog();
        dialog.create();
        dialog.<EditText>findViewById(R.id.et_input).setText("ada");
        dialog.findViewById(R.id.tvConfirm).performClick();
        waitFor(AsyncTask.SERIAL_EXECUTOR);
        settle();
        // the backups tab is told: it says so and reloads its list
        assertEquals(page.getString(R.string.backup_done), ShadowToast.getTextOfLatestToast());

        // the backups folder's name and the file's suffix are hidden strings
        File file = new File(page.getExternalFilesDir(File.separator), "ada");
        List<VCard> cards = Ezvcard.parse(file.toPath()).all();
        assertEquals(1, cards.size());
        assertEquals("Ada Lovelace", cards.get(0).getFormattedName().getValue());
        assertEquals("+44 20 7946 0018", cards.get(0).getTelephoneNumbers().get(0).getText());
        assertEquals("ada@example.org", cards.get(0).getEmails().get(0).getValue());

        dialog.resolveOutputDir(); // as the shown dialog does
        dialog.<EditText>findViewById(R.id.et_input).setText("ada");
        dialog.findViewById(R.id.tvConfirm).performClick();
        TextView taken = dialog.findViewById(R.id.banner_ads_container);
        assertEquals(View.VISIBLE, taken.getVisibility());
        assertEquals(page.getString(R.string.backup_name_taken), taken.getText().toString());
    }

    private static void waitFor(Executor executor) throws Exception {
        FutureTask<Void> done = new FutureTask<>(() -> null);
        executor.execute(done);
        done.get(10, TimeUnit.SECONDS);
    }

    private static void settle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
