/*
 * Shows and edits privacy opt-in switches for either a residential or a mobile customer. It
 * inflates a stored page layout whose cells are bound by the annotation binder, then one of the
 * two supply methods sets each switch from the settings and shows or hides it depending on which
 * contact details exist. The confirm button's enabled state doubles as the "user changed
 * something" flag: after setSettingsChanged(true) enables it, later supply calls leave the cells
 * untouched so edits are not overwritten. Getters and toggles let a controller read and flip the
 * switches, while setState and showProgressOverlay drive the loading, error and updating
 * containers.
 */
package nl.belsavo.belstatus.android.ui.view.profile;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.crescentflare.unilayout.views.UniTextView;
import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.ButtonView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.SwitchCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.ScrollContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.SectionContainerView;
import nl.belsavo.belstatus.android.ui.view.ViewState;
import nl.belsavo.belstatus.android.utility.PageStorage;
import nl.belsavo.belstatus.bitlet.customerinfo.MobileCustomerData;
import nl.belsavo.belstatus.bitlet.customerinfo.ResidentialCustomerDetails;
import nl.belsavo.belstatus.bitlet.settings.MobilePrivacySettings;
import nl.belsavo.belstatus.bitlet.settings.ResidentialPrivacySettings;

/**
 * Main privacy view (manage privacy settings)
 *
 */
public class PrivacyView extends FrameContainerView
{
    /** Layout **/

    @ViewletRef("privacyPageContentContainer")
    ScrollContainerView contentContainer;

    /**
     * Section holding the email, letter, phone and sms cells; each cell is shown or hidden on its
     * own through setItemVisibility.
     */
    @ViewletRef("privacyPageOfferSettingsContainer")
    SectionContainerView offerSettingsContainer;
    @ViewletRef("privacyPageEmail")
    SwitchCellView emailCell;
    @ViewletRef("privacyPageLetter")
    SwitchCellView letterCell;
    @ViewletRef("privacyPagePhone")
    SwitchCellView phoneCell;
    @ViewletRef("privacyPageSms")
    SwitchCellView smsCell;

    /**
     * Section holding the two data cells; unlike the offer section it is shown or hidden as a
     * whole.
     */
    @ViewletRef("privacyPageDataSettingsContainer")
    SectionContainerView dataSettingsContainer;
    @ViewletRef("privacyPagePersonalData")
    SwitchCellView personalDataCell;
    @ViewletRef("privacyPageTrafficData")
    SwitchCellView trafficDataCell;

    /**
     * Its enabled state is also read by hadUserInteraction, so enabling it blocks later data
     * supply.
     */
    @ViewletRef("privacyPageConfirmButton")
    ButtonView confirmButton;

    @ViewletRef("privacyPageLoadingContainer")
    LinearContainerView loadingContainer;

    /**
     * Shown only in the Error state, when the content container is hidden.
     */
    @ViewletRef("privacyPageErrorContainer")
    UniTextView errorContainer;

    /**
     * Toggled only by showProgressOverlay, separately from setState, so it can sit over the
     * visible content.
     */
    @ViewletRef("privacyPageUpdatingContainer")
    LinearContainerView updatingContainer;

    // --
    // Initialization
    // --

    public PrivacyView(Context context)
    {
        this(context, (AttributeSet)null);
    }

