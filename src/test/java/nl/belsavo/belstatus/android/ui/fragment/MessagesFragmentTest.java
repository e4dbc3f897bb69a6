/*
 * Tests of the messages screen opened from the drawer home. messageRow waits for a message's text,
 * runs started jobs, settles, and climbs from the text view to its inbox row. One test taps the
 * row's bin and waits until the server store holds only the other message. The other taps the row
 * and checks the detail screen's intent. A tall h2000dp screen is configured for the whole class.
 */
package nl.belsavo.belstatus.android.ui.fragment;

import android.content.Intent;
import android.view.View;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.activity.home.HomeActivity;
import nl.belsavo.belstatus.android.ui.activity.messages.MessageDetailActivity_;
import nl.belsavo.belstatus.android.ui.activity.tab.TabScreens;
import nl.belsavo.belstatus.android.ui.view.messages.InboxMessageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The messages screen of the drawer home, a swipe list on the inbox adapter
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MessagesFragmentTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Test
    public void theBinOfASwipedRowDeletesTheMessageOnTheServer() throws Exception {
        // List position 6 is the messages item, with the drawer header counted as row 0.
        HomeActivity home = TabScreens.openDrawerHome(backend, "jan.jansen", 6);
        View row = messageRow(home, "Meer data nodig?");

        row.findViewById(R.id.message_inbox_bin).performClick();
        // The bin starts a job; running it here sends the delete to the server.
        TabScreens.runStartedJobs();
        // This is the store's own list, so the waitFor below sees it change as the delete lands.
        final List<?> messages = (List<?>) backend.server().store().account("jan.jansen").get("messages");
        StandInBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return messages.size() == 1 && "Je factuur staat klaar".equals(((Map<?, ?>) messages.get(0)).get("title"));
            }
        });
    }

    @Test
    public void tappingAMessageRowOpensThatMessage() throws Exception {
        HomeActivity home = TabScreens.openDrawerHome(backend, "jan.jansen", 6);
        View row = messageRow(home, "Meer data nodig?");

        row.performClick();

        // getNextStartedActivity returns the intent the tap started; getIntExtra gives 0 if the id
        // is missing, so 2 shows it was set.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageDetailActivity_.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("idMessage", 0));
    }

    /**
     * Waits for the inbox to show the message with the title, and gives its row
     */
    private static View messageRow(HomeActivity home, String title) throws Exception {
        // waitForText returns the title's text view, not the row.
        View row = TabScreens.waitForText(home, title);
        // Runs the jobs loading started and then waits a second, so the inbox is done updating
        // before the row is used.
        TabScreens.runStartedJobs();
        TabScreens.settle();
        // Walks up the parents from the text view until it reaches the enclosing inbox row.
        while (!(row instanceof InboxMessageView)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
