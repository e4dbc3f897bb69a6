/*
 * Drives the residential summary page. init inflates the stored "residential" page layout, binds
 * the annotated fields, and then adds five card sections to the content container in code. Callers
 * push data in through preFillForAccount and the supply methods. The voice, video and subscription
 * amounts are kept in three fields and summed into the cost cell each time one of them changes.
 * The header area shows one of four things: the header message, the next-best-action banner, the
 * fiber upgrade message, or the cost block. closeMessage moves through these in a fixed order, and
 * the account-state methods switch between the loading, unlinked, linked and migrated containers.
 */
package nl.belsavo.belstatus.android.ui.view.residentialsummary;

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

import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.manager.prefs.BelsavoPreferences;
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
import nl.belsavo.belstatus.database.model.invoices.Invoice;
import nl.belsavo.belstatus.database.model.invoices.ResidentialInvoices;
import nl.belsavo.belstatus.database.model.messages.Inbox;
import nl.belsavo.belstatus.database.model.messages.Message;
import nl.belsavo.belstatus.database.model.nba.NextBestAction;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscription;
import nl.belsavo.belstatus.database.model.usage.VideoOnDemand;
import nl.belsavo.belstatus.database.model.usage.Voice;
import nl.belsavo.belstatus.network.error.exception.BelsavoVersionBlockedException;

public class ResidentialSummaryView extends FrameContainerView {

    /**
     * Number of most recent invoices handed to the invoice card.
     */
    private static final int INVOICES_SUMMARY_COUNT = 3;

    /**
     * These fields are filled by the annotation binder from ids in the inflated layout, so nothing
     * may touch them before init has inflated.
     */
    @ViewletRef("residentialSummaryPageLinkedContainer")
    BannerSplitContainerView linkedContainerView;
    @ViewletRef("residentialSummaryPageInitialLoadContainer")
    LinearContainerView initialLoadingContainerView;
    @ViewletRef("residentialSummaryPageUnlinkedContainer")
    LinearContainerView unlinkedContainerView;
    @ViewletRef("residentialSummaryPageMigratedContainer")
    View migratedContainerView;

    @ViewletRef("residentialSummaryPageUnlinkedScrollContainer")
    ScrollContainerView unlinkedScrollContainerView;
    @ViewletRef("residentialSummaryPageContentContainer")
    LinearContainerView contentContainer;

    @ViewletRef("residentialSummaryPageLoadingHeaderText")
    UniTextView loadingHeaderTextView;
    @ViewletRef("residentialSummaryPageLoadingText")
    UniTextView loadingTextView;
    @ViewletRef("residentialSummaryPageLoadingContainer")
    ViewGroup loadingContainer;
    @ViewletRef("residentialSummaryPageCostContainer")
    LinearContainerView costContainer;
    @ViewletRef("residentialSummaryPageHeadingContainer")
    ViewGroup headingContainer;
    @ViewletRef("residentialSummaryPageCostCell")
    BannerCellView costCellView;
    @ViewletRef("residentialSummaryPageLastUpdatedText")
    UniTextView lastUpdatedTextView;
    @ViewletRef("residentialSummaryPageHeaderMessage")
    BannerLinkMessageView headerMessageView;
    @ViewletRef("residentialSummaryPageFiberUpgradeMessage")
    BannerLinkMessageView fiberUpgradeMessageView;
    @ViewletRef("residentialSummaryPageHeaderLogo")
    View headerLogo;
    @ViewletRef("residentialSummaryPageNextBestActionMessage")
    BannerLinkMessageView nextBestActionView;

    @ViewletRef("residentialSummaryPageLinkAccounts")
    ButtonView linkAccountsButton;
    @ViewletRef("residentialSummaryPageSignUpButton")
    ButtonView signUpButton;
    @ViewletRef("residentialSummaryPageOpenKPNApp")
    View openKpnAppButton;
    @ViewletRef("residentialSummaryPageDownloadKPNApp")
    View downloadKpnAppButton;

    /**
     * Created in code by init rather than taken from the layout.
     */
    private PaymentNoticeSummaryView paymentNoticeContainer;
    private VoiceSummaryView voiceDataContainer;
    private VideoSummaryView videoDataContainer;
    private InvoiceSummaryView invoiceContainer;
    private ResidentialSubscriptionSummaryView subscriptionContainer;

