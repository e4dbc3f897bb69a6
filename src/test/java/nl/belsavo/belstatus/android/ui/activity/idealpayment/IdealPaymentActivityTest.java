/*
 * Drives the iDEAL payment of the mobile invoices from start to finish, against the StandInBackend
 * rule. A logged-in session opens the payment screen for the mobile side, and a bank is picked and
 * confirmed in a dialog. The screen then launches a view intent at the bank's page, and the test
 * fetches that page. Only after that is the completion screen shown, and it must display its
 * status text.
 */
package nl.belsavo.belstatus.android.ui.activity.idealpayment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import java.io.InputStream;
import java.net.URL;

import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.activity.Views;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/**
 * Paying the overdue mobile invoices with iDEAL, as the mobile tab opens it: the bank is chosen,
 * the transaction starts at the bank's page, and the completion screen reads its status
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class IdealPaymentActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Test
    public void theChosenBankTakesThePaymentAndTheCompletionShowsItsStatus() throws Exception {
        backend.logIn("jan.jansen", "Welkom123");
        // isResidential(false) selects the mobile side. The text passed last is the one the built
        // screen is awaited for, here the bank that is tapped next.
        Activity payment = StandInBackend.show(IdealPaymentActivity_.intent(RuntimeEnvironment.getApplication()).isResidential(false).get(), IdealPaymentActivity_.class, "ING");
        // Picking a bank opens an AlertDialog, and its positive button starts the transaction. The
        // dialog is found through Robolectric's record of the latest shown dialog, so no other
        // dialog may open in between.
        Views.click(payment, "ING");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The bank page is opened outside the app as an ACTION_VIEW intent whose data string is
        // its address. The intent is awaited rather than read at once.
        Intent bank = StandInBackend.waitForNextStarted(payment);
        assertEquals(Intent.ACTION_VIEW, bank.getAction());
        // Opening the address checks that the page is really served. A failed request throws and
        // fails the test, and try-with-resources closes the stream either way.
        try (InputStream page = new URL(bank.getDataString()).openStream()) {
            page.readAllBytes();
        }

        // The bank sends the customer back to the app, which opens the completion screen
        StandInBackend.show(IdealCompletePaymentActivity_.intent(RuntimeEnvironment.getApplication()).isResidential(false).get(), IdealCompletePaymentActivity_.class, "Betaling gelukt");
    }
}
