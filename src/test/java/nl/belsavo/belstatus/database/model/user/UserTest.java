/*
 * Checks the profile-based rules of User on JSON-built users. Feature checks read only the first
 * profile of their type. An account is valid only with exactly one profile of a usable type. The
 * invalid-account message picks duplicates before the manager block and reports a missing profile.
 * A residential login is detected through the migration feature or the residential username. The
 * combined-benefit migration reads the residential profile when one exists.
 */
package nl.belsavo.belstatus.database.model.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nl.belsavo.belstatus.R;

@RunWith(RobolectricTestRunner.class)
public class UserTest {

    /**
     * Every user shares the same residentialUsername, which the residential-login test compares
     * against.
     */
    private static User user(String profiles) {
        return new Gson().fromJson("{\"residentialUsername\": \"thuis01\", \"profiles\": [" + profiles + "]}", User.class);
    }

    private static String profile(String ssoType, String... features) {
        // With no features the array stays empty instead of holding one empty string.
        return "{\"ssoType\": \"" + ssoType + "\", \"features\": [" + (features.length > 0 ? "\"" + String.join("\", \"", features) + "\"" : "") + "]}";
    }

    @Test
    public void featureChecksReadTheFirstProfileOfTheirType() {
        // Trace: hasFeature reads the first MOBILE profile, which has POSTPAID, so VAMO in the
        // second MOBILE profile is not seen. RES_CHANGE shows up only through
        // hasResidentialFeature, which does not look at mobile profiles.
        User user = user(profile("MOBILE", "POSTPAID") + "," + profile("MOBILE", "VAMO") + "," + profile("RESIDENTIAL", "RES_CHANGE"));
        assertTrue(User.hasFeature(user, UserFeature.POSTPAID));
        assertFalse(User.hasFeature(user, UserFeature.VAMO));
        assertFalse(User.hasFeature(user, UserFeature.RES_CHANGE));
        assertTrue(User.hasResidentialFeature(user, UserFeature.RES_CHANGE));
        assertFalse(User.hasResidentialFeature(user(profile("MOBILE", "RES_CHANGE")), UserFeature.RES_CHANGE));
    }

    @Test
    public void anAccountIsValidWithExactlyOneProfileOfAType() {
        assertTrue(user(profile("MOBILE")).isValidAccount());
        assertTrue(user(profile("RESIDENTIAL")).isValidAccount());
        // Two profiles of one type make the account invalid, and so does a MOBILE_MANAGER profile
        // alone.
        assertFalse(user(profile("MOBILE") + "," + profile("MOBILE")).isValidAccount());
        assertFalse(user(profile("MOBILE_MANAGER")).isValidAccount());
    }

    @Test
    public void invalidAccountMessageNamesDuplicatesBeforeTheManagerBlock() {
        Context context = RuntimeEnvironment.getApplication();
        // With both duplicates and a manager profile, the duplicate message wins.
        assertEquals(context.getString(R.string.login_error_multiple_profile),
                user(profile("MOBILE") + "," + profile("MOBILE") + "," + profile("MOBILE_MANAGER")).getInvalidAccountMessage(context));
        assertEquals(context.getString(R.string.login_error_blocked_business_manager),
                user(profile("MOBILE_MANAGER")).getInvalidAccountMessage(context));
        // An empty profile list gives the no-profiles message.
        assertEquals(context.getString(R.string.login_error_no_profiles), user("").getInvalidAccountMessage(context));
    }

    @Test
    public void residentialLoginTakesMigratedUsersOrTheResidentialUsername() {
        User migrated = user(profile("MOBILE", "MIGRATED_KPN") + "," + profile("RESIDENTIAL"));
        // The migration feature on the mobile profile counts as a residential login whatever
        // username is passed.
        assertTrue(migrated.checkIfLoggedInAsResidential("iemand"));
        User linked = user(profile("MOBILE") + "," + profile("RESIDENTIAL"));
        assertTrue(linked.checkIfLoggedInAsResidential("thuis01"));
        // Without that feature, only a username equal to residentialUsername counts.
        assertFalse(linked.checkIfLoggedInAsResidential("mobiel01"));
    }

    @Test
    public void combinedBenefitMigrationCountsTheResidentialProfileOnlyWhenThereIsOne() {
        // The flag on the residential profile counts. With no residential profile, the mobile
        // profile's flag does. With neither flagged, the result is false.
        assertTrue(user(profile("MOBILE") + "," + profile("RESIDENTIAL", "MIGRATED_KPN")).isCombinedBenefitMigrated());
        assertTrue(user(profile("MOBILE", "MIGRATED_KPN")).isCombinedBenefitMigrated());
        assertFalse(user(profile("MOBILE") + "," + profile("RESIDENTIAL")).isCombinedBenefitMigrated());
    }
}
