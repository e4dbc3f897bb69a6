/*
 * Checks that the terms screen shows the terms held in the backend store, compared after
 * Html.fromHtml reduces the stored HTML to its plain text.
 */
package nl.belsavo.belstatus.android.ui.activity.about;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.activity.StandInBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static backend.Json.str;

@RunWith(RobolectricTestRunner.class)
public class TermsAndConditionsActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Test
    public void theTermsComeFromTheServer() throws Exception {
        // Logging in first means the screen's request for the terms runs for a logged-in customer.
        backend.logIn("jan.jansen", "Welkom123");
        final String terms = Html.fromHtml(str(backend.server().store().data, "termsAndConditionsHtml")).toString();

        Activity screen = Robolectric.buildActivity(TermsAndConditionsActivity_.class, new Intent()).setup().get();
        final TextView text = screen.findViewById(R.id.txt_terms_and_conditions);
        // Waits until the text matches and the view is also shown, so text that has loaded but is
        // still hidden does not pass.
        StandInBackend.waitFor(() -> terms.contentEquals(text.getText().toString()) && text.isShown());
    }
}
