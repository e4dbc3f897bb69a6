package nl.belsavo.belstatus.android.ui.activity.combinedbenefit;

import static nl.belsavo.belstatus.android.ui.activity.Views.click;
import static nl.belsavo.belstatus.android.ui.activity.Views.findAll;
import static nl.belsavo.belstatus.android.ui.activity.Views.texts;
import static nl.belsavo.belstatus.android.ui.activity.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitType;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CombinedBenefitPersonalDataActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Before
    public void setUp() throws Exception {
        backend.logIn("sanne.mobiel", "Welkom123");
    }

    @Test
    public void theBenefitIsAppliedForWithTheCheckedContactData() throws Exception {
        // The generated intent builder puts the benefit type in as an extra, just as the change
        // screen does when it starts this one.
        CombinedBenefitPersonalDataActivity activity = Robolectric.buildActivity(CombinedBenefitPersonalDataActivity_.class,
                CombinedBenefitPersonalDataActivity_.intent(RuntimeEnvironment.getApplication()).changeBenefitType(CombinedBenefitType.InvoiceDiscount).get()).setup().get();
        View form = activity.findViewById(R.id.activity_combined_benefit_personal_data_content);

        // Prefilled from the customer data: the contact details, and the own number to double
        waitFor(() -> texts(form).contains("sanne@mail.example"));
        // texts returns the shown strings in layout order, so a field's value is the entry right
        // after its label.
        assertEquals("0611112222", texts(form).get(texts(form).indexOf("Telefoonnummer") + 1));
        // The own phone number also fills the first doubled mobile number, which is why both
        // fields show the same value.
        assertEquals("0611112222", texts(form).get(texts(form).indexOf("Mobiel nummer 1") + 1));

        // The e-mail address is only taken when it is valid
        click(form, "sanne@mail.example");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = findAll(dialog.getWindow().getDecorView(), EditText.class).get(0);
        input.setText("sanne@");
        // An incomplete address makes the positive button keep the dialog open rather than accept
        // it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        input.setText("sanne.bakker@mail.example");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        // The accepted address replaces the prefilled one in the form.
        assertTrue(texts(form).contains("sanne.bakker@mail.example"));

        click(form, "Aanvragen");
        // Applying finishes the screen only after the server call has returned, so the store is
        // read after that.
        waitFor(activity::isFinishing);
        // The benefit is stored on the linked home account, not on the mobile account that logged
        // in.
        Map<?, ?> benefit = (Map<?, ?>) backend.server().store().account("sanne.thuis").get("combinedBenefit");
        assertEquals("ACTIVE", benefit.get("vamoStatus"));
        assertEquals("INVOICE_DISCOUNT", benefit.get("currentVamoPromotion"));
        Map<?, ?> contact = (Map<?, ?>) benefit.get("contact");
        assertEquals("sanne.bakker@mail.example", contact.get("emailAddress"));
        // The stored numbers are compared as the string form of a list, here a list holding one
        // number.
        assertEquals("[0611112222]", String.valueOf(contact.get("phoneNumbers")));
    }

    @Test
    public void clearingTheOnlyDoublerNumberLeavesTheFirstNumberCellToEnterANewOne() throws Exception {
        CombinedBenefitPersonalDataActivity activity = Robolectric.buildActivity(CombinedBenefitPersonalDataActivity_.class,
                CombinedBenefitPersonalDataActivity_.intent(RuntimeEnvironment.getApplication()).changeBenefitType(CombinedBenefitType.InvoiceDiscount).get()).setup().get();
        View form = activity.findViewById(R.id.activity_combined_benefit_personal_data_content);
        waitFor(() -> texts(form).contains("sanne@mail.example"));

        click(form, "Mobiel nummer 1");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Emptying the only doubled number removes it, but the form keeps one empty first cell.
        findAll(dialog.getWindow().getDecorView(), EditText.class).get(0).setText("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());

        assertTrue(texts(form).contains("Mobiel nummer 1"));
        // The empty cell shows the example number in place of a value.
        assertEquals("06 12345678", texts(form).get(texts(form).indexOf("Mobiel nummer 1") + 1));
        // No second cell appears, so emptying the last number does not add rows.
        assertFalse(texts(form).contains("Mobiel nummer 2"));
    }
}
