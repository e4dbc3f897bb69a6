/*
 * Builds the settings page from the layout PageStorage loads under "settings", binds its named
 * cells and containers into the annotated fields, and then fills them from caller data. supplyData
 * sets the welcome title, whether the delete-pin cell shows, and the remember-credentials switch.
 * supplyMessageData decides what the header banner says and where it links. closeMessage hides the
 * banner and brings back the welcome message. Each path that shows the header banner makes the
 * welcome message invisible, and closeMessage reverses that.
 */
package nl.belsavo.belstatus.android.ui.view.settings;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.BasicCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.SwitchCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.BannerLinkMessageView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.BannerSplitContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.CardSectionContainerView;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.navigation.SpecialLinks;
import nl.belsavo.belstatus.android.utility.PageStorage;
import nl.belsavo.belstatus.database.model.messages.Inbox;
import nl.belsavo.belstatus.database.model.messages.Message;
import nl.belsavo.belstatus.database.model.user.User;

/**
 * The settings page
 */
public class SettingsView extends BannerSplitContainerView
{
    /**
     * Bound by ViewletAnnotationBinder in init from the ids in the loaded layout; all of these are
     * null before inflation.
     */
    @ViewletRef("settingsPageAboutContainer")
    CardSectionContainerView aboutContainer;

    @ViewletRef("settingsPageAccountContainer")
    CardSectionContainerView accountContainer;

    @ViewletRef("settingsPageDeletePinCell")
    BasicCellView deletePinCell;

    @ViewletRef("settingsPageHeaderMessage")
    BannerLinkMessageView headerMessageView;

    @ViewletRef("settingsPageLoginContainer")
    CardSectionContainerView loginContainer;

    @ViewletRef("settingsPageRememberCredentialsCell")
    SwitchCellView rememberCredentialsCell;

    @ViewletRef("settingsPagePasswordForgetCellOld")
    BasicCellView resetPasswordOldCell;

    @ViewletRef("settingsPagePasswordForgetCell")
    BasicCellView resetPasswordCell;

    @ViewletRef("settingsPageVersionCell")
    BasicCellView versionCell;

    @ViewletRef("settingsPageWelcomeMessage")
    BannerLinkMessageView welcomeMessageView;



    // --
    // Initialization
    // --

    public SettingsView(Context context)
    {
        // All shorter and longer overloads route to the two-argument constructor, so style
        // arguments are never applied.
        this(context, null);
    }


    public SettingsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }


    public SettingsView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }


    public SettingsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }


    private void init(AttributeSet attrs)
    {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));
        // Every field access below depends on this inflation having bound the annotated views.
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("settings", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));
        // The version label is formatted from a fixed version string into the about-version string
        // resource.
        versionCell.setLabel(getContext().getString(R.string.settings_about_version, "4.9.8"));
        aboutContainer.setItemVisibility(versionCell, View.VISIBLE);
        // Of the two reset-password cells in the layout, only the newer one is kept; GONE removes
        // the old row from layout entirely.
        accountContainer.setItemVisibility(resetPasswordOldCell, View.GONE);
        accountContainer.setItemVisibility(resetPasswordCell, View.VISIBLE);
    }


    // --
    // Interface
    // --

    /**
     * Toggle the remember credentials switch
     */
    public void toggleRememberCredentials() {
        // Inverts the switch by reading its current state first; the second argument is true here
        // and false when supplyData restores the stored state.
        rememberCredentialsCell.setSelected(!isRememberCredentials(), true);
    }

    public boolean isRememberCredentials() {
        return rememberCredentialsCell.isSelected();
    }

    /**
     * Supply message data
     */
    public void supplyMessageData(Inbox inbox, boolean updateAvailable, boolean updateForced)
    {
        // An available update takes priority: the inbox is ignored entirely in that branch.
        if (updateAvailable)
        {
            headerMessageView.setTitle(null);
            headerMessageView.setText(getContext().getString(R.string.alertbox_upgrade));
            headerMessageView.setActionText(getContext().getString(R.string.alertbox_upgrade_msg));
            headerMessageView.setActionLink(SpecialLinks.UpdateApp.toString());
            // A forced update gets no close link, so that banner offers no way to dismiss it.
            headerMessageView.setCloseLink(!updateForced ? ActionLinks.CloseMessage.toString() : null);
            headerMessageView.setVisibility(View.VISIBLE);
            welcomeMessageView.setVisibility(View.INVISIBLE);
        }
        else if (inbox != null)
        {
            // A count of 3 shows a summary with the count and links to the message list. A count
            // of 1 points at the first new message's detail page. A count of 0 leaves the banner's
            // visibility as it was.
            if (inbox.getCount() > 1)
            {
                headerMessageView.setTitle(null);
                headerMessageView.setText(getContext().getString(R.string.alertbox_several_messages, inbox.getCount()));
                headerMessageView.setActionLink(PageLinks.Messages.toString());
                headerMessageView.setVisibility(View.VISIBLE);
                welcomeMessageView.setVisibility(View.INVISIBLE);
            }
            else if (inbox.getCount() > 0)
            {
                // The query finds the first message with newMessage set. If none matches, nothing
                // is shown, but the action text and close link below are still applied.
                Message message = inbox.getMessages().where().equalTo("newMessage", true).findFirst();
                if (message != null)
                {
                    headerMessageView.setTitle(null);
                    headerMessageView.setText(message.getNotificationTitle());
                    // The detail link is the page link plus an id query, e.g. id 42 gives the link
                    // followed by "?id=42".
                    headerMessageView.setActionLink(PageLinks.MessageDetail.toString() + "?id=" + message.getId());
                    headerMessageView.setVisibility(View.VISIBLE);
                    welcomeMessageView.setVisibility(View.INVISIBLE);
                }
            }
            // Set for every non-null inbox, including the cases where no banner was shown, so the
            // next visible header carries the notification action and a close link.
            headerMessageView.setActionText(getContext().getString(R.string.alertbox_notification_msg));
            headerMessageView.setCloseLink(ActionLinks.CloseMessage.toString());
        }
    }
     /**
      * Always ends with the header invisible and the welcome message visible, whatever was showing
      * before.
      */
     public void closeMessage()
     {
         if (headerMessageView.getVisibility() == View.VISIBLE) {

         }
         headerMessageView.setVisibility(View.INVISIBLE);
         welcomeMessageView.setVisibility(View.VISIBLE);
     }

    /**
     * Supply user data
     */
    public void supplyData(String currentUsername, User user, boolean hasPinCode, boolean storedCredentials)
    {
        // fullName stays null when no user is given, which selects the unnamed welcome title
        // below.
        String fullName = null;
        if (user != null)
        {
            // User decides from currentUsername whether the residential or the regular full name
            // applies.
            if (user.checkIfLoggedInAsResidential(currentUsername))
            {
                fullName = user.getResidentialUserFullName();
            }
            else
            {
                fullName = user.getUserFullName();
            }
        }
        if (fullName != null)
        {
            welcomeMessageView.setTitle(getContext().getString(R.string.settings_welcome_message_named, fullName));
        }
        else
        {
            welcomeMessageView.setTitle(getContext().getString(R.string.settings_welcome_message));
        }
        // The delete-pin row exists in the layout but only takes space when a pin code is set.
        loginContainer.setItemVisibility(deletePinCell, hasPinCode ? View.VISIBLE : View.GONE);
        // Passes false, unlike toggleRememberCredentials, when restoring the stored credentials
        // choice.
        rememberCredentialsCell.setSelected(storedCredentials, false);
    }
}
