/*
 * Confirmation screen shown after checkout, offering a button to go home and, only when no pincode
 * is stored yet, a button to create one. The pincode path starts a two-entry task stack, Home then
 * password validation for a pincode change, so Back from the password screen lands on Home. Both
 * buttons finish this screen after navigating. Back starts Home in place of the default behaviour.
 */
package nl.belsavo.belstatus.android.ui.activity.checkout;

import android.support.v4.app.TaskStackBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.manager.prefs.PreferenceManager_;
import nl.belsavo.belstatus.android.ui.activity.base.BaseActivity;
import nl.belsavo.belstatus.android.ui.activity.credentials.ValidatePasswordActivity_;
import nl.belsavo.belstatus.android.ui.activity.credentials.ValidatePurpose;
import nl.belsavo.belstatus.android.ui.activity.home.HomeActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_confirmation_page)
public class ConfirmationPage extends BaseActivity implements View.OnClickListener {

    @Pref
    protected PreferenceManager_ prefs;

    @Extra
    String fromTaggingFlow;

    @ViewById
    Button confirmationPincode;

    @ViewById
    Button confirmationHome;

    @ViewById(R.id.txt_confirmation_pincode_creation_subtitle)
    TextView txtConfirmationPicodeCreationSubtitle;

    @ViewById(R.id.txt_confirmation_pincode_creation_title)
    TextView txtConfirmationPicodeCreationTitle;

    @AfterViews
    protected void init() {
        // With a pincode already stored, the create button and both texts are hidden and get no
        // listener, so onClick can only see confirmationPincode when no pincode exists.
        if (prefs.pincode().exists()) {
            confirmationPincode.setVisibility(View.GONE);
            txtConfirmationPicodeCreationSubtitle.setVisibility(View.GONE);
            txtConfirmationPicodeCreationTitle.setVisibility(View.GONE);
        } else {
            confirmationPincode.setOnClickListener(this);
        }
        confirmationHome.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Identity comparison against the bound views picks the action, and clicks from any other
        // view are ignored.
        if (v == confirmationPincode)
            pressedCreatePincode();
        else if (v == confirmationHome)
            pressedGoToHome();
    }

    private void pressedCreatePincode() {
        // The stack builder object will contain an artificial back stack for the started Activity.
        // This ensures that navigating backward from the Activity leads out of your application to the Home screen.
        TaskStackBuilder pincodeStack = TaskStackBuilder.create(this)
                .addNextIntent(HomeActivity_.intent(this).get())
                .addNextIntent(ValidatePasswordActivity_.intent(this).purpose(ValidatePurpose.ChangePinCode).get());

        // Starts both intents at once, with the password screen on top and Home beneath it.
        pincodeStack.startActivities();
        finish();
    }

    private void pressedGoToHome() {
        HomeActivity_.intent(this).start();
        finish();
    }

    /**
     * super is not called, so the default back handling does not run here; Home is started
     * instead.
     */
    @Override
    public void onBackPressed() {
        HomeActivity_.intent(this).start();
    }
}
