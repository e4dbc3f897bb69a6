/*
 * Logs in an account that the StandInBackend rule serves as moved to another prepaid app. The
 * login screen must hand it to the migrated screen instead of logging it in. That screen is built
 * from the login's own intent, and its download button must open the store page of the other app.
 */
package nl.belsavo.belstatus.android.ui.activity.mobile;

import android.app.Activity;
import android.content.Intent;

import io.realm.Realm;

import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.activity.Views;
import nl.belsavo.belstatus.android.ui.activity.login.CredentialsLoginActivity_;
import nl.belsavo.belstatus.database.model.user.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * A prepaid customer whose account has moved logs in and gets the migrated screen, which leads to
 * the store for the other app
 */
@RunWith(RobolectricTestRunner.class)
public class MobileMigratedActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Test
    public void theMigratedPrepaidCustomerIsSentToThePrepaidApp() throws Exception {
        Activity login = Robolectric.buildActivity(CredentialsLoginActivity_.class, new Intent()).setup().get();
        Views.type(login, "kees.overgezet", "Welkom123");
        Views.click(login, "Inloggen");

        Intent migrated = StandInBackend.waitForNextStarted(login);
        assertEquals(MobileMigratedActivity_.class.getName(), migrated.getComponent().getClassName());
        // No User may be written to Realm for a moved account.
        assertNull(Realm.getDefaultInstance().where(User.class).findFirst());
        Activity screen = Robolectric.buildActivity(MobileMigratedActivity_.class, migrated).setup().get();
        Views.click(screen, "Download de app");

        Intent store = StandInBackend.waitForNextStarted(screen);
        // The exact store address is checked, including the other app's package id.
        assertEquals("market://details?id=com.kpn.prepaid", store.getDataString());
    }
}
