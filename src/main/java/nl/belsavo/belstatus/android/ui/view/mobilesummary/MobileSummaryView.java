/*
 * Builds and drives the mobile summary page. The constructor inflates a stored page layout, binds
 * the annotated view fields, then appends five summary cards to the content container. Callers
 * pass account facts through preFillForAccount first, because it stores the prepaid and business
 * flags that the later supply methods read. Usage, invoice, subscription, message and
 * next-best-action data then arrive through separate supply methods. The header area is shared by
 * the header message, the next-best-action banner and the cost block, and supplyMessageData,
 * supplyNBAData, closeMessage and showHeaderNBA pass it between them by toggling visibility.
 */
package nl.belsavo.belstatus.android.ui.view.mobilesummary;

import android.animation.Animator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.helpers.UniLayoutParams;
import com.crescentflare.unilayout.views.UniTextView;
import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewAnimatableComponent;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.ButtonView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.BannerCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.BannerLinkMessageView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.BannerSplitContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.ScrollContainerView;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.navigation.SpecialLinks;
import nl.belsavo.belstatus.android.ui.view.summary.InvoiceSummaryView;
import nl.belsavo.belstatus.android.ui.view.summary.PaymentNoticeSummaryView;
import nl.belsavo.belstatus.android.utility.PageStorage;
import nl.belsavo.belstatus.android.utility.TextUtil;
import nl.belsavo.belstatus.database.model.bundles.BundlesList;
import nl.belsavo.belstatus.database.model.invoices.Invoice;
import nl.belsavo.belstatus.database.model.invoices.Invoices;
import nl.belsavo.belstatus.database.model.messages.Inbox;
import nl.belsavo.belstatus.database.model.messages.Message;
import nl.belsavo.belstatus.database.model.nba.NextBestAction;
import nl.belsavo.belstatus.database.model.usage.UsageSummary;
import nl.belsavo.belstatus.network.error.exception.BelsavoVersionBlockedException;

/**
 * The view to create the mobile summary screen
 */
public class MobileSummaryView extends FrameContainerView
{
    // --
    // Constants
    // --

    public static final String PAGE_ID = "mobile";
    /**
     * Upper bound on how many invoices getFirstItems hands to the invoice card; with five stored
     * invoices only the three newest are shown.
     */
    private static final int INVOICES_SUMMARY_COUNT = 3;

    // --
    // View references
    // --

    @ViewletRef("mobileSummaryPageLoadingContainer")
    ViewGroup loadingContainer;

    /**
     * Each annotated field is filled by the ViewletAnnotationBinder in init, matched by the id
     * string in its annotation, so the ids must exist in the stored page layout or later
     * dereferences fail.
     */
    @ViewletRef("mobileSummaryPageHeadingContainer")
    ViewGroup headingContainer;

    /**
     * Shown when the account is linked; it also receives interaction events from the payment
     * notice card and has its banner set to scroll in init.
     */
    @ViewletRef("mobileSummaryPageLinkedContainer")
    BannerSplitContainerView linkedContainerView;

    @ViewletRef("mobileSummaryPageUnlinkedContainer")
    LinearContainerView unlinkedContainerView;

    @ViewletRef("mobileSummaryPageInitialLoadContainer")
    LinearContainerView initialLoadingContainerView;

    @ViewletRef("mobileSummaryPageUnlinkedScrollContainer")
    ScrollContainerView unlinkedScrollContainerView;

    @ViewletRef("mobileSummaryPageCostCell")
    BannerCellView costCellView;

    @ViewletRef("mobileSummaryPageLoadingText")
    UniTextView loadingTextView;

    @ViewletRef("mobileSummaryPageLoadingHeaderText")
    UniTextView loadingHeaderTextView;

    @ViewletRef("mobileSummaryPageHeaderLogo")
    View headerLogo;

    @ViewletRef("mobileSummaryPageLastUpdatedText")
    UniTextView lastUpdatedTextView;
    
    @ViewletRef("mobileSummaryPageLinkAccounts")
    ButtonView linkAccountsButton;

    @ViewletRef("mobileSummaryPageCostContainer")
    LinearContainerView costContainer;