    public PrivacyView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // init runs after super so the layout is inflated onto a constructed container; the style
        // constructors ignore their style arguments and route here too.
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PrivacyView(Context context, AttributeSet attrs, int defStyle)
    {
        this(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PrivacyView(Context context, AttributeSet attrs, int defStyle, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Initialize background
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));

        // Inflate the layout
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("profile/personal_data/change_privacy", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));
    }

    // --
    // Interface
    // --

    public boolean hadUserInteraction()
    {
        // The toggle methods do not enable the button, so this turns true only after the caller
        // runs setSettingsChanged(true).
        return confirmButton.isEnabled();
    }

    public void showProgressOverlay(boolean show)
    {
        updatingContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public boolean isEmailEnabled()
    {
        // Hidden cells are reset to unselected by the supply methods, so this and the getters
        // below report false for any option not shown.
        return emailCell.isSelected();
    }

    public boolean isLetterEnabled()
    {
        return letterCell.isSelected();
    }

    public boolean isPhoneEnabled()
    {
        return phoneCell.isSelected();
    }

    public boolean isSmsEnabled()
    {
        return smsCell.isSelected();
    }

    public boolean isPersonalDataEnabled()
    {
        return personalDataCell.isSelected();
    }

    public boolean isTrafficDataEnabled()
    {
        return trafficDataCell.isSelected();
    }

    public void toggleEmail()
    {
        // Flips only the switch; the caller must compare against the loaded settings and call
        // setSettingsChanged to enable the confirm button.
        emailCell.setSelected(!emailCell.isSelected(), true);
    }

    public void toggleLetter()
    {
        letterCell.setSelected(!letterCell.isSelected(), true);
    }

    public void togglePhone()
    {
        phoneCell.setSelected(!phoneCell.isSelected(), true);
    }

    public void toggleSms()
    {
        smsCell.setSelected(!smsCell.isSelected(), true);
    }

    public void togglePersonalData()
    {
        personalDataCell.setSelected(!personalDataCell.isSelected(), true);
    }

    public void toggleTrafficData()
    {
        trafficDataCell.setSelected(!trafficDataCell.isSelected(), true);
    }

    public void setState(ViewState state, boolean animated)
    {
        loadingContainer.setVisibility(state == ViewState.Loading ? View.VISIBLE : View.GONE);
        // Content is shown only for Idle, so during Error the content is hidden and only
        // errorContainer is visible.
        contentContainer.setVisibility(state == ViewState.Idle ? View.VISIBLE : View.GONE);

        errorContainer.setVisibility(state == ViewState.Error ? View.VISIBLE : View.GONE);
    }

    // --
    // Supply data
    // --

    public void supplyResidentialData(ResidentialPrivacySettings privacySettings, ResidentialCustomerDetails customerDetails)
    {
        // Skipped entirely when the user has already changed something or either argument is null;
        // the cells then keep whatever they showed before.
        if (!hadUserInteraction() && privacySettings != null && customerDetails != null)
        {
            // Offer settings
            if (customerDetails.getEmailAddress() != null)
            {
                // The email switch is shown only with a known address, which appears as the cell's
                // extra text; without one it is unselected and hidden.
                emailCell.setSelected(privacySettings.isAllowPrivacyEmail());
                emailCell.setAdditional(customerDetails.getEmailAddress());
                offerSettingsContainer.setItemVisibility(emailCell, View.VISIBLE);
            }
            else
            {
                emailCell.setSelected(false);
                offerSettingsContainer.setItemVisibility(emailCell, View.GONE);
            }
            if (customerDetails.getMailingAddress() != null &&customerDetails.getMailingAddress().getFormattedAddressMultiline() != null)
            {
                // The letter option is always hidden for residential
                letterCell.setSelected(false);
                offerSettingsContainer.setItemVisibility(letterCell, View.GONE);
            }
            else
            {
                letterCell.setSelected(false);
                offerSettingsContainer.setItemVisibility(letterCell, View.GONE);
            }
            // The phone switch follows the same rule as email, using the residential telephone as
            // its extra text.
            if (customerDetails.getTelephone() != null)
            {
                phoneCell.setSelected(privacySettings.isAllowPrivacyPhone());
                phoneCell.setAdditional(customerDetails.getTelephone());
                offerSettingsContainer.setItemVisibility(phoneCell, View.VISIBLE);
            }
            else
            {
                phoneCell.setSelected(false);
                offerSettingsContainer.setItemVisibility(phoneCell, View.GONE);
            }
            // The sms option is always hidden for residential
            offerSettingsContainer.setItemVisibility(smsCell, View.GONE);

            // Data settings (not available for residential)
            if (customerDetails.getMailingAddress() != null && customerDetails.getMailingAddress().getFormattedAddressMultiline() != null)
            {
            }
            // Residential customers get no data settings: both switches are cleared so their
            // getters return false, and the whole section is hidden.
            personalDataCell.setSelected(false);
            trafficDataCell.setSelected(false);
            dataSettingsContainer.setVisibility(View.GONE);
        }
    }

    public void supplyMobileData(MobilePrivacySettings privacySettings, MobileCustomerData customerDetails, String phoneNumber)
    {
        // The same guard as the residential path keeps user edits from being overwritten by a
        // later load.
        if (!hadUserInteraction() && privacySettings != null && customerDetails != null)
        {
            // Offer settings
            if (customerDetails.getContactInfo() != null && customerDetails.getContactInfo().getEmailAddress() != null && customerDetails.getContactInfo().isEmailValidated())
            {
                // Email needs contact info, an address and a validated flag; for example, an
                // unvalidated address leaves the switch hidden and false.
                emailCell.setSelected(privacySettings.isEmailOptInOutStatus());
                emailCell.setAdditional(customerDetails.getContactInfo().getEmailAddress());
                offerSettingsContainer.setItemVisibility(emailCell, View.VISIBLE);
            }
            else
            {
                emailCell.setSelected(false);
                offerSettingsContainer.setItemVisibility(emailCell, View.GONE);
            }
            if (customerDetails.getContactInfo() != null && customerDetails.getContactInfo().getAddress() != null && customerDetails.getContactInfo().getAddress().getFormattedAddressMultiline() != null)
            {
                // The letter switch needs a formatted multiline address, which is also shown as
                // the cell's extra text.
                letterCell.setSelected(privacySettings.isLetterOptInOutStatus());
                letterCell.setAdditional(customerDetails.getContactInfo().getAddress().getFormattedAddressMultiline());
                offerSettingsContainer.setItemVisibility(letterCell, View.VISIBLE);
            }
            else
            {
                letterCell.setSelected(false);
                offerSettingsContainer.setItemVisibility(letterCell, View.GONE);
            }
            // One phone number drives both the phone and sms switches and is shown as extra text
            // on each.
            if (phoneNumber != null)
            {
                phoneCell.setSelected(privacySettings.isPhoneOptInOutStatus());
                phoneCell.setAdditional(phoneNumber);
                offerSettingsContainer.setItemVisibility(phoneCell, View.VISIBLE);

                smsCell.setSelected(privacySettings.isSmsOptInOutStatus());
                smsCell.setAdditional(phoneNumber);
                offerSettingsContainer.setItemVisibility(smsCell, View.VISIBLE);
            }
            else
            {
                phoneCell.setSelected(false);
                smsCell.setSelected(false);
                offerSettingsContainer.setItemVisibility(phoneCell, View.GONE);
                offerSettingsContainer.setItemVisibility(smsCell, View.GONE);
            }

            // Data settings
            if (phoneNumber != null)
            {
                // Data settings also depend only on the phone number; with a null number all four
                // phone-based switches end up false and hidden, together with the data section.
                personalDataCell.setSelected(privacySettings.isPersonalDataOptInOutStatus());
                personalDataCell.setAdditional(phoneNumber);
                trafficDataCell.setSelected(privacySettings.isTrafficDataOptInOutStatus());
                trafficDataCell.setAdditional(phoneNumber);
                dataSettingsContainer.setVisibility(View.VISIBLE);
            }
            else
            {
                personalDataCell.setSelected(false);
                trafficDataCell.setSelected(false);
                dataSettingsContainer.setVisibility(View.GONE);
            }
        }
    }

    public void setSettingsChanged(boolean changed)
    {
        // Passing true also makes hadUserInteraction true and freezes the supply methods; passing
        // false lets fresh data overwrite the switches again.
        confirmButton.setEnabled(changed);
    }
}
