/*
 * Checks what RealmUtil.clearDatabaseContent removes. Setup empties the database and stores a user
 * with one profile and an inbox with one message. It caches a string bitlet under "key" and adds a
 * realm change listener that sets a flag. The keep-user variant must leave the user and profile
 * but remove the inbox, messages and cached bitlet without notifying the listener. The no-argument
 * variant must remove the user as well.
 */
package nl.belsavo.belstatus.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.crescentflare.bitletsynchronizer.synchronizer.BitletSynchronizer;
import com.google.gson.Gson;

import io.realm.Realm;

import nl.belsavo.belstatus.database.model.messages.Inbox;
import nl.belsavo.belstatus.database.model.messages.Message;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.database.model.user.UserProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RealmUtilTest {

    private Realm realm;
    /**
     * A final one-element array so the lambda listener can record a notification.
     */
    private final boolean[] notified = new boolean[1];

    @Before
    public void setUp() {
        // Starting from an empty database means rows left by earlier tests cannot affect the
        // counts below.
        RealmUtil.clearDatabaseContent();
        realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // copyToRealmOrUpdate also stores the nested profile and message, giving one UserProfile
        // and one Message row.
        realm.copyToRealmOrUpdate(new Gson().fromJson("{\"profiles\": [{\"ssoType\": \"MOBILE\"}]}", User.class));
        realm.copyToRealmOrUpdate(new Gson().fromJson("{\"id\": 0, \"messages\": [{\"id\": 7}]}", Inbox.class));
        realm.commitTransaction();
        // The handler sets its bitlet and finishes at once, so the value is cached under "key"
        // before the test runs; no completion listener is needed.
        BitletSynchronizer.instance.<String>load(observer -> {
            observer.setBitlet("cached");
            observer.finish();
        }, "key", false, null);
        // Any change notification that reaches this realm sets the flag; the keep-user test
        // expects it to stay false.
        realm.addChangeListener(element -> notified[0] = true);
    }

    @After
    public void tearDown() {
        realm.close();
    }

    @Test
    public void keepingUserDataClearsEverythingButTheUser() {
        RealmUtil.clearDatabaseContent(true);

        // The user survives with its single profile, while the inbox and its message go.
        assertNotNull(realm.where(User.class).findFirst());
        assertEquals(1, realm.where(UserProfile.class).findAll().size());
        assertNull(realm.where(Inbox.class).findFirst());
        assertNull(realm.where(Message.class).findFirst());
        // The synchronizer's cache is cleared too, not just the Realm tables.
        assertNull(BitletSynchronizer.instance.getCachedBitlet("key", String.class));
        // The listeners are dropped before the tables are emptied
        assertFalse(notified[0]);
    }

    @Test
    public void aFullResetClearsTheUserToo() {
        // Without the keep flag the user and its profiles are removed as well.
        RealmUtil.clearDatabaseContent();

        assertNull(realm.where(User.class).findFirst());
        assertNull(realm.where(UserProfile.class).findFirst());
        assertNull(realm.where(Message.class).findFirst());
    }
}