    /**
     * Header message slot; when it is visible the cost container is hidden, and supplyNBAData will
     * not replace it with the next-best-action banner.
     */
    @ViewletRef("mobileSummaryPageHeaderMessage")
    BannerLinkMessageView headerMessageView;

    @ViewletRef("mobileSummaryPageContentContainer")
    LinearContainerView contentContainer;

    @ViewletRef("mobileSummaryPageSignUpButton")
    ButtonView signUpButton;

    @ViewletRef("mobileSummaryPageOpenKPNApp")
    View openKpnAppButton;

    @ViewletRef("mobileSummaryPageDownloadKPNApp")
    View downloadKpnAppButton;

    @ViewletRef("mobileSummaryPageOpenPrepaidApp")
    View openPrepaidAppButton;

    @ViewletRef("mobileSummaryPageDownloadPrepaidApp")
    View downloadPrepaidAppButton;

    /**
     * Next-best-action banner; its text doubles as a flag, since closeMessage only switches to it
     * when the text is non-empty.
     */
    @ViewletRef("mobileSummaryPageNextBestActionMessage")
    BannerLinkMessageView nextBestActionView;

    @ViewletRef("mobileSummaryPageMigratedPostpaidContainer")
    View migratedPostpaidContainerView;

    @ViewletRef("mobileSummaryPageMigratedPrepaidContainer")
    View migratedPrepaidContainerView;

    // --
    // Variables
    // --

    private UsageSummaryView usageContainer;

    /**
     * Created in init and appended to contentContainer; the five card fields are never null after
     * construction.
     */
    private ExternalUsageSummaryView externalUsageContainer;

    private InvoiceSummaryView invoiceContainer;

    private SubscriptionSummaryView subscriptionContainer;

    private PaymentNoticeSummaryView paymentNoticeContainer;

    /**
     * Set by preFillForAccount and read by supplyUsageData and supplySubscriptionData; until
     * preFillForAccount runs it is false, so usage is treated as postpaid.
     */
    private boolean isPrepaid;
    
    /**
     * Stored by preFillForAccount; supplySubscriptionData uses its own isBusiness argument instead
     * of this field.
     */
    private boolean isBusiness;

    // --
    // Initialization
    // --

    public MobileSummaryView(Context context)
    {
        // Passes a null attribute set and continues in the two-argument constructor.
        this(context, null);
    }

    public MobileSummaryView(Context context, AttributeSet attrs)
    {
        // Every constructor ends here, so init runs exactly once per instance whichever
        // constructor is used.
        super(context, attrs);
        init(attrs);
    }

