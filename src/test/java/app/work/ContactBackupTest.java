package app.work;

import static org.junit.Assert.assertEquals;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import java.io.File;
import java.util.Collections;
import java.util.List;
import melbenex.photosrecovery.allrecovery.manager.contact.ContactModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 6: the contacts backup writes a .vcf that reads back with the contact's name, number and email. */
@RunWith(RobolectricTestRunner.class)
public class ContactBackupTest {
    @Test public void backupFileHoldsTheContact() throws Exception {
        ContactModel contact = new ContactModel();
        contact.name = "Ada Lovelace";
        contact.mobileNumbers.add("+44 20 7946 0018");
        contact.emails.add("ada@example.org");
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "backup.vcf");

        AudioSinkState backup = new AudioSinkState(13, false);
        backup.target = file;
        backup.data = Collections.singletonList(contact);
        backup.perform();

        List<VCard> cards = Ezvcard.parse(file.toPath()).all();
        assertEquals(1, cards.size());
        assertEquals("Ada Lovelace", cards.get(0).getFormattedName().getValue());
        assertEquals("+44 20 7946 0018", cards.get(0).getTelephoneNumbers().get(0).getText());
        assertEquals("ada@example.org", cards.get(0).getEmails().get(0).getValue());
    }
}