    /**
     * Set by preFillForAccount. Each supply method reads it to choose ex-VAT or inc-VAT amounts,
     * so it must be set before data arrives or the default false (inc-VAT) is used.
     */
    private boolean isExVat;
    private int totalAmountVoice = 0;
    private int totalAmountVideo = 0;
    private int totalAmountSubscription = 0;

    /**
     * Field initializers run after the super constructor returns, so getContext() is already valid
     * here; they also run before init.
     */
    private BelsavoPreferences prefs = new BelsavoPreferences(getContext());

    public ResidentialSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ResidentialSummaryView(Context context) {
        this(context, null);
    }

    public ResidentialSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public ResidentialSummaryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs);
    }

    private void init(AttributeSet attrs) {
        // Must come first, because every bound field used below is null until the binder has run.
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("residential", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.backgroundExtra));
        loadingContainer.setClipChildren(false);
        linkedContainerView.setScrollingBanner(true);
        // Payment notice container
        UniLayoutParams paymentLayout = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
        paymentLayout.bottomMargin = getResources().getDimensionPixelSize(R.dimen.cardSectionContainerBetweenSpacing);
        paymentNoticeContainer = new PaymentNoticeSummaryView(getContext());
        paymentNoticeContainer.setLayoutParams(paymentLayout);
        paymentNoticeContainer.setInteractionListener(linkedContainerView);
        // The payment notice starts hidden and only appears when supplyInvoicesData finds an
        // overdue amount.
        paymentNoticeContainer.setVisibility(View.GONE);
        contentContainer.addView(paymentNoticeContainer);

        // Voice container
        UniLayoutParams voiceLayout = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
        voiceLayout.bottomMargin = getResources().getDimensionPixelSize(R.dimen.cardSectionContainerBetweenSpacing);
        voiceDataContainer = new VoiceSummaryView(getContext());
        voiceDataContainer.setLayoutParams(voiceLayout);
        voiceDataContainer.setInteractionListener(linkedContainerView);
        // Voice, video and invoice cards start without their placeholder; the error handlers turn
        // it on.
        voiceDataContainer.showPlaceholder(false);
        contentContainer.addView(voiceDataContainer);

        // Video container
        UniLayoutParams videoLayout = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
        videoLayout.bottomMargin = getResources().getDimensionPixelSize(R.dimen.cardSectionContainerBetweenSpacing);
        videoDataContainer = new VideoSummaryView(getContext());
        videoDataContainer.setLayoutParams(videoLayout);
        videoDataContainer.setInteractionListener(linkedContainerView);
        videoDataContainer.showPlaceholder(false);
        contentContainer.addView(videoDataContainer);

        // Invoice container
        UniLayoutParams invoiceLayout = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
        invoiceLayout.bottomMargin = getResources().getDimensionPixelSize(R.dimen.cardSectionContainerBetweenSpacing);
        invoiceContainer = new InvoiceSummaryView(getContext());
        invoiceContainer.setLayoutParams(invoiceLayout);
        invoiceContainer.setInteractionListener(linkedContainerView);
        invoiceContainer.showPlaceholder(false);
        contentContainer.addView(invoiceContainer);

        // Subscription container
        UniLayoutParams subscriptionLayout = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
        subscriptionContainer = new ResidentialSubscriptionSummaryView(getContext());
        subscriptionContainer.setLayoutParams(subscriptionLayout);
        subscriptionContainer.setInteractionListener(linkedContainerView);
        contentContainer.addView(subscriptionContainer);
    }

    /**
     * Resetting the three totals stops a new account's amounts from adding onto the previous
     * account's. A null name selects the welcome text that has no name argument.
     */
    public void preFillForAccount(String userFullname, boolean exVatEnabled, boolean canChangeChannelPackages, boolean canChangeOptions) {
        costCellView.setLabel(getContext().getString(R.string.usage_cost_postpaid));
        if (userFullname != null) {
            loadingHeaderTextView.setText(getContext().getString(R.string.usage_welcome_title, userFullname));
        } else {
            loadingHeaderTextView.setText(getContext().getString(R.string.usage_welcome_title_empty));
        }

        isExVat = exVatEnabled;
        totalAmountVideo = 0;
        totalAmountVoice = 0;
        totalAmountSubscription = 0;
        subscriptionContainer.setCanChange(canChangeChannelPackages, canChangeOptions);
    }

    /**
     * The new-app-version notice takes priority over the inbox. An important update gets no close
     * link, so it cannot be dismissed. With a count above 1 the header shows the count and links
     * to the messages page. With exactly 1 it looks for an unread message and changes the header
     * only if one is found. Whenever the header is shown, the cost block is hidden in its place.
     * The next-best-action banner is hidden first and waits for closeMessage.
     */
    public void supplyMessageData(Inbox inbox, boolean hasNewAppVersion, boolean newAppVersionImportant) {

        nextBestActionView.setVisibility(View.INVISIBLE);

        if (hasNewAppVersion) {
            headerMessageView.setTitle(null);
            headerMessageView.setText(getContext().getString(R.string.alertbox_upgrade));
            headerMessageView.setActionText(getContext().getString(R.string.alertbox_upgrade_msg));
            headerMessageView.setActionLink(SpecialLinks.UpdateApp.toString());
            headerMessageView.setCloseLink(newAppVersionImportant ? null : ActionLinks.CloseMessage.toString());
            headerMessageView.setVisibility(View.VISIBLE);
            costContainer.setVisibility(View.INVISIBLE);
        } else if (inbox != null) {
            if (inbox.getCount() > 1) {
                headerMessageView.setTitle(null);
                headerMessageView.setText(getContext().getString(R.string.alertbox_several_messages, inbox.getCount()));
                headerMessageView.setActionLink(PageLinks.Messages.toString());
                headerMessageView.setVisibility(View.VISIBLE);
                costContainer.setVisibility(View.INVISIBLE);
            } else if (inbox.getCount() > 0) {
                // Realm's findFirst returns null when no message has newMessage set, which the
                // check below relies on.
                Message message = inbox.getMessages().where().equalTo("newMessage", true).findFirst();

                if (message != null) {
                    headerMessageView.setTitle(null);
                    headerMessageView.setText(message.getNotificationTitle());
                    headerMessageView.setActionLink(PageLinks.MessageDetail.toString() + "?id=" + message.getId());
                    headerMessageView.setVisibility(View.VISIBLE);
                    costContainer.setVisibility(View.INVISIBLE);
                }
            }
            // These two run for every non-null inbox, including a count of 0 where no header was
            // shown.
            headerMessageView.setActionText(getContext().getString(R.string.alertbox_notification_msg));
            headerMessageView.setCloseLink(ActionLinks.CloseMessage.toString());
        }
    }

    /**
     * The banner is always filled but only shown when no header message is visible. Otherwise
     * closeMessage reveals it later from the stored text.
     */
    public void supplyNBAData(NextBestAction nextBestAction) {
        nextBestActionView.setText(nextBestAction.getTitle());
        nextBestActionView.setActionText(getContext().getString(R.string.alertbox_notification_msg));
        nextBestActionView.setLink(nextBestAction.getLink(getContext()));
        nextBestActionView.setCloseLink(nextBestAction.getCloseLink());

        if (headerMessageView.getVisibility() != View.VISIBLE) {
            showHeaderNBA();
        }
    }

    /**
     * Same deferral as the next-best-action banner: the text and link are stored, and the banner
     * is shown now only if no header message is up.
     */
    public void setUpgradeEnabled() {
        fiberUpgradeMessageView.setText(getContext().getString(R.string.residential_linked_fiber_upgrade_text));
        fiberUpgradeMessageView.setLink(PageLinks.ResidentialFiberMigration.toString());

        if (headerMessageView.getVisibility() != View.VISIBLE) {
            showUpgradeMessage();
        }
    }

    /**
     * If the header message was visible, closing it reveals the upgrade message when that has
     * text, otherwise the next-best-action banner when that has text. In any other case, including
     * closing one of those banners (the header is already invisible then), both banners are
     * cleared, the cost block comes back and the dismissal is saved. Example: header, then
     * upgrade, then close, so the next-best-action text is cleared too without being shown.
     */
    public void closeMessage() {
        boolean wasMessageHeaderVisable = headerMessageView.getVisibility() == View.VISIBLE;
        headerMessageView.setVisibility(View.INVISIBLE);

        if (wasMessageHeaderVisable && !TextUtils.isEmpty(fiberUpgradeMessageView.getText())) {
            showUpgradeMessage();
        } else if (wasMessageHeaderVisable && !TextUtils.isEmpty(nextBestActionView.getText())) {
            showHeaderNBA();
        } else {
            //user closed the last message
            nextBestActionView.setLink(null);
            nextBestActionView.setText(null);
            nextBestActionView.setVisibility(View.INVISIBLE);
            fiberUpgradeMessageView.setText(null);
            fiberUpgradeMessageView.setLink(null);
            fiberUpgradeMessageView.setVisibility(View.INVISIBLE);
            costContainer.setVisibility(View.VISIBLE);
            costCellView.setVisibility(View.VISIBLE);
            lastUpdatedTextView.setVisibility(View.VISIBLE);
            prefs.fiberUpgradeDismissed.put(true);
        }
    }

    /**
     * Does nothing unless the loading container is visible. When animated, the loading block grows
     * to 2x while fading out over 750 ms. The heading starts at zero size and alpha and grows in
     * over the same time, 100 ms later. The loading block is only made invisible once its fade
     * ends.
     */
    public void hideLoadingContainer(boolean animated) {
        if (loadingContainer.getVisibility() == VISIBLE) {
            if (animated) {
                headingContainer.setVisibility(View.VISIBLE);
                headingContainer.setAlpha(0.0f);
                headingContainer.setScaleX(0.0f);
                headingContainer.setScaleY(0.0f);
                loadingContainer.setScaleX(1.0f);
                loadingContainer.setScaleY(1.0f);
                loadingContainer.animate().setDuration(750).alpha(0.0f).scaleX(2.0f).scaleY(2.0f).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        loadingContainer.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                headingContainer.animate().setStartDelay(100).setDuration(750).alpha(1.0f).scaleX(1.0f).scaleY(1.0f);
            } else {
                loadingContainer.setVisibility(View.INVISIBLE);
                headingContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    public boolean showingHeaderMessage() {
        return headerMessageView.getVisibility() == View.VISIBLE;
    }

    /**
     * True only after showHeaderNBA, until something else hides the banner.
     */
    public boolean showingNBABanner() {
        return nextBestActionView.getVisibility() == View.VISIBLE;
    }

    /**
     * Holds the link set by supplyNBAData; null once closeMessage has cleared the banners.
     */
    public String getNextBestActionURL() {
        return nextBestActionView.getLink();
    }

    /**
     * Hides the whole header group and shows just the next-best-action banner; showUpgradeMessage
     * differs only in which banner it shows.
     */
    private void showHeaderNBA() {
        headerMessageView.setVisibility(View.INVISIBLE);
        costContainer.setVisibility(View.INVISIBLE);
        costCellView.setVisibility(View.INVISIBLE);
        lastUpdatedTextView.setVisibility(View.INVISIBLE);
        fiberUpgradeMessageView.setVisibility(View.INVISIBLE);
        nextBestActionView.setVisibility(View.VISIBLE);
    }

    public void showUpgradeMessage() {
        headerMessageView.setVisibility(View.INVISIBLE);
        costContainer.setVisibility(View.INVISIBLE);
        costCellView.setVisibility(View.INVISIBLE);
        lastUpdatedTextView.setVisibility(View.INVISIBLE);
        fiberUpgradeMessageView.setVisibility(View.VISIBLE);
        nextBestActionView.setVisibility(View.INVISIBLE);
    }

    /**
     * The initial loading container is hidden for good, and exactly one of the linked and unlinked
     * containers stays visible.
     */
    public void setLinkedAccount(boolean accountIsLinked) {
        initialLoadingContainerView.setVisibility(View.GONE);
        unlinkedContainerView.setVisibility(accountIsLinked ? View.GONE : View.VISIBLE);
        linkedContainerView.setVisibility(accountIsLinked ? View.VISIBLE : View.GONE);
    }

    /**
     * Passing false changes nothing, so it never undoes an earlier migrated state.
     */
    public void setMigratedAccount(boolean isMigratedAccount) {
        if (isMigratedAccount) {
            // Check if KPN app installed
            boolean kpnAppInstalled;
            // getPackageInfo throws NameNotFoundException when the package is not installed, so
            // the catch is what marks the app as missing.
            try {
                getContext().getPackageManager().getPackageInfo("nl.kpn.mijn", 0);
                kpnAppInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                kpnAppInstalled = false;
            }
            // Show migrated account box and corresponding visibility
            linkedContainerView.setVisibility(View.GONE);
            migratedContainerView.setVisibility(View.VISIBLE);
            // Exactly one of the open and download buttons is visible, depending on the lookup.
            openKpnAppButton.setVisibility(kpnAppInstalled ? View.VISIBLE : View.GONE);
            downloadKpnAppButton.setVisibility(kpnAppInstalled ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The overdue check uses the same VAT flag as the amounts. Invoices are sorted newest issuing
     * date first and cut to INVOICES_SUMMARY_COUNT. Example: five invoices give the three newest,
     * and one invoice gives just that one.
     */
    public void supplyInvoicesData(ResidentialInvoices data) {
        paymentNoticeContainer.supplyData(data.isOverdue(isExVat), isExVat, true);
        showPaymentNoticeContainer(data.isOverdue(isExVat));
        invoiceContainer.supplyData(getFirstItems(INVOICES_SUMMARY_COUNT, data.getInvoices().where().findAllSorted("issuingDate", Sort.DESCENDING)), isExVat, true);
    }

    public void supplyVoiceData(Voice data) {
        // This replaces the earlier voice amount rather than adding to it, so supplying data again
        // does not count it twice.
        totalAmountVoice = isExVat ? data.getTotal().getExVAT() : data.getTotal().getIncVAT();
        setTotalAmountLabel();
        voiceDataContainer.supplyData(data);
    }

    public void supplyOverviewData(ResidentialSubscription data) {
        // A missing total price counts as 0, so the cost cell still shows the voice and video
        // part.
        totalAmountSubscription = 0;
        if (data.getTotalPrice() != null) {
            totalAmountSubscription = isExVat ? data.getTotalPrice().getExVAT() : data.getTotalPrice().getIncVAT();
        }
        setTotalAmountLabel();
    }

    public void supplyVideoData(VideoOnDemand data) {
        // Replaces the video amount, then recomputes the combined label in the same way as voice.
        totalAmountVideo = isExVat ? data.getTotal().getExVAT() : data.getTotal().getIncVAT();
        setTotalAmountLabel();
        videoDataContainer.supplyData(data);
    }

    public void showPaymentNoticeContainer(boolean show) {
        paymentNoticeContainer.setVisibility(show ? VISIBLE : GONE);
    }

    public void showVoiceContainer(boolean show) {
        voiceDataContainer.setVisibility(show ? VISIBLE : GONE);
    }

    public void showVideoContainer(boolean show) {
        videoDataContainer.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Version-blocked errors are ignored here. The placeholder only replaces a card that is still
     * loading, so a later error does not hide data already shown.
     */
    public void showInvoiceError(Throwable e) {
        if (e instanceof BelsavoVersionBlockedException) {
            return;
        }

        if (invoiceContainer.isLoading()) {
            invoiceContainer.showPlaceholder(true);
        }
    }

    public void showVoiceDataError(Throwable e) {
        if (e instanceof BelsavoVersionBlockedException) {
            return;
        }

        if (voiceDataContainer.isLoading()) {
            voiceDataContainer.showPlaceholder(true);
        }
    }

    public void showVideoDataError(Throwable e) {
        if (e instanceof BelsavoVersionBlockedException) {
            return;
        }

        if (videoDataContainer.isLoading()) {
            videoDataContainer.showPlaceholder(true);
        }
    }

    /**
     * Example: voice 1250, subscription 4000, video 0 are passed together as 5250. The costs link
     * is set again on every update.
     */
    private void setTotalAmountLabel() {
        costCellView.setValue(TextUtil.numberToCurrency(totalAmountVoice + totalAmountSubscription + totalAmountVideo));
        costCellView.setLink(PageLinks.ResidentialCosts.toString());
    }

    /**
     * Hides the logo and the welcome heading and puts the error message in the loading text.
     */
    public void setHeaderErrorText(String message) {
        headerLogo.setVisibility(View.GONE);
        loadingHeaderTextView.setVisibility(View.GONE);
        loadingTextView.setText(message);
    }

    public void cancelAnimations() {
        cancelViewAnimations(this);
    }

    /**
     * Walks depth-first, children before their parent, and stops the animation of every
     * PageViewAnimatableComponent it finds.
     */
    private void cancelViewAnimations(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup groupView = (ViewGroup) view;
            int count = groupView.getChildCount();
            for (int i = 0; i < count; i++) {
                cancelViewAnimations(groupView.getChildAt(i));
            }
        }
        if (view instanceof PageViewAnimatableComponent) {
            ((PageViewAnimatableComponent) view).cancelAnimation();
        }
    }

    /**
     * Copies at most result_count leading items in list order. A shorter list gives all of its
     * items, and an empty list gives an empty result.
     */
    private ArrayList<Invoice> getFirstItems(int result_count, List<Invoice> invoices) {
        ArrayList<Invoice> items = new ArrayList<>();
        for (int i = 0; i < Math.min(result_count, invoices.size()); i++) {
            items.add(invoices.get(i));
        }
        return items;
    }
}