    public MobileSummaryView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        // The style arguments are dropped; styling comes only from the inflated page layout.
        this(context, attrs);
    }

    public MobileSummaryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Fill contents
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load(PAGE_ID, getContext()).getLayout(), null, new ViewletAnnotationBinder(this));

        // Initial values
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.backgroundExtra));
        // This and every later statement dereference fields that the inflate call above fills, so
        // the inflate must stay first. Disabling child clipping lets the loading content grow
        // beyond its bounds during the 2x scale-out in hideLoadingContainer.
        loadingContainer.setClipChildren(false);
        linkedContainerView.setScrollingBanner(true);

        // Payment notice view
        UniLayoutParams layoutParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
        // Spacing below each card separates it from the next one in the vertical content
        // container.
        layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.cardSectionContainerBetweenSpacing);
        paymentNoticeContainer = new PaymentNoticeSummaryView(getContext());
        paymentNoticeContainer.setLayoutParams(layoutParams);
        // Unlike the other cards, the payment notice reports interactions to the linked container
        // rather than to contentContainer.
        paymentNoticeContainer.setInteractionListener(linkedContainerView);
        // Hidden until supplyInvoicesData finds overdue invoices.
        paymentNoticeContainer.setVisibility(GONE);
        contentContainer.addView(paymentNoticeContainer);

        // External usage view (shares the layout parameters of the payment notice view)
        layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.cardSectionContainerBetweenSpacing);
        // Uses the same layout parameters object as the payment notice card, so a later change to
        // its margins affects both views.
        externalUsageContainer = new ExternalUsageSummaryView(getContext());
        externalUsageContainer.setLayoutParams(layoutParams);
        // Cards are appended in order, so the final visual order is payment notice, external
        // usage, usage, invoice, subscription, below whatever the layout already placed in
        // contentContainer.
        externalUsageContainer.setInteractionListener(contentContainer);
        externalUsageContainer.setVisibility(GONE);
        contentContainer.addView(externalUsageContainer);

        // Usage view
        UniLayoutParams usageLayoutParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
        usageLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.cardSectionContainerBetweenSpacing);
        usageContainer = new UsageSummaryView(getContext());
        usageContainer.setLayoutParams(usageLayoutParams);
        usageContainer.setInteractionListener(contentContainer);
        // Starts without the placeholder; showUsageError switches it on if loading fails.
        usageContainer.showPlaceholder(false);
        contentContainer.addView(usageContainer);

        // Invoice view
        UniLayoutParams invoiceLayoutParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
        invoiceLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.cardSectionContainerBetweenSpacing);
        invoiceContainer = new InvoiceSummaryView(getContext());
        invoiceContainer.setLayoutParams(invoiceLayoutParams);
        invoiceContainer.setInteractionListener(contentContainer);
        // Same as the usage card: the placeholder appears only through showInvoiceError.
        invoiceContainer.showPlaceholder(false);
        contentContainer.addView(invoiceContainer);

        // Subscription view
        UniLayoutParams subscriptionLayoutParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
        // The last card gets no bottom margin because nothing follows it.
        subscriptionContainer = new SubscriptionSummaryView(getContext());
        subscriptionContainer.setLayoutParams(subscriptionLayoutParams);
        subscriptionContainer.setInteractionListener(contentContainer);
        contentContainer.addView(subscriptionContainer);
    }

    // --
    // Display
    // --

    public void preFillForAccount(String userFullname, boolean canOrder, boolean isPrepaid, boolean invoiceAvailable, boolean isBusiness)
    {
        // These flags must be set before any supply call, because supplyUsageData and
        // supplySubscriptionData branch on them.
        this.isPrepaid = isPrepaid;
        this.isBusiness = isBusiness;
        costCellView.setLabel(getContext().getString(isPrepaid ? R.string.usage_cost_prepaid : R.string.usage_cost_postpaid));
        // A null name selects the greeting string without a name; a non-null name is formatted
        // into the welcome title.
        if (userFullname != null)
        {
            loadingHeaderTextView.setText(getContext().getString(R.string.usage_welcome_title, userFullname));
        }
        else
        {
            loadingHeaderTextView.setText(getContext().getString(R.string.usage_welcome_title_empty));
        }
        externalUsageContainer.setPrepaid(isPrepaid);
        usageContainer.setPrepaid(isPrepaid);
        // The invoice card shows only for postpaid accounts that have invoices: prepaid with
        // invoiceAvailable true still hides it.
        invoiceContainer.setVisibility((!isPrepaid && invoiceAvailable) ? VISIBLE : GONE);
        subscriptionContainer.setVisibility(!isBusiness ? VISIBLE : GONE);
        subscriptionContainer.setPrepaid(isPrepaid);
        subscriptionContainer.setCanOrder(canOrder);
        // Supplies null bundles so the subscription card reflects the prepaid and business
        // settings before supplySubscriptionData provides real bundles.
        subscriptionContainer.supplyData(null, isPrepaid, isBusiness);
    }

    public void supplyMessageData(Inbox messages, boolean immediateMessage, boolean requiresUpgrade)
    {
        // The banner is hidden first; it becomes visible again only through supplyNBAData or
        // closeMessage, both of which go through showHeaderNBA.
        nextBestActionView.setVisibility(INVISIBLE);
        // The upgrade notice takes precedence over any inbox messages. When an upgrade is
        // required, the close link is null, so the notice cannot be dismissed.
        if (immediateMessage)
        {
            headerMessageView.setTitle(null);
            headerMessageView.setText(getContext().getString(R.string.alertbox_upgrade));
            headerMessageView.setActionText(getContext().getString(R.string.alertbox_upgrade_msg));
            headerMessageView.setActionLink(SpecialLinks.UpdateApp.toString());
            headerMessageView.setCloseLink(!requiresUpgrade ? ActionLinks.CloseMessage.toString() : null);
            headerMessageView.setVisibility(VISIBLE);
            costContainer.setVisibility(INVISIBLE);
        }
        else
        {
            if(messages != null)
            {
                // With two or more messages the header shows a count and links to the message
                // list; with exactly one it links to that message's detail page.
                if (messages.getCount() > 1)
                {
                    headerMessageView.setTitle(null);
                    headerMessageView.setText(getContext().getString(R.string.alertbox_several_messages, messages.getCount()));
                    headerMessageView.setActionLink(PageLinks.Messages.toString());
                    headerMessageView.setVisibility(VISIBLE);
                    costContainer.setVisibility(INVISIBLE);
                }
                else if (messages.getCount() > 0)
                {
                    // For a single message, only an entry flagged as new is shown; if none is
                    // flagged, the header keeps its current visibility.
                    Message result = messages.getMessages().where().equalTo("newMessage", true).findFirst();
                    if (result != null)
                    {
                        headerMessageView.setTitle(null);
                        headerMessageView.setText(result.getNotificationTitle());
                        headerMessageView.setActionLink(PageLinks.MessageDetail.toString() + "?id=" + result.getId());
                        headerMessageView.setVisibility(VISIBLE);
                        costContainer.setVisibility(INVISIBLE);
                    }
                }
                // Action text and close link are set whenever an inbox is given, even with zero
                // messages, where the header is not made visible.
                headerMessageView.setActionText(getContext().getString(R.string.alertbox_notification_msg));
                headerMessageView.setCloseLink(ActionLinks.CloseMessage.toString());
            }
        }
    }

    public void supplyNBAData(NextBestAction nextBestAction)
    {
        // The banner content is always updated, so closeMessage can switch to it later even when
        // it is not shown now.
        nextBestActionView.setText(nextBestAction.getTitle());
        nextBestActionView.setActionText(nextBestAction.getCallToActionText());
        nextBestActionView.setLink(nextBestAction.getLink(getContext()));
        nextBestActionView.setCloseLink(nextBestAction.getCloseLink());
        // An already visible header message keeps the slot; the banner only takes over when no
        // message is showing.
        if (headerMessageView.getVisibility() != VISIBLE)
        {
            showHeaderNBA();
        }
    }

    public void closeMessage() {
        // Visibility is read before hiding, since the choice below depends on whether a message
        // was just dismissed.
        boolean hadVisibleMessage = (headerMessageView.getVisibility() == VISIBLE);
        headerMessageView.setVisibility(INVISIBLE);
        // Closing a visible message with banner text queued shows the banner. Any other close,
        // such as closing the banner itself, clears the banner's link and text and restores the
        // cost block, so a second close after the banner appeared brings the cost back.
        if (hadVisibleMessage && !TextUtils.isEmpty(nextBestActionView.getText()))
        {
            showHeaderNBA();
        }
        else
        {
            nextBestActionView.setLink(null);
            nextBestActionView.setText(null);
            nextBestActionView.setVisibility(INVISIBLE);
            costContainer.setVisibility(VISIBLE);
            costCellView.setVisibility(VISIBLE);
            lastUpdatedTextView.setVisibility(VISIBLE);
        }
    }

    public void hideLoadingContainer(boolean animate)
    {
        // Runs only while the loading container is visible, so repeated calls do nothing once it
        // is hidden.
        if (loadingContainer.getVisibility() == VISIBLE)
        {
            if (animate)
            {
                // The heading is made visible at zero alpha and zero scale so the animation below
                // can grow it into place.
                headingContainer.setVisibility(VISIBLE);
                headingContainer.setAlpha(0.0f);
                headingContainer.setScaleX(0.0f);
                headingContainer.setScaleY(0.0f);

                // Scale is reset to 1 so the loading container always animates from normal size to
                // twice its size while fading out over 750 ms.
                loadingContainer.setScaleX(1.0f);
                loadingContainer.setScaleY(1.0f);
                loadingContainer.animate().setDuration(750).alpha(0.0f).scaleX(2.0f).scaleY(2.0f).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The loading container is marked invisible only here, after its fade-out
                        // animation ends.
                        loadingContainer.setVisibility(INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                // The heading starts 100 ms after the loading container and grows from zero to
                // full size over 750 ms, overlapping the fade-out.
                headingContainer.animate().setStartDelay(100).setDuration(750).alpha(1.0f).scaleX(1.0f).scaleY(1.0f);
            }
            else
            {
                loadingContainer.setVisibility(INVISIBLE);
                headingContainer.setVisibility(VISIBLE);
            }
        }
    }

    public boolean showingHeaderMessage()
    {
        return headerMessageView.getVisibility() == VISIBLE;
    }

    public boolean showingNBABanner()
    {
        return nextBestActionView.getVisibility() == VISIBLE;
    }

    /**
     * Returns the link last set on the banner by supplyNBAData, or null after closeMessage clears
     * it.
     */
    public String getNextBestActionURL()
    {
        return nextBestActionView.getLink();
    }

    private void showHeaderNBA()
    {
        // Hides the header message and all cost-related views so the banner occupies the header
        // area alone.
        headerMessageView.setVisibility(INVISIBLE);
        costContainer.setVisibility(INVISIBLE);
        costCellView.setVisibility(INVISIBLE);
        lastUpdatedTextView.setVisibility(INVISIBLE);
        nextBestActionView.setVisibility(VISIBLE);
    }

    public void setLinkedAccount(boolean linked)
    {
        // The initial loading layout is removed in both cases, and exactly one of the linked or
        // unlinked containers is shown.
        initialLoadingContainerView.setVisibility(GONE);
        unlinkedContainerView.setVisibility(linked ? GONE : VISIBLE);
        linkedContainerView.setVisibility(linked ? VISIBLE : GONE);
    }

    public void setMigratedAccount(boolean migrated, boolean isPrepaidMigrationUser)
    {
        // A false value changes nothing, so this call does not undo an earlier migrated layout.
        if (migrated)
        {
            // Check if apps are available
            boolean kpnAppAvailable = false;
            try
            {
                // A missing package raises NameNotFoundException, which leaves the flag false;
                // reaching the next line means the package is installed.
                getContext().getPackageManager().getPackageInfo("nl.kpn.mijn", 0);
                kpnAppAvailable = true;
            }
            catch (PackageManager.NameNotFoundException ex)
            {
                // Leave as unavailable
            }
            boolean prepaidAppAvailable = false;
            try
            {
                getContext().getPackageManager().getPackageInfo("com.kpn.prepaid", 0);
                prepaidAppAvailable = true;
            }
            catch (PackageManager.NameNotFoundException ex)
            {
                // Leave as unavailable
            }

            // Show shortcuts container instead
            linkedContainerView.setVisibility(GONE);
            // The migration type picks which shortcut block is shown. For each app, exactly one of
            // the open and download buttons is visible, depending on whether that package is
            // installed.
            migratedPostpaidContainerView.setVisibility(isPrepaidMigrationUser ? GONE : VISIBLE);
            migratedPrepaidContainerView.setVisibility(isPrepaidMigrationUser ? VISIBLE : GONE);
            openKpnAppButton.setVisibility(kpnAppAvailable ? VISIBLE : GONE);
            downloadKpnAppButton.setVisibility(kpnAppAvailable ? GONE : VISIBLE);
            openPrepaidAppButton.setVisibility(prepaidAppAvailable ? VISIBLE : GONE);
            downloadPrepaidAppButton.setVisibility(prepaidAppAvailable ? GONE : VISIBLE);
        }
    }

    public void setErrorHeaderText(String errorText)
    {
        // Removes the greeting and logo so only the error text remains in the loading area.
        loadingHeaderTextView.setVisibility(GONE);
        headerLogo.setVisibility(GONE);
        loadingTextView.setText(errorText);
    }

    public void supplyUsageData(UsageSummary usageSummary)
    {
        // Prepaid accounts show a currency-formatted balance with no link. Postpaid accounts show
        // the total amount label, or null when there is no total, and always link to the costs
        // page.
        if (isPrepaid)
        {
            costCellView.setValue(TextUtil.numberToCurrency(usageSummary.getTotalPrepaidBalance()));
            costCellView.setLink(null);
        }
        else
        {
            if (usageSummary.getTotalAmount() != null)
            {
                costCellView.setValue(usageSummary.getTotalAmount().getLabel());
            }
            else
            {
                costCellView.setValue(null);
            }
            costCellView.setLink(PageLinks.MobileCosts.toString());
        }
        // A null last-update label becomes an empty string instead of being passed to the text
        // view.
        if (usageSummary.getLastUpdateLabel() != null)
        {
            lastUpdatedTextView.setText(usageSummary.getLastUpdateLabel());
        }
        else
        {
            lastUpdatedTextView.setText("");
        }
        // Both usage cards receive the same summary; the external card is not told whether the
        // account is prepaid here, because preFillForAccount already set that.
        usageContainer.supplyData(usageSummary, isPrepaid);
        externalUsageContainer.supplyData(usageSummary);
    }

    public void supplyInvoicesData(Invoices invoices, boolean vatExcluded)
    {
        // The overdue check is evaluated twice with the same VAT flag: once for the card's data
        // and once to decide whether the card is shown.
        paymentNoticeContainer.supplyData(invoices.isOverdue(vatExcluded), vatExcluded, false);
        paymentNoticeContainer.setVisibility(invoices.isOverdue(vatExcluded) ? VISIBLE : GONE);

        // Sorting by issuing date in descending order puts the newest invoice first, so
        // getFirstItems keeps the most recent ones.
        RealmResults<Invoice> invoicesResults  = invoices.getInvoices().where().findAllSorted("issuingDate", Sort.DESCENDING);
        invoiceContainer.supplyData(getFirstItems(INVOICES_SUMMARY_COUNT, invoicesResults), vatExcluded, false);
    }

    public void supplySubscriptionData(BundlesList bundlesList, boolean isBusiness)
    {
        // Combines the stored prepaid flag with the business flag passed in, not the stored one.
        subscriptionContainer.supplyData(bundlesList, this.isPrepaid, isBusiness);
    }

    public void showUsageError(Throwable throwable)
    {
        // A version-blocked error is ignored here, and an error that arrives after data has loaded
        // leaves the cards untouched.
        if (!(throwable instanceof BelsavoVersionBlockedException))
        {
            if (usageContainer.isLoading())
            {
                // The external usage card is hidden and the usage card switches to its
                // placeholder.
                externalUsageContainer.hideItem();
                usageContainer.showPlaceholder(true);
            }
        }
    }

    public void showInvoiceError(Throwable throwable)
    {
        if (!(throwable instanceof BelsavoVersionBlockedException))
        {
            if (invoiceContainer.isLoading())
            {
                // Switches to the placeholder only while the card is still loading, so data
                // already shown is kept.
                invoiceContainer.showPlaceholder(true);
            }
        }
    }

    // --
    // Animations
    // --

    public void cancelAnimations()
    {
        // Starts the recursive walk at this view, so every descendant, including the cards added
        // in init, is reached.
        cancelViewAnimations(this);
    }

    private void cancelViewAnimations(View parent)
    {
        // Children are visited before their parent, depth first; any view in the tree that
        // supports animation cancelling is stopped.
        if (parent instanceof ViewGroup)
        {
            ViewGroup parentGroup = (ViewGroup)parent;
            int count = parentGroup.getChildCount();
            for (int i = 0; i < count; i++)
            {
                cancelViewAnimations(parentGroup.getChildAt(i));
            }
        }
        if (parent instanceof PageViewAnimatableComponent)
        {
            ((PageViewAnimatableComponent)parent).cancelAnimation();
        }
    }

    // --
    // Helpers
    // --

    public ArrayList<Invoice> getFirstItems(int numResults, List<Invoice> invoices) {
        // Copies up to numResults items in list order. With three requested and five invoices it
        // returns the first three, with two invoices it returns both, and an empty list gives an
        // empty result.
        ArrayList<Invoice> result = new ArrayList<>();
        for(int i = 0; i < Math.min(numResults, invoices.size()); i++) {
            result.add(invoices.get(i));
        }
        return result;
    }
}
