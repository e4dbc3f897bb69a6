/*
 * Checks the inbox against the messages that the StandInBackend rule's server keeps per account.
 * It covers listing them from the tabs, opening one, deleting one by swipe or from its detail, and
 * the unread marker on the tabs. The helpers at the end read the account's server-side message
 * list directly, so a test can poll until the server reflects what the screen did. TabScreens
 * builds the screens, waits for text and runs the jobs they started. The tests keep a fixed order:
 * start, wait for text, settle, act, run jobs, then poll the server.
 */
package nl.belsavo.belstatus.android.ui.activity.messages;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.crescentflare.unilayout.views.UniReusableView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.activity.Views;
import nl.belsavo.belstatus.android.ui.activity.tab.TabActivity;
import nl.belsavo.belstatus.android.ui.activity.tab.TabScreens;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.ClickableImageView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.UnderCellView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessagesActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Test
    public void theInboxOfTheTabsListsTheMessagesAndOpeningOneShowsItAndMarksItRead() throws Exception {
        // TabScreens.open takes the rule and the account. The usage text marks the tabs as loaded
        // before the toolbar highlight button is pressed to open the inbox.
        TabActivity tabs = TabScreens.open(backend, "jan.jansen").get();
        TabScreens.waitForText(tabs, "95 min verbruikt");
        tabs.findViewById(R.id.view_custom_toolbar_action_button_highlight).performClick();

        Activity inbox = TabScreens.start(StandInBackend.waitForNextStarted(tabs)).get();
        TabScreens.waitForText(inbox, "Extra data");
        TabScreens.settle();
        TabScreens.settle();
        Views.click(inbox, "Nieuwe factuur");

        Intent opened = StandInBackend.waitForNextStarted(inbox);
        // The detail receives the message id as the idMessage extra. The default of 0 matches
        // neither of the ids used here, 1 and 2.
        assertEquals(1, opened.getIntExtra("idMessage", 0));
        Activity detail = TabScreens.start(opened).get();
        TabScreens.waitForText(detail, "Je nieuwe factuur van € 22,50 staat klaar. Het bedrag wordt over 14 dagen afgeschreven.");
        // The jobs the detail started are run first. Then the server is polled until message 1 has
        // unread set to FALSE; a missing unread value keeps the poll going.
        TabScreens.runStartedJobs();
        StandInBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Boolean.FALSE.equals(serverMessage(1).get("unread"));
            }
        });
    }

    @Test
    public void aMessageSwipedAwayIsDeletedOnTheServer() throws Exception {
        backend.logIn("jan.jansen", "Welkom123");
        Activity inbox = start(new Intent()).get();
        TabScreens.settle();
        View row = TabScreens.waitForText(inbox, "Extra data");
        // From the found text view, the parents are walked up to the swipeable reusable row. This
        // relies on the text having such an ancestor.
        while (!(row instanceof UniReusableView)) {
            row = (View) row.getParent();
        }
        ((UniReusableView) row).setSwipedOpen(true, false);
        Views.find(Views.find(row, UnderCellView.class), ClickableImageView.class).performClick();

        // Deleting message 2 must remove it from the server store and leave exactly one message.
        TabScreens.runStartedJobs();
        StandInBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return serverMessage(2) == null;
            }
        });
        assertEquals(1, serverMessages().size());
    }

    @Test
    public void aMessageDeletedFromItsDetailIsDeletedOnTheServerBackInTheInbox() throws Exception {
        backend.logIn("jan.jansen", "Welkom123");
        ActivityController<MessagesActivity_> inbox = start(new Intent());
        TabScreens.settle();
        Views.click(inbox.get(), "Extra data");
        Activity detail = TabScreens.start(StandInBackend.waitForNextStarted(inbox.get())).get();
        TabScreens.waitForText(detail, "Met 1 GB extra data kom je de maand door.");

        // In the detail, the toolbar highlight button deletes the message, and the screen must be
        // finishing at once.
        detail.findViewById(R.id.view_custom_toolbar_action_button_highlight).performClick();
        assertTrue(detail.isFinishing());
        // The inbox is paused and then resumed with its started jobs run. After that, message 2
        // must disappear from the server store.
        inbox.pause();
        TabScreens.resumeWithJobs(inbox);
        StandInBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return serverMessage(2) == null;
            }
        });
    }

    @Test
    public void theTabsShowWhetherThereAreUnreadMessages() throws Exception {
        // The controller is kept so that the tabs can be paused and resumed later.
        ActivityController<? extends TabActivity> tabs = TabScreens.open(backend, "jan.jansen");
        StandInBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return inboxIcon(tabs.get()) == R.drawable.icon_inbox_new;
            }
        });

        // Message 1 is marked read directly in the server store. After the tabs are paused and
        // resumed, the icon must return to the plain inbox drawable.
        serverMessage(1).put("unread", false);
        tabs.pause().resume();
        StandInBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return inboxIcon(tabs.get()) == R.drawable.icon_inbox;
            }
        });
    }

    /**
     * setup creates, starts and resumes the inbox. Returning the controller lets a test pause and
     * resume it later.
     */
    private static ActivityController<MessagesActivity_> start(Intent intent) {
        return Robolectric.buildActivity(MessagesActivity_.class, intent).setup();
    }


    /**
     * Gives the resource id that Robolectric records for the toolbar image's drawable, so it can
     * be compared with R.drawable values.
     */
    private static int inboxIcon(Activity activity) {
        ImageView icon = (ImageView) activity.findViewById(R.id.view_custom_toolbar_action_button_image);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> serverMessages() {
        // The server store keeps each account as a map, and its messages entry is a list of
        // message maps. The cast is unchecked.
        return (List<Map<String, Object>>) backend.server().store().account("jan.jansen").get("messages");
    }

    /**
     * Searches the list for the id. Ids are compared as int through Number, so any stored numeric
     * type matches. Returns null when no message has the id, which is how the tests detect a
     * deletion.
     */
    private Map<String, Object> serverMessage(int id) {
        for (Map<String, Object> message : serverMessages()) {
            if (((Number) message.get("id")).intValue() == id) {
                return message;
            }
        }
        return null;
    }
}
