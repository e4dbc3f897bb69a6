/*
 * Checks the home screen's navigation drawer for a mobile customer. The drawer's texts must list
 * the header and the items the customer has, and the content starts as the usage fragment. Picking
 * items by position either swaps the tagged content fragment or starts the extra-bundle screen for
 * roaming.
 */
package nl.belsavo.belstatus.android.ui.activity.home;

import static nl.belsavo.belstatus.android.ui.activity.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.util.Arrays;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.activity.bundles.ExtraBundleActivity_;
import nl.belsavo.belstatus.android.ui.fragment.InvoicesFragment;
import nl.belsavo.belstatus.android.ui.fragment.usage.UsageFragment;
import nl.belsavo.belstatus.android.ui.model.bundles.ExtraBundlesScreenType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Test
    public void theDrawerOffersWhatTheCustomerHasAndOpensIt() throws Exception {
        backend.logIn("jan.jansen", "Welkom123");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        ListView drawer = activity.findViewById(R.id.drawer_list);
        // The header's name and number come first in the texts, followed by the menu items in
        // drawer order.
        assertEquals(Arrays.asList("Jan Jansen", "0612345678", "Verbruik", "Facturen", "Abonnement", "Buitenland",
                "Berichten", "Instellingen", "Over de app"), texts(drawer));
        assertTrue(content(activity) instanceof UsageFragment);

        // The list counts the header as its first row
        drawer.performItemClick(null, 2, 0);
        // replaceFragment is called right after the click, and the looper is idled so the fragment
        // transaction has run before the lookup.
        activity.replaceFragment();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content(activity) instanceof InvoicesFragment);

        drawer.performItemClick(null, 4, 0);
        activity.replaceFragment();
        // Buitenland does not swap the content; it starts the extra-bundle screen in its
        // RoamingEurope mode.
        Intent abroad = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExtraBundleActivity_.class.getName(), abroad.getComponent().getClassName());
        assertEquals(ExtraBundlesScreenType.RoamingEurope, abroad.getSerializableExtra("extraBundleType"));
    }

    /**
     * The content fragment is found by its tag in the support fragment manager, so a different tag
     * would yield null.
     */
    private static Object content(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("tag_fragment_content");
    }
}
