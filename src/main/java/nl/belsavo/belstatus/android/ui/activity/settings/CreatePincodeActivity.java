/*
 * Runs a two-step pincode setup: the first full entry is held in newPin and the screen switches to
 * confirmation mode, and the second entry must match it. On a match the pin is written to
 * preferences and a success overlay is started for result code 1, and returning from that overlay
 * closes this screen. Each tracking tag is chosen by isConfirming and merged with the caller's
 * fromTaggingFlow tag. The paused flag makes link clicks from the view be ignored while the
 * activity is paused.
 */
package nl.belsavo.belstatus.android.ui.activity.settings;

import android.content.Intent;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.manager.prefs.BelsavoPreferences;
import nl.belsavo.belstatus.android.ui.activity.base.BaseActivity;
import nl.belsavo.belstatus.android.ui.activity.shared.OverlayViewActivity;
import nl.belsavo.belstatus.android.ui.activity.shared.OverlayViewActivity_;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.EnterPincodeView;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.settings.CreatePincodeView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.PageUri;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Listens to its CreatePincodeView for link clicks and for pincode entry events; init registers
 * this activity for both.
 */
@EActivity(R.layout.activity_create_pincode)
public class CreatePincodeActivity extends BaseActivity implements
        PageViewInteractionListener, EnterPincodeView.PincodeListener {

    @ViewById(R.id.createPincodeView)
    CreatePincodeView createPincodeView;

    /**
     * Chooses which button text the success overlay shows.
     */
    @Extra
    boolean fromSettingsFlow;
    /**
     * Tag of the calling flow, merged through overlapHierarchy into every tag this screen sends.
     */
    @Extra
    String fromTaggingFlow;
    /**
     * First pin entered; stays null until a non-null pin arrives and is then compared with the
     * confirmation entry.
     */
    private String newPin;
    private BelsavoPreferences prefs = new BelsavoPreferences(this);
    private boolean isConfirming = false;
    /**
     * Set in onPause and cleared in onResume; onLinkClick does nothing while it is true.
     */
    private boolean paused = false;

    @AfterViews
    protected void init() {
        createPincodeView.setInteractionListener(this);
        //リスナー設定
        createPincodeView.setPincodeListener(this);

        createPincodeView.changeTitle(getString(R.string.pincode_create_text));
        setTitle(R.string.pincode_create);
        setupToolbar(CustomToolbar.Style.Default, true);
    }
    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Sending the tag on every resume re-sends the tag for the current step when the user
        // comes back to this screen.
        trackPage();

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the one passed to startForResult for the success overlay, so this
        // screen closes once the overlay returns, whatever its result.
        if (requestCode == 1) {
            finish();
        }
    }
    private String getOmnitureTag() {
        // Tag for the confirmation step while isConfirming is true, otherwise the tag for the
        // first entry.
        return isConfirming
                ? "tracktabfunnel://[[app]]/instellingen/[[hier]]/invoeren/bevestigen?funnelstep=30-bevestigen"
                : "tracktabfunnel://[[app]]/instellingen/[[hier]]/invoeren?funnelstep=20-invoeren";
    }

    private void trackPage() {
        String omnitureTag = getOmnitureTag();
        if (omnitureTag != null) {
            OmnitureData data = new OmnitureData(omnitureTag);
            data.overlapHierarchy(new OmnitureData(fromTaggingFlow));
            Tracker.track(data);
        }
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo) {
        if (!paused) {
            PageUri uri = new PageUri(link);

            //		link を tag するかどうかの判断。
            //		・	「同じ componentInfo」に "actionLabel" があり、
            //			・	遷移 Page Link `-page.link:`...
            //			・	遷移 Web Link  `-web.link:`...
            //		は、tag する。
            //		・	以上以外の link は tag しない。

            if (componentInfo != null) {
                // A link is tagged only if it is a page link or a web URL and componentInfo holds
                // a String "actionLabel"; the tag is built the same way as in trackPage.
                if (   uri.getScheme().equals(PageLinks.scheme)
                    || uri.isWebUrl()
                ) {
                    Object actionLabel = componentInfo.get("actionLabel");
                    if (actionLabel instanceof String) {
                        String omnitureTag = getOmnitureTag();
                        if (omnitureTag != null) {
                            OmnitureData data = new OmnitureData(omnitureTag);
                            data.overlapHierarchy(new OmnitureData(fromTaggingFlow));
                            Tracker.track(data.asPageLink((String) actionLabel));
                        }
                    }
                }
            }
            // The Settings page link behaves like the back button; no other link causes navigation
            // here.
            if (uri.getScheme().equals(PageLinks.scheme)) {
                if (link.equals(PageLinks.Settings.toString())) {
                    onBackPressed();
                }
            }
        }
    }
    @Override
    public void onSwipeRefreshEnable(boolean enabled, List<String> refreshDependencies) {
        // 使用しません。
    }

    private void tryNextStep(String pincode) {
        if (isConfirming) {
            String confirmationPin = pincode;
            if (confirmationPin != null) {
                // newPin cannot be null here, because isConfirming is set only after a non-null
                // first pin.
                if (confirmationPin.equals(newPin)) {
                    // Existence is read before put, so the message can tell a change from a first
                    // creation. For example, with no pin stored before, the pincode_created text
                    // is used.
                    boolean isPincodeExistBefore = prefs.pincode.exists();
                    prefs.pincode.put(newPin);

                    // The leading "## " makes the first line a markdown heading in the overlay.
                    String message = "## "
                            + (isPincodeExistBefore
                            ? getString(R.string.pincode_changed)
                            : getString(R.string.pincode_created));
                    message += "\n\n" + getString(R.string.pincode_created_msg);

                    // Request code 1 sends the result back to onActivityResult, which then
                    // finishes this activity.
                    OverlayViewActivity_
                            .intent(this)
                            .type(OverlayViewActivity.Type.Success)
                            .pageTagging("tracktabfunnel://[[app]]/instellingen/[[hier]]/invoeren/bevestigen/voltooid?funnelstep=40-einde")
                            .overlapTagging(fromTaggingFlow)
                            .tagActionLink(true)
                            .tagOnce(true)
                            .markdownText(message)
                            .actionButtonText(fromSettingsFlow
                                    ? getString(R.string.pincode_created_open_settings)
                                    : getString(R.string.confirmed_order_overview_button_text))
                            .hideCloseButton(true)
                            .startForResult(1);
                } else {
                    // Track the wrong confirmation pin entry!
                    {
                        // Separate tag for a confirmation that does not match, merged with the
                        // caller's flow tag like the other tags.
                        OmnitureData data = new OmnitureData("tracktabfunnel://[[app]]/instellingen/[[hier]]/invoeren/bevestigen?funnelstep=31-pincodeonjuist&countpage=no&foutmelding=Verkeerde+pincode+ingevuld");
                        data.overlapHierarchy(new OmnitureData(fromTaggingFlow));
                        Tracker.track(data);
                    }

                    // The entry is cleared so the user types the confirmation again. The error
                    // stays visible until the next text change calls changedPinText.
                    createPincodeView.clearEnteredPin();
                    createPincodeView.showErrorMessage(getString(R.string.pincode_create_confirm_error_text), true);
                }
            }
        } else {
            // First step: a null pin leaves the state unchanged, so the user stays on the first
            // entry.
            newPin = pincode;
            if (newPin != null) {
                isConfirming = true;

                createPincodeView.clearEnteredPin();
                createPincodeView.changeTitle(getString(R.string.pincode_create_confirm_text));

                trackPage();
            }
        }
    }

    @Override
    public void finishedEnterPin(String pin) {
        // Any earlier error is hidden before the new attempt is checked, so an error shown now
        // belongs only to this attempt.
        createPincodeView.hideErrorMessage();
        tryNextStep(pin);
    }
    @Override
    public void changedPinText() {
        createPincodeView.hideErrorMessage();
    }
}
