/*
 * Checks the invoices screen on the mobile and the home side, each after a login through the
 * StandInBackend rule. The invoices helper builds the screen for one side and polls until a given
 * text appears, so the backend data is on screen before anything is asserted. The mobile test
 * follows an invoice from the list into the in-app PDF screen. That screen stores the downloaded
 * file in app storage and hands it to an external viewer through a chooser. The home test checks
 * the pay and postpone offers and the chart.
 */
package nl.belsavo.belstatus.android.ui.activity.invoice;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.activity.Views;
import nl.belsavo.belstatus.android.ui.activity.shared.PdfViewActivity_;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.BarChartView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mobile and home invoices, as their tabs open them: the list with the chart, and an invoice
 * opened as its PDF
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class InvoicesActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * Builds, starts and resumes the invoices screen for the residential or the mobile side, then
     * waits until a view shows the given text. The caller must log in first.
     */
    private static Activity invoices(boolean residential, String shown) throws Exception {
        final Activity invoices = Robolectric.buildActivity(InvoicesActivity_.class, InvoicesActivity_.intent(RuntimeEnvironment.getApplication()).isResidential(residential).get()).setup().get();
        StandInBackend.waitFor(() -> Views.findByText(Views.root(invoices), shown) != null);
        return invoices;
    }

    @Test
    public void anInvoiceOfTheListAndChartOpensAsItsDownloadedPdf() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An activity that handles VIEW of application/pdf with the default category is registered
        // with Robolectric's package manager. This gives a VIEW intent for a PDF an activity to
        // resolve to.
        ComponentName viewer = new ComponentName("org.example.pdf", "org.example.pdf.Viewer");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter pdfs = new IntentFilter(Intent.ACTION_VIEW);
        pdfs.addCategory(Intent.CATEGORY_DEFAULT);
        pdfs.addDataType("application/pdf");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, pdfs);
        backend.logIn("jan.jansen", "Welkom123");

        // The amount serves both as the sign that the list has loaded and as the row tapped later.
        Activity invoices = invoices(false, "€ 23,85");
        BarChartView chart = Views.find(Views.root(invoices), BarChartView.class);
        // The chart's X axis must carry three labels for this account, against two for the home
        // account below.
        assertEquals(3, chart.getXAxis().getLabelCount());
        Views.click(invoices, "€ 23,85");

        // Tapping the row opens the in-app PDF screen by explicit component, not the outside
        // viewer.
        Intent open = StandInBackend.waitForNextStarted(invoices);
        assertEquals(PdfViewActivity_.class.getName(), open.getComponent().getClassName());
        // Starting that screen leads it to launch a chooser. The chooser's EXTRA_INTENT holds the
        // actual VIEW request.
        Activity pdf = Robolectric.buildActivity(PdfViewActivity_.class, open).setup().get();
        Intent chooser = StandInBackend.waitForNextStarted(pdf);
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        // The content URI uses the app's fileprovider authority, and its path
        // files/externalpdf/M2002.pdf matches the file read next under getFilesDir().
        assertEquals("content://nl.belsavo.belstatus.fileprovider/files/externalpdf/M2002.pdf", view.getData().toString());
        // The stored bytes must begin with the %PDF header. ISO-8859-1 maps every byte to one
        // char, so any content decodes without error.
        byte[] document = Files.readAllBytes(new File(app.getFilesDir(), "externalpdf/M2002.pdf").toPath());
        assertTrue(new String(document, StandardCharsets.ISO_8859_1).startsWith("%PDF"));
    }

    @Test
    public void theHomeInvoicesOfferToPayOrPostpone() throws Exception {
        // The home account's list is awaited by its open-invoices heading before its offers are
        // checked.
        backend.logIn("henk.thuis", "Welkom123");
        Activity invoices = invoices(true, "Openstaande facturen");

        assertNotNull(Views.findByText(Views.root(invoices), "Nu betalen"));
        assertNotNull(Views.findByText(Views.root(invoices), "Later betalen"));
        assertEquals(2, Views.find(Views.root(invoices), BarChartView.class).getXAxis().getLabelCount());
    }
}
