/*
 * Drives the combined benefit page. It inflates a stored layout, binds its views into fields, and
 * switches the page between loading, apply, pending, promotion, unavailable and error states.
 * supplyData picks exactly one state from the mobile or residential info, the promotion lists, the
 * user and the flags. Each state method first hides all banner status views and content
 * containers, then reveals its own. supplyMessageData and closeMessage swap the header between an
 * update or message banner and the status container, apart from the state logic.
 * hideLoadingContainer swaps the loading view for the heading, cancelAnimations stops animations
 * across the view tree, and a listener is told when applying becomes possible.
 */
package nl.belsavo.belstatus.android.ui.view.combinedbenefit;

import android.animation.Animator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.crescentflare.unilayout.helpers.UniLayoutParams;
import com.crescentflare.unilayout.views.UniImageView;
import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import java.util.ArrayList;
import java.util.List;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewAnimatableComponent;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.BasicCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.ProductCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.BannerInfoMessageView;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.BannerLinkMessageView;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.InfoMessageView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.BannerSplitContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.CardSectionContainerView;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.navigation.SpecialLinks;
import nl.belsavo.belstatus.android.utility.PageStorage;
import nl.belsavo.belstatus.database.model.RealmString;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitPromotionListMobile;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitPromotionListResidential;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitStatus;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitType;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitVamoCompliancy;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitVamoInfoMobile;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitVamoInfoResidential;
import nl.belsavo.belstatus.database.model.messages.Inbox;
import nl.belsavo.belstatus.database.model.messages.Message;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.database.model.user.UserFeature;

/**
 * Combined benefit view
 */
public class CombinedBenefitView extends BannerSplitContainerView
{
    /**
     * Single listener slot, set through setOnCanApplyListener and called only by supplyData when
     * the linked-user apply state is shown.
     */
    private CanApplyListener canApplyListener;

    // --
    // Interfaces
    // --

    public interface CanApplyListener
    {
        /**
         * Called right after showApplyLinked, so the receiver can react once the apply state is on
         * screen.
         */
        void onCanApplyEnabled();
    }


    // --
    // Constructors
    // --

    public CombinedBenefitView(Context context)
    {
        // Delegates with null attributes, so the code path matches inflation without XML
        // attributes.
        this(context, null);
    }

