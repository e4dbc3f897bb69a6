/*
 * Checks the combined-benefit confirm screen. Opening it removes the cached benefit info from
 * Realm, and leaving with back offers the rating screen with a tracking origin. A helper sets the
 * last-rated and last-skipped times, builds the screen, presses back and reports whether the
 * rating screen was started. The second test uses it to probe each cool-down from either side.
 */
package nl.belsavo.belstatus.android.ui.activity.combinedbenefit;

import static nl.belsavo.belstatus.android.ui.activity.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import io.realm.Realm;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.AppDefinitions;
import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.activity.shared.RateActivity_;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitVamoInfoMobile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CombinedBenefitConfirmActivityTest {

    /**
     * One day in milliseconds, used to land a day inside or outside each cool-down.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Test
    public void theConfirmationDropsTheCachedBenefitAndBackOffersTheRating() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Seeds a cached entry so that its removal by the screen can be observed.
        realm.copyToRealmOrUpdate(new CombinedBenefitVamoInfoMobile());
        realm.commitTransaction();

        CombinedBenefitConfirmActivity activity = Robolectric.buildActivity(CombinedBenefitConfirmActivity_.class).setup().get();
        assertTrue(texts(activity.findViewById(R.id.activity_combined_benefit_confirm_content)).contains(activity.getString(R.string.combined_benefit_confirm_apply_title)));
        // Building the screen alone empties the cache, before any user action.
        assertNull(realm.where(CombinedBenefitVamoInfoMobile.class).findFirst());

        activity.onBackPressed();
        // Back starts the rating screen here, with the preferences as the rule left them.
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(RateActivity_.class.getName(), rate.getComponent().getClassName());
        assertEquals("trackstate://[[app]]/combivoordeel", rate.getStringExtra("fromTaggingFlow"));
    }

    @Test
    public void theRatingIsOfferedOnlyOnceBothCoolDownsHavePassed() throws Exception {
        long now = System.currentTimeMillis();
        // Rated a day less than the cool-down ago: still cooling down, so no rating, even with
        // skipped at 0.
        assertEquals(false, ratingOffered(now - AppDefinitions.RATED_TIME_COOLDOWN + DAY, 0));
        // Same the other way round: a skip a day inside its cool-down blocks the rating on its
        // own.
        assertEquals(false, ratingOffered(0, now - AppDefinitions.RATE_SKIPPED_TIME_COOLDOWN + DAY));
        // Both a day past their cool-downs: the rating is offered, so both conditions must hold
        // together.
        assertEquals(true, ratingOffered(now - AppDefinitions.RATED_TIME_COOLDOWN - DAY, now - AppDefinitions.RATE_SKIPPED_TIME_COOLDOWN - DAY));
        // A time stamp ahead of the clock does not block it
        assertEquals(true, ratingOffered(now + DAY, now));
    }

    private boolean ratingOffered(long rated, long skipped) {
        // Both timestamps are written in one edit before the screen is built, so back reads the
        // values of this case.
        backend.prefs.edit().lastRatedTimestamp.put(rated).lastRateSkippedTimestamp.put(skipped).apply();
        CombinedBenefitConfirmActivity activity = Robolectric.buildActivity(CombinedBenefitConfirmActivity_.class,
                CombinedBenefitConfirmActivity_.intent(RuntimeEnvironment.getApplication()).purpose(CombinedBenefitChangeActivity.Purpose.Change).get()).setup().get();
        activity.onBackPressed();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // False when nothing was started or another screen was, so any outcome other than the
        // rating screen counts as not offered.
        return next != null && RateActivity_.class.getName().equals(next.getComponent().getClassName());
    }
}