    public CombinedBenefitView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Every constructor ends up here, so inflation and binding happen exactly once per
        // instance.
        init(attrs);
    }

    public CombinedBenefitView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        // The style arguments are not forwarded; construction goes through the two-argument
        // constructor.
        this(context, attrs);
    }

    public CombinedBenefitView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        // Same routing as the three-argument form; defStyleAttr and defStyleRes are not passed on.
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Set background color
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));

        // Apply layout binding
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("combined_benefit", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));
        // Must come after binding, because loadingContainer is only assigned by the binder.
        // Turning off child clipping lets its children draw outside its bounds.
        loadingContainer.setClipChildren(false);
    }


    // --
    // Elements
    // --

    @ViewletRef("combinedBenefitPageLoadingContainer")
    ViewGroup loadingContainer;

    /**
     * Hidden on every hideLoadingContainer call, whether or not the loading container is still
     * showing.
     */
    @ViewletRef("combinedBenefitPageLoadingSectionContainer")
    ViewGroup loadingPlaceholder;

    /**
     * Revealed when loading ends, either instantly or by growing in from nothing.
     */
    @ViewletRef("combinedBenefitPageMessageHeaderContainer")
    ViewGroup headingContainer;

    /**
     * The placeholder is always hidden, but the loading-to-heading swap only runs while the
     * loading container is still VISIBLE. After it has been set INVISIBLE, later calls only hide
     * the placeholder.
     */
    public void hideLoadingContainer(boolean animated)
    {
        loadingPlaceholder.setVisibility(View.GONE);
        if (loadingContainer.getVisibility() == View.VISIBLE)
        {
            if (animated)
            {
                // The heading becomes visible first, but at alpha 0 and scale 0, so the first
                // frame shows nothing and it can grow in.
                headingContainer.setVisibility(View.VISIBLE);
                headingContainer.setAlpha(0.0f);
                headingContainer.setScaleX(0.0f);
                headingContainer.setScaleY(0.0f);

                // Resets the scale to 1 so the zoom always starts from normal size, even if an
                // earlier animation left it enlarged.
                loadingContainer.setScaleX(1);
                loadingContainer.setScaleY(1);
                // Fades the loading container out while doubling its size over 750 ms: at 0 ms it
                // is scale 1 and alpha 1, at 750 ms scale 2 and alpha 0.
                loadingContainer.animate().setDuration(750).alpha(0.0f).scaleX(2.0f).scaleY(2.0f).setListener(new Animator.AnimatorListener()
                {
                    @Override
                    public void onAnimationStart(Animator animation)
                    {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        // Switched to INVISIBLE only at the end, so it stays drawable while
                        // fading. INVISIBLE rather than GONE keeps its layout space, so nothing
                        // shifts.
                        loadingContainer.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation)
                    {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation)
                    {

                    }
                });
                // Waits 100 ms, then grows the heading to full size and opacity over 750 ms,
                // finishing at about 850 ms, just after the loading container has faded.
                headingContainer.animate().setStartDelay(100).setDuration(750).alpha(1.0f).scaleX(1.0f).scaleY(1.0f);
            }
            else
            {
                // Without animation the swap is immediate and no alpha or scale is set, so the
                // heading keeps whatever values it already had.
                loadingContainer.setVisibility(View.INVISIBLE);
                headingContainer.setVisibility(View.VISIBLE);
            }
        }
    }


    // --
    // Header elements
    // --

    @ViewletRef("combinedBenefitPageHeaderStatusContainer")
    ViewGroup headerStatusContainer;

    @ViewletRef("combinedBenefitPageHeaderUnavailableImage")
    UniImageView unavailableHeaderImage;

    /**
     * Shown instead of the link message when the banner state is pending; it has no action.
     */
    @ViewletRef("combinedBenefitPageHeaderPendingMessage")
    BannerInfoMessageView headerPendingMessage;

    @ViewletRef("combinedBenefitPageHeaderLinkMessage")
    BannerLinkMessageView headerLinkMessage;

    /**
     * Shared banner for update prompts and inbox notices. While shown, it replaces the header
     * status container.
     */
    @ViewletRef("combinedBenefitPageHeaderUpdateMessage")
    BannerLinkMessageView headerUpdateMessage;

    /**
     * Both messages receive the same text; only their visibility depends on pending. True shows
     * the pending message and removes the link message, false does the reverse. The action text
     * and link go only to the link message and may be null, as from showError and showPending.
     */
    private void supplyBannerStatusMessage(String text, String validateText, String validateLink, boolean pending)
    {
        headerPendingMessage.setVisibility(pending ? View.VISIBLE : View.GONE);
        headerPendingMessage.setText(text);
        headerLinkMessage.setVisibility(pending ? View.GONE : View.VISIBLE);
        headerLinkMessage.setText(text);
        headerLinkMessage.setActionText(validateText);
        headerLinkMessage.setActionLink(validateLink);
    }

    /**
     * An update prompt takes priority over inbox contents. With no update and a null inbox nothing
     * changes. Whenever the banner is shown, the status container becomes INVISIBLE rather than
     * GONE, so the header keeps its size. closeMessage reverses this.
     */
    public void supplyMessageData(Inbox inbox, boolean conditionalUpdate, boolean hardUpdate)
    {
        if (conditionalUpdate)
        {
            headerUpdateMessage.setTitle(null);
            headerUpdateMessage.setText(getContext().getString(R.string.alertbox_upgrade));
            headerUpdateMessage.setActionText(getContext().getString(R.string.alertbox_upgrade_msg));
            headerUpdateMessage.setActionLink(SpecialLinks.UpdateApp.toString());
            // With hardUpdate the close link is null, so the prompt cannot be dismissed; a
            // conditional-only update gets the CloseMessage action.
            headerUpdateMessage.setCloseLink(hardUpdate ? null : ActionLinks.CloseMessage.toString());
            headerUpdateMessage.setVisibility(View.VISIBLE);
            headerStatusContainer.setVisibility(View.INVISIBLE);
        }
        else if (inbox != null)
        {
            // Example: a count of 3 gives one summary banner whose text is formatted with 3,
            // linking to the messages page rather than any single message.
            if (inbox.getCount() > 1)
            {
                headerUpdateMessage.setTitle(null);
                headerUpdateMessage.setText(getContext().getString(R.string.alertbox_several_messages, inbox.getCount()));
                headerUpdateMessage.setActionLink(PageLinks.Messages.toString());
                headerUpdateMessage.setVisibility(View.VISIBLE);
                headerStatusContainer.setVisibility(View.INVISIBLE);
            }
            else if (inbox.getCount() > 0)
            {
                // With exactly one message, only the first one flagged as new is shown, linking to
                // its detail page by id. If none is flagged new, the banner's visibility is left
                // as it was.
                Message message = inbox.getMessages().where().equalTo("newMessage", true).findFirst();
                if (message != null)
                {
                    headerUpdateMessage.setTitle(null);
                    headerUpdateMessage.setText(message.getNotificationTitle());
                    headerUpdateMessage.setActionLink(PageLinks.MessageDetail.toString() + "?id=" + message.getId());
                    headerUpdateMessage.setVisibility(View.VISIBLE);
                    headerStatusContainer.setVisibility(View.INVISIBLE);
                }
            }
            // Runs for any non-null inbox, including a count of 0 or no new message, so action
            // text and close link are set even when the banner stays hidden.
            headerUpdateMessage.setActionText(getContext().getString(R.string.alertbox_notification_msg));
            headerUpdateMessage.setCloseLink(ActionLinks.CloseMessage.toString());
        }
    }

    /**
     * Hides the update banner and restores the status container whether or not the banner was
     * showing, so calling it twice is harmless.
     */
    public void closeMessage()
    {
        if (headerUpdateMessage.getVisibility() == View.VISIBLE)
        {

        }
        headerUpdateMessage.setVisibility(View.INVISIBLE);
        headerStatusContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Messages become INVISIBLE, keeping their space, while the unavailable image becomes GONE.
     * The calling state method then reveals only what it needs.
     */
    private void hideAllBannerStatusViews()
    {
        headerPendingMessage.setVisibility(View.INVISIBLE);
        headerLinkMessage.setVisibility(View.INVISIBLE);
        unavailableHeaderImage.setVisibility(View.GONE);
    }


    // --
    // Product container elements
    // --

    @ViewletRef("combinedBenefitPageApplyContainer")
    CardSectionContainerView applyContainer;

    @ViewletRef("combinedBenefitPageProductsWrapper")
    ViewGroup productsContainer;

    @ViewletRef("combinedBenefitPageProductsSectionContainer")
    CardSectionContainerView productsSectionContainer;

    /**
     * Visible only when showPromotions is called with canChange true.
     */
    @ViewletRef("combinedBenefitPageChangeProductCell")
    View changeProduct;

    @ViewletRef("combinedBenefitPageAdditionalProductCell")
    ProductCellView additionalProduct;

    /**
     * Shown exactly when changeProduct is hidden, as its counterpart.
     */
    @ViewletRef("combinedBenefitPageCannotChangeText")
    TextView changeNextMonthAvailableInfo;

    /**
     * Rebuilt on each showPromotions call by showActivePhoneNumbers.
     */
    @ViewletRef("combinedBenefitPageDoublerListSectionContainer")
    CardSectionContainerView doublerSectionContainer;

    @ViewletRef("combinedBenefitPagePendingSectionContainer")
    CardSectionContainerView pendingSectionContainer;

    @ViewletRef("combinedBenefitPageErrorSectionContainer")
    ViewGroup errorContainer;

    @ViewletRef("combinedBenefitPageErrorMessageView")
    InfoMessageView errorMessage;

    @ViewletRef("combinedBenefitPageUnavailableMobileContainer")
    CardSectionContainerView unavailableMobileContainer;

    /**
     * Shown only when the mobile info reports MoMo; otherwise removed from its section.
     */
    @ViewletRef("combinedBenefitPageUnavailableMobileMoMoCell")
    ProductCellView crossSellMobileMoMoProductCell;

    @ViewletRef("combinedBenefitPageUnavailableResidentialContainer")
    ViewGroup unavailableResidentialContainer;

    @ViewletRef("combinedBenefitPageUnavailablePrepaidContainer")
    ViewGroup unavailablePrepaidContainer;

    @ViewletRef("combinedBenefitPageUnavailableMigratedContainer")
    ViewGroup unavailableMigratedContainer;

    @ViewletRef("combinedBenefitPageUnavailableOnlineContainer")
    ViewGroup unavailableOnlineContainer;

    /**
     * Visibility follows hasMoMoIntended in showApplyLinked.
     */
    @ViewletRef("combinedBenefitPageApplyMoMoCell")
    ProductCellView applyStateMoMoProductCell;

    /**
     * Visibility follows hasMoMoIntended in showPending.
     */
    @ViewletRef("combinedBenefitPagePendingMoMoCell")
    ProductCellView pendingStateMoMoProductCell;

    /**
     * Sets every state container GONE so each state method starts from empty content. The product
     * and doubler sections inside are not reset here; only showPromotions refreshes them.
     */
    private void hideAllContentContainers()
    {
        errorContainer.setVisibility(View.GONE);
        productsContainer.setVisibility(View.GONE);
        pendingSectionContainer.setVisibility(View.GONE);
        unavailableMobileContainer.setVisibility(View.GONE);
        unavailableResidentialContainer.setVisibility(View.GONE);
        applyContainer.setVisibility(View.GONE);
        unavailablePrepaidContainer.setVisibility(View.GONE);
        unavailableMigratedContainer.setVisibility(View.GONE);
        unavailableOnlineContainer.setVisibility(View.GONE);
    }

    /**
     * Shows the unavailable image and mobile container; the MoMo cross-sell cell appears only when
     * hasMoMoIntended is true.
     */
    private void showUnavailableMobileOnly(boolean hasMoMoIntended)
    {
        hideAllBannerStatusViews();
        hideAllContentContainers();
        unavailableHeaderImage.setVisibility(View.VISIBLE);
        unavailableMobileContainer.setVisibility(View.VISIBLE);
        unavailableMobileContainer.setItemVisibility(crossSellMobileMoMoProductCell, hasMoMoIntended ? View.VISIBLE : View.GONE);
    }

    private void showUnavailableResidentialOnly()
    {
        hideAllBannerStatusViews();
        hideAllContentContainers();
        unavailableHeaderImage.setVisibility(View.VISIBLE);
        unavailableResidentialContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the non-pending banner so the link message shows, with a button leading to the apply
     * page.
     */
    private void showApplyLinked(boolean hasMoMoIntended)
    {
        hideAllBannerStatusViews();
        hideAllContentContainers();
        supplyBannerStatusMessage(getContext().getString(R.string.combined_benefit_apply_banner_text), getContext().getString(R.string.combined_benefit_apply_button_title), PageLinks.CombinedBenefitApply.toString(), false);
        applyContainer.setVisibility(View.VISIBLE);
        applyContainer.setItemVisibility(applyStateMoMoProductCell, hasMoMoIntended ? View.VISIBLE : View.GONE);
    }

    /**
     * Business users get the online container together with the unavailable image.
     */
    private void showUnavailableBusiness()
    {
        hideAllBannerStatusViews();
        hideAllContentContainers();
        unavailableHeaderImage.setVisibility(View.VISIBLE);
        unavailableOnlineContainer.setVisibility(View.VISIBLE);
    }

    private void showUnavailablePrepaid()
    {
        hideAllBannerStatusViews();
        hideAllContentContainers();
        unavailableHeaderImage.setVisibility(View.VISIBLE);
        unavailablePrepaidContainer.setVisibility(View.VISIBLE);
    }

    private void showUnavailableMigrated()
    {
        hideAllBannerStatusViews();
        hideAllContentContainers();
        unavailableMigratedContainer.setVisibility(View.VISIBLE);
        unavailableHeaderImage.setVisibility(View.VISIBLE);
    }

    /**
     * Passing pending true makes the link message GONE, and the null action text and link match
     * that, since the pending message has no action.
     */
    private void showPending(boolean hasMoMoIntended)
    {
        hideAllBannerStatusViews();
        hideAllContentContainers();
        supplyBannerStatusMessage(getContext().getString(R.string.combined_benefit_pending_header_text), null, null, true);
        pendingSectionContainer.setVisibility(View.VISIBLE);
        pendingSectionContainer.setItemVisibility(pendingStateMoMoProductCell, hasMoMoIntended ? View.VISIBLE : View.GONE);
    }

    /**
     * canChange drives four things together: the banner title, the banner button text and link
     * (null when false), the change cell, and the "cannot change" text as its inverse. Example:
     * false gives the welcome title, no button, change cell GONE and info text VISIBLE.
     */
    private void showPromotions(CombinedBenefitType vamoType, List<RealmString> useableNumbers, boolean canChange, boolean isMigrated)
    {
        hideAllBannerStatusViews();
        hideAllContentContainers();
        supplyBannerStatusMessage(getContext().getString(canChange ? R.string.combined_benefit_change_header_text : R.string.combined_benefit_header_welcome_title),
                canChange ? getContext().getString(R.string.combined_benefit_change_header_button_text) : null,
                canChange ? PageLinks.CombinedBenefitChange.toString() : null, false);
        productsContainer.setVisibility(View.VISIBLE);
        showAdditionalProduct(vamoType);
        productsSectionContainer.setItemVisibility(changeProduct, canChange ? View.VISIBLE : View.GONE);
        changeNextMonthAvailableInfo.setVisibility(canChange ? View.GONE : View.VISIBLE);
        showActivePhoneNumbers(useableNumbers, isMigrated);
    }

    /**
     * Makes the cell visible first; each of the five known types then sets icon, label and
     * subtext. Any other value, including null, hides it again. For None the subtext is not set
     * here, so it keeps its layout or earlier value.
     */
    private void showAdditionalProduct(CombinedBenefitType vamoType)
    {
        productsSectionContainer.setItemVisibility(additionalProduct, View.VISIBLE);
        if (vamoType == CombinedBenefitType.DoubleData)
        {
            additionalProduct.setIconUri("internal://icon_combined_benefit_bundle_doubler_shape?colorize=$success");
            additionalProduct.setLabel(getContext().getString(R.string.combined_benefit_doubler_text));
            additionalProduct.setAdditional(getContext().getString(R.string.combined_benefit_doubler_additional_text));
        }
        else if (vamoType == CombinedBenefitType.InvoiceDiscount)
        {
            additionalProduct.setIconUri("internal://icon_combined_benefit_discount_shape?colorize=$success");
            additionalProduct.setLabel(getContext().getString(R.string.combined_benefit_offer_discount));
            additionalProduct.setAdditional(getContext().getString(R.string.combined_benefit_offer_discount_subtext));
        }
        else if (vamoType == CombinedBenefitType.Fox)
        {
            additionalProduct.setIconUri("internal://icon_combined_benefit_fox_sports_shape?colorize=$success");
            additionalProduct.setLabel(getContext().getString(R.string.combined_benefit_fox_package));
            additionalProduct.setAdditional(getContext().getString(R.string.combined_benefit_fox_subtext));
        }
        else if (vamoType == CombinedBenefitType.PlusPackage)
        {
            additionalProduct.setIconUri("internal://icon_combined_benefit_plus_package_shape?colorize=$success");
            additionalProduct.setLabel(getContext().getString(R.string.combined_benefit_plus_package));
            additionalProduct.setAdditional(getContext().getString(R.string.combined_benefit_plus_package_subtext));
        }
        else if (vamoType == CombinedBenefitType.None)
        {
            additionalProduct.setIconUri("internal://icon_present_shape?colorize=$success");
            additionalProduct.setLabel(getContext().getString(R.string.combined_benefit_unavailable_mobile_text));
        }
        else
        {
            productsSectionContainer.setItemVisibility(additionalProduct, View.GONE);
        }
    }

    /**
     * Clears the section first so repeated calls don't pile up cells. Migrated users get a notice
     * cell and a browser link cell instead of numbers. Others get one cell per number, then a
     * closing more-info cell. Example: two numbers give three cells, an empty list only the
     * more-info cell. In the non-migrated branch the list must be non-null.
     */
    private void showActivePhoneNumbers(List<RealmString> useableNumbers, boolean isMigrated)
    {
        doublerSectionContainer.removeAllItemViews();
        if (isMigrated)
        {
            BasicCellView cellView = new BasicCellView(getContext());
            // Each cell spans the full width, wraps its height and gets a minimum height from the
            // cellMinHeight dimension, the same for every cell built here.
            UniLayoutParams layoutParams = new UniLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.minHeight = getResources().getDimensionPixelSize(R.dimen.cellMinHeight);
            cellView.setLayoutParams(layoutParams);
            cellView.setLabel(getContext().getString(R.string.combined_benefit_unavailable_mobile_numbers_migrated_text));
            cellView.setAdditional(null);
            cellView.setValue(null);
            // The notice cell is added with the extra true flag and the link cell after it
            // without, the same pattern as the number cells and the closing cell below.
            doublerSectionContainer.addItemView(cellView, true);

            cellView = new BasicCellView(getContext());
            layoutParams = new UniLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.minHeight = getResources().getDimensionPixelSize(R.dimen.cellMinHeight);
            cellView.setLayoutParams(layoutParams);
            cellView.setLabel(getContext().getString(R.string.combined_benefit_unavailable_migrated_button_text));
            cellView.setAdditional(null);
            cellView.setValue(null);
            cellView.setLink("https://www.operator.example/welkombijmobiel.htm?target=browser");
            doublerSectionContainer.addItemView(cellView);
        }
        else
        {
            for (RealmString number: useableNumbers)
            {
                BasicCellView cellView;

                cellView = new BasicCellView(getContext());
                UniLayoutParams layoutParams = new UniLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.minHeight = getResources().getDimensionPixelSize(R.dimen.cellMinHeight);
                cellView.setLayoutParams(layoutParams);
                cellView.setLabel(number.getValue());
                cellView.setAdditional(null);
                cellView.setValue(null);
                doublerSectionContainer.addItemView(cellView, true);
            }

            BasicCellView cellView = new BasicCellView(getContext());
            UniLayoutParams layoutParams = new UniLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.minHeight = getResources().getDimensionPixelSize(R.dimen.cellMinHeight);
            cellView.setLayoutParams(layoutParams);
            cellView.setLabel(getContext().getString(R.string.combined_benefit_add_doubler_text));
            cellView.setAdditional(null);
            cellView.setValue(null);
            // Opens the more-info page, passing the localization keys for its markdown body and
            // cancel button as query parameters.
            cellView.setLink(PageLinks.MoreInfo.toString() + "?localizedMarkdownText=COMBINED_BENEFIT_ADD_DOUBLER_INFO_TEXT&localizedCancelButton=COMBINED_BENEFIT_BACK_BUTTON_TEXT");
            doublerSectionContainer.addItemView(cellView);
        }
    }


    // --
    // Error message
    // --

    private void showError(String bodyText, String statusText)
    {
        // Also ends loading, so an error arriving before any data still replaces the loading view.
        // The status text goes into the link banner with no action.
        hideLoadingContainer(true);
        hideAllBannerStatusViews();
        hideAllContentContainers();
        supplyBannerStatusMessage(statusText, null, null, false);
        errorContainer.setVisibility(View.VISIBLE);
        errorMessage.setText(bodyText);
    }

    /**
     * Mobile info takes precedence: when both infos exist, the residential info and its promotion
     * list are ignored. Defaults are null status and type, compliancy None, an empty number list,
     * not compatible and no MoMo. user must be non-null, since the first check reads it.
     */
    public void supplyData(CombinedBenefitVamoInfoResidential residentialVamoInfo, CombinedBenefitVamoInfoMobile mobileVamoInfo, CombinedBenefitPromotionListResidential residentialPromotionInfo, CombinedBenefitPromotionListMobile mobilePromotionInfo, boolean matching, User user, boolean isPrepaid, boolean isBusiness)
    {
        CombinedBenefitStatus status = null;
        CombinedBenefitType vamoType = null;
        CombinedBenefitVamoCompliancy compliancy = CombinedBenefitVamoCompliancy.None;
        List<RealmString> useableNumbers = new ArrayList<>();
        boolean compatible = false;
        boolean hasMoMoIntended = false;

        // Loading ends on every call, before any state is chosen.
        hideLoadingContainer(true);
        if (mobileVamoInfo != null)
        {
            status = mobileVamoInfo.getVamoStatus();
            vamoType = mobileVamoInfo.getCurrentVamoPromotion();
            compliancy = mobileVamoInfo.getCompliancy();
            if (mobilePromotionInfo != null)
            {
                // True when the promotion list has at least one entry; a missing promotion object
                // leaves it false. showPromotions receives it as canChange.
                compatible = mobilePromotionInfo.getCombinedBenefitPromotionList().size() > 0;
            }
            useableNumbers = mobileVamoInfo.getServiceNumbers();
            // MoMo comes only from mobile info; the residential branch leaves it false.
            hasMoMoIntended = mobileVamoInfo.getMomo();
        }
        else if (residentialVamoInfo != null)
        {
            status = residentialVamoInfo.getVamoStatus();
            vamoType = residentialVamoInfo.getCurrentVamoPromotion();
            compliancy = residentialVamoInfo.getCompliancy();
            if (residentialPromotionInfo != null)
            {
                compatible = residentialPromotionInfo.getCombinedBenefitPromotionList().size() > 0;
            }
            useableNumbers = residentialVamoInfo.getServiceNumbers();
        }

        // Checks run in order and the first match wins: migrated, no info, linked mismatch,
        // pending, active promotion, compliancy, prepaid, business, mobile profile, residential
        // profile, then a generic error.
        if (user.isCombinedBenefitMigrated())
        {
            showUnavailableMigrated();
        }
        else if (mobileVamoInfo == null && residentialVamoInfo == null)
        {
            if (isPrepaid)
            {
                // Don't display an error, but have a clean message
                showUnavailablePrepaid();
            }
            else
            {
                showError(getContext().getString(R.string.combined_benefit_unknown_error_text), getContext().getString(R.string.combined_benefit_header_error_text));
            }
        }
        else if (user.isLinked() && !matching)
        {
            // Linked accounts whose data do not match get the unlink error before any status or
            // promotion is considered.
            showError(getContext().getString(R.string.combined_benefit_crosslink_error_text), getContext().getString(R.string.combined_benefit_header_unlink_accounts_text));
        }
        else if (status == CombinedBenefitStatus.RegistrationPending)
        {
            // Example: mobile info with status RegistrationPending and MoMo true shows the pending
            // state with the MoMo cell, even if a promotion type is set, because this check comes
            // first.
            showPending(hasMoMoIntended);
        }
        else if (vamoType != CombinedBenefitType.None)
        {
            // Reached for any type other than None, including a null type. The migrated feature
            // flag swaps the number list for the migrated notice, and compatible decides whether
            // changing is offered.
            showPromotions(vamoType, useableNumbers, compatible, User.hasFeature(user, UserFeature.MIGRATED_KPN));
        }
        else if (compliancy != CombinedBenefitVamoCompliancy.None)
        {
            // There is no active promotion but the user is compliant. Linked users can apply;
            // otherwise the single profile they have picks the unavailable variant.
            if (user.isLinked())
            {
                showApplyLinked(hasMoMoIntended);
                // Called without a null check, so setOnCanApplyListener must run before supplyData
                // can reach this branch.
                canApplyListener.onCanApplyEnabled();
            }
            else if (user.hasMobileProfile())
            {
                showUnavailableMobileOnly(hasMoMoIntended);
            }
            else if (user.hasResidentialProfile())
            {
                showUnavailableResidentialOnly();
            }
            else
            {
                showError(getContext().getString(R.string.combined_benefit_unknown_error_text), getContext().getString(R.string.combined_benefit_header_error_text));
            }
        }
        else if (isPrepaid)
        {
            // Prepaid and business are checked before the profiles. Example: a non-compliant
            // business user with a mobile profile sees the online container, not the mobile-only
            // one.
            showUnavailablePrepaid();
        }
        else if (isBusiness)
        {
            showUnavailableBusiness();
        }
        else if (user.hasMobileProfile())
        {
            showUnavailableMobileOnly(hasMoMoIntended);
        }
        else if (user.hasResidentialProfile())
        {
            showUnavailableResidentialOnly();
        }
        else
        {
            showError(getContext().getString(R.string.combined_benefit_unknown_error_text), getContext().getString(R.string.combined_benefit_header_error_text));
        }
    }

    public void showApiError(Throwable error)
    {
        // Shows the same generic texts as the unknown-data case in supplyData, and like every
        // error it also ends loading.
        showError(getContext().getString(R.string.combined_benefit_unknown_error_text), getContext().getString(R.string.combined_benefit_header_error_text));
    }


    // --
    // Animation handling
    // --

    public void cancelAnimations()
    {
        // Starts the recursive walk at this view, so it covers every bound and dynamically added
        // child.
        cancelViewAnimations(this);
    }

    /**
     * Walks depth-first, children before the parent itself. Every view in the tree that implements
     * PageViewAnimatableComponent has its animation cancelled, at any depth.
     */
    private void cancelViewAnimations(View parent)
    {
        if (parent instanceof ViewGroup)
        {
            ViewGroup parentGroup = (ViewGroup)parent;
            int count = parentGroup.getChildCount();
            for (int i = 0; i < count; i++)
            {
                View view = parentGroup.getChildAt(i);
                cancelViewAnimations(view);
            }
        }
        if (parent instanceof PageViewAnimatableComponent)
        {
            ((PageViewAnimatableComponent)parent).cancelAnimation();
        }
    }


    /**
     * Replaces any earlier listener, so only the last one set is called.
     */
    public void setOnCanApplyListener(CanApplyListener listener)
    {
        canApplyListener = listener;
    }
}
