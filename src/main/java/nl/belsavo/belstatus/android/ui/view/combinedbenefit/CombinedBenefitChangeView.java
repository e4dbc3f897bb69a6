/*
 * Shows a screen for picking one of three combined benefits (InvoiceDiscount, Fox, PlusPackage) as
 * pages of a paging container, or else one of several error panels. supplyData reads the mobile
 * info first and the residential info second, checks the purpose, and walks an ordered chain of
 * checks in which each branch calls one show method. Each show method first hides every content
 * container. showBenefitSelection records the active benefit as initiallySelectedPage and selects
 * its page; the page listener then keeps selectedBenefit and the apply and change button links in
 * step, while the card listeners recolor cards and toggle check icons and current labels. Callers
 * read getSelectedBenefit and getInitialBenefit, and wrap validation in setValidateProgress calls.
 */
package nl.belsavo.belstatus.android.ui.view.combinedbenefit;

import android.animation.Animator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.crescentflare.unilayout.views.UniImageView;
import com.crescentflare.unilayout.views.UniTextView;
import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import java.util.List;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.activity.combinedbenefit.CombinedBenefitChangeActivity;
import nl.belsavo.belstatus.android.ui.components.utility.ViewSelectionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletCompat;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.MainNavigationButtonView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.CardContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.PagingContainerView;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.utility.PageStorage;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitPromotion;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitPromotionListMobile;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitPromotionListResidential;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitStatus;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitType;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitVamoCompliancy;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitVamoInfoMobile;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitVamoInfoResidential;
import nl.belsavo.belstatus.database.model.user.User;

/**
 * Selection state lives in three fields: selectedBenefit follows the page listener,
 * initiallySelectedPage marks the benefit already active, and initializingSelection suppresses
 * icon animation while showBenefitSelection selects pages in code.
 */
public class CombinedBenefitChangeView extends FrameContainerView
{
    // Members

    private CombinedBenefitType selectedBenefit = CombinedBenefitType.None;
    /**
     * -1 means no active benefit. It stays -1 until showBenefitSelection runs, and pageFromBenefit
     * gives -1 for None, so then no current label shows and any selected page enables the button
     * links.
     */
    private int initiallySelectedPage = -1;
    /**
     * True only around showBenefitSelection's selectPage calls, so any card listener called during
     * them switches check icons without animation.
     */
    private boolean initializingSelection = false;

    // Connected views

    @ViewletRef("combinedBenefitChangePageContentContainer")
    PagingContainerView contentContainer;

    @ViewletRef("combinedBenefitChangePageInfoLink")
    View infoLink;

    @ViewletRef("combinedBenefitChangePageApplyButton")
    MainNavigationButtonView applyButton;

    @ViewletRef("combinedBenefitChangePageChangeButton")
    MainNavigationButtonView changeButton;

    @ViewletRef("combinedBenefitChangePageLoadingContainer")
    ViewGroup loadingContainer;

    /**
     * Not part of hideAllContentContainers; only setValidateProgress changes its visibility.
     */
    @ViewletRef("combinedBenefitChangePageValidateContainer")
    View validateContainer;

    @ViewletRef("combinedBenefitChangePageApplyUnlinkedErrorContainer")
    View applyUnlinkedErrorContainer;

    @ViewletRef("combinedBenefitChangePageAlreadyAppliedErrorContainer")
    View alreadyAppliedErrorContainer;

    @ViewletRef("combinedBenefitChangePageUnregisteredErrorContainer")
    View unregisteredErrorContainer;

    @ViewletRef("combinedBenefitChangePagePendingErrorContainer")
    View pendingErrorContainer;

    @ViewletRef("combinedBenefitChangePageAddressMismatchErrorContainer")
    View addressMismatchErrorContainer;

    @ViewletRef("combinedBenefitChangePageIncorrectUserErrorContainer")
    View incorrectUserErrorContainer;

    @ViewletRef("combinedBenefitChangePageOtherErrorContainer")
    View otherErrorContainer;

    @ViewletRef("combinedBenefitChangePageDiscountCard")
    CardContainerView discountCard;

    @ViewletRef("combinedBenefitChangePageDiscountImage")
    UniImageView discountImage;

    @ViewletRef("combinedBenefitChangePageDiscountTitle")
    TextView discountTitle;

    @ViewletRef("combinedBenefitChangePageDiscountText")
    TextView discountText;

    @ViewletRef("combinedBenefitChangePageDiscountCheck")
    UniImageView discountCheck;

    /**
     * Current labels mark the card of the benefit already active and are visible only while a
     * different card is selected.
     */
    @ViewletRef("combinedBenefitChangePageDiscountCurrentLabel")
    UniTextView discountCurrentLabel;

    @ViewletRef("combinedBenefitChangePageFoxCard")
    CardContainerView foxCard;

    @ViewletRef("combinedBenefitChangePageFoxImage")
    UniImageView foxImage;

    @ViewletRef("combinedBenefitChangePageFoxTitle")
    TextView foxTitle;

    @ViewletRef("combinedBenefitChangePageFoxText")
    TextView foxText;

    @ViewletRef("combinedBenefitChangePageFoxCheck")
    UniImageView foxCheck;

    @ViewletRef("combinedBenefitChangePageFoxCurrentLabel")
    UniTextView foxCurrentLabel;

    @ViewletRef("combinedBenefitChangePagePlusChannelCard")
    CardContainerView plusChannelCard;

    @ViewletRef("combinedBenefitChangePagePlusChannelImage")
    UniImageView plusChannelImage;

    @ViewletRef("combinedBenefitChangePagePlusChannelTitle")
    TextView plusChannelTitle;

    @ViewletRef("combinedBenefitChangePagePlusChannelText")
    TextView plusChannelText;

    @ViewletRef("combinedBenefitChangePagePlusChannelCheck")
    UniImageView plusChannelCheck;

    @ViewletRef("combinedBenefitChangePagePlusChannelCurrentLabel")
    UniTextView plusChannelCurrentLabel;

    // Constructor

    public CombinedBenefitChangeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // init needs the finished superclass and getContext, because it inflates the layout into
        // this container.
        init(attrs);
    }

    public CombinedBenefitChangeView(Context context)
    {
        this(context, null);
    }

    /**
     * The style arguments are ignored; both extended constructors delegate to the two-argument
     * one, so init runs exactly once.
     */
    @SuppressWarnings("unused")
    public CombinedBenefitChangeView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    @SuppressWarnings("unused")
    public CombinedBenefitChangeView(Context context, AttributeSet attrs, int defStyleAttr, int styleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Inflate with container annotation binder
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.backgroundExtra));
        // Inflation must come first, because the label backgrounds and listeners below use the
        // ViewletRef fields that the annotation binder fills in.
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("combined_benefit/change", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));

        // Apply custom background to labels
        ViewletCompat.setBackgroundDrawable(discountCurrentLabel, ContextCompat.getDrawable(getContext(), R.drawable.background_shape_rounded_bottom_left));
        ViewletCompat.setBackgroundDrawable(foxCurrentLabel, ContextCompat.getDrawable(getContext(), R.drawable.background_shape_rounded_bottom_left));
        ViewletCompat.setBackgroundDrawable(plusChannelCurrentLabel, ContextCompat.getDrawable(getContext(), R.drawable.background_shape_rounded_bottom_left));

        // Handle benefit card selection
        discountCard.setSelectionListener(new ViewSelectionListener(){
            @Override
            public void onSelectedItem(boolean selected)
            {
                // Disabled cards (Fox and PlusPackage under light selection) skip recoloring, so
                // they keep the grey colors showBenefitSelection gave them; only the current label
                // still updates.
                if (discountCard.isEnabled())
                {
                    // A selected card turns the success color and an unselected one the primary
                    // color; SRC_IN tints the image in that color.
                    discountImage.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), selected ? R.color.success : R.color.primary), PorterDuff.Mode.SRC_IN));
                    discountTitle.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.success : R.color.primary));
                    // Animates the check icon unless showBenefitSelection is selecting pages in
                    // code.
                    setSelectionIconSelected(discountCheck, selected, !initializingSelection);
                }
                // Page 0 is this card. For example, with initiallySelectedPage 0 the label shows
                // while another card is selected and hides again when this card is selected.
                discountCurrentLabel.setVisibility(initiallySelectedPage == 0 && !selected ? View.VISIBLE : View.INVISIBLE);
            }
        });
        foxCard.setSelectionListener(new ViewSelectionListener(){
            @Override
            public void onSelectedItem(boolean selected)
            {
                if (foxCard.isEnabled())
                {
                    foxImage.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), selected ? R.color.success : R.color.primary), PorterDuff.Mode.SRC_IN));
                    foxTitle.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.success : R.color.primary));
                    setSelectionIconSelected(foxCheck, selected, !initializingSelection);
                }
                foxCurrentLabel.setVisibility(initiallySelectedPage == 1 && !selected ? View.VISIBLE : View.INVISIBLE);
            }
        });
        plusChannelCard.setSelectionListener(new ViewSelectionListener(){
            @Override
            public void onSelectedItem(boolean selected)
            {
                if (plusChannelCard.isEnabled())
                {
                    plusChannelImage.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), selected ? R.color.success : R.color.primary), PorterDuff.Mode.SRC_IN));
                    plusChannelTitle.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.success : R.color.primary));
                    setSelectionIconSelected(plusChannelCheck, selected, !initializingSelection);
                }
                // Same rule for page 2. With initiallySelectedPage -1, no current label ever
                // shows.
                plusChannelCurrentLabel.setVisibility(initiallySelectedPage == 2 && !selected ? View.VISIBLE : View.INVISIBLE);
            }
        });

        // Update link targets and store selection
        contentContainer.setOnPageChangeListener(new PagingContainerView.PageUpdateListener()
        {
            @Override
            public void onPageChanged(int value)
            {
            }

            @Override
            public void onPageSelected(int value)
            {
                // Links are set only for a real page that differs from the active benefit, so
                // reselecting the active one leaves both buttons without a target. For example,
                // with initial page 1, value 1 gives null and value 2 gives the apply and change
                // links.
                applyButton.setLink(value >= 0 && value != initiallySelectedPage ? PageLinks.CombinedBenefitApplyPersonalData.toString() : null);
                changeButton.setLink(value >= 0 && value != initiallySelectedPage ? PageLinks.CombinedBenefitChangeConfirm.toString() : null);
                // This page order must match pageFromBenefit and benefitFromPage: 0
                // InvoiceDiscount, 1 Fox, 2 PlusPackage.
                switch (value)
                {
                    case 0:
                        selectedBenefit = CombinedBenefitType.InvoiceDiscount;
                        break;
                    case 1:
                        selectedBenefit = CombinedBenefitType.Fox;
                        break;
                    case 2:
                        selectedBenefit = CombinedBenefitType.PlusPackage;
                        break;
                    default:
                        selectedBenefit = CombinedBenefitType.None;
                        break;
                }
            }

            @Override
            public void onPageDeselected(int value)
            {
                // Deselection clears both targets and the selection, so a later
                // setValidateProgress(false) also restores no links.
                applyButton.setLink(null);
                changeButton.setLink(null);
                selectedBenefit = CombinedBenefitType.None;
            }
        });
    }

    /**
     * Reflects the latest page selection, or None before any selection or after deselection.
     */
    public CombinedBenefitType getSelectedBenefit()
    {
        return selectedBenefit;
    }

    public CombinedBenefitType getInitialBenefit()
    {
        // Gives None until showBenefitSelection runs, or when it ran with None, since -1 maps to
        // None.
        return benefitFromPage(initiallySelectedPage);
    }

    // Visibility

    private void hideAllContentContainers()
    {
        // Every show method calls this first, so only the container it then shows is visible; the
        // validate overlay, info link and buttons are left as they are.
        loadingContainer.setVisibility(View.GONE);
        contentContainer.setVisibility(View.GONE);
        pendingErrorContainer.setVisibility(View.GONE);
        addressMismatchErrorContainer.setVisibility(View.GONE);
        applyUnlinkedErrorContainer.setVisibility(View.GONE);
        alreadyAppliedErrorContainer.setVisibility(View.GONE);
        unregisteredErrorContainer.setVisibility(View.GONE);
        incorrectUserErrorContainer.setVisibility(View.GONE);
        otherErrorContainer.setVisibility(View.GONE);
    }

    // Container visibility

    private void showBenefitSelection(CombinedBenefitType currentVamoPromotion, boolean lightSelection, boolean apply)
    {
        hideAllContentContainers();
        contentContainer.setVisibility(View.VISIBLE);

        // Set all pages to the right colors
        foxCard.setEnabled(!lightSelection);
        // Under light selection only the InvoiceDiscount card stays enabled, and the other two get
        // disabled colors and the disabled messages. Otherwise their normal colors and messages
        // are restored, so a later call can undo an earlier light one.
        plusChannelCard.setEnabled(!lightSelection);
        foxImage.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), lightSelection ? R.color.backgroundDisabled : R.color.primary), PorterDuff.Mode.SRC_IN));
        foxTitle.setTextColor(ContextCompat.getColor(getContext(), lightSelection ? R.color.textDisabled : R.color.primary));
        foxText.setTextColor(ContextCompat.getColor(getContext(), lightSelection ? R.color.textDisabled : R.color.text));
        foxText.setText(lightSelection ? R.string.combined_benefit_change_benefit_fox_message_disabled : R.string.combined_benefit_change_benefit_fox_message);
        plusChannelImage.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), lightSelection ? R.color.backgroundDisabled : R.color.primary), PorterDuff.Mode.SRC_IN));
        plusChannelTitle.setTextColor(ContextCompat.getColor(getContext(), lightSelection ? R.color.textDisabled : R.color.primary));
        plusChannelText.setTextColor(ContextCompat.getColor(getContext(), lightSelection ? R.color.textDisabled : R.color.text));
        plusChannelText.setText(lightSelection ? R.string.combined_benefit_change_benefit_plus_channel_message_disabled : R.string.combined_benefit_change_benefit_plus_channel_message);

        // Select page
        CombinedBenefitType lastSelectedBenefit = selectedBenefit;
        // The previous selection is kept for the comparison below. selectedBenefit is written only
        // by the page listener, so a difference after selectPage means the listener ran.
        initiallySelectedPage = pageFromBenefit(currentVamoPromotion);
        initializingSelection = true;
        contentContainer.selectPage(initiallySelectedPage);
        // A benefit the user chose before this refresh wins over the active one. For example, with
        // last PlusPackage and active InvoiceDiscount, page 0 is selected, the listener sets
        // InvoiceDiscount, the two differ, and page 2 is selected again. A last choice of None is
        // not restored.
        if (selectedBenefit != lastSelectedBenefit && lastSelectedBenefit != CombinedBenefitType.None)
        {
            contentContainer.selectPage(pageFromBenefit(lastSelectedBenefit));
        }
        // Reset only after both selectPage calls, so later user taps animate the check icons
        // again.
        initializingSelection = false;

        // Show matching navigation buttons
        infoLink.setVisibility(View.VISIBLE);
        // apply picks the visible button, the apply button for Purpose Apply and the change button
        // otherwise; both keep the links set by page selection.
        applyButton.setVisibility(apply ? View.VISIBLE : View.GONE);
        changeButton.setVisibility(!apply ? View.VISIBLE : View.GONE);
    }

    /**
     * Inverse of benefitFromPage; None and any other value give -1, meaning no page.
     */
    private int pageFromBenefit(CombinedBenefitType benefit)
    {
        switch (benefit)
        {
            case InvoiceDiscount:
                return 0;
            case Fox:
                return 1;
            case PlusPackage:
                return 2;
            default:
                return -1;
        }
    }

    private CombinedBenefitType benefitFromPage(int page)
    {
        switch (page)
        {
            case 0:
                return CombinedBenefitType.InvoiceDiscount;
            case 1:
                return CombinedBenefitType.Fox;
            case 2:
                return CombinedBenefitType.PlusPackage;
            default:
                return CombinedBenefitType.None;
        }
    }

    private void showAlreadyAppliedError()
    {
        hideAllContentContainers();
        alreadyAppliedErrorContainer.setVisibility(View.VISIBLE);
    }

    private void showUnregisteredError()
    {
        hideAllContentContainers();
        unregisteredErrorContainer.setVisibility(View.VISIBLE);
    }

    private void showAddressMismatchError()
    {
        hideAllContentContainers();
        addressMismatchErrorContainer.setVisibility(View.VISIBLE);
    }

    private void showPendingError()
    {
        hideAllContentContainers();
        pendingErrorContainer.setVisibility(View.VISIBLE);
    }

    private void showApplyUnlinkedError()
    {
        hideAllContentContainers();
        applyUnlinkedErrorContainer.setVisibility(View.VISIBLE);
    }

    private void showUnavailableAccount()
    {
        hideAllContentContainers();
        incorrectUserErrorContainer.setVisibility(View.VISIBLE);
    }

    private void showOtherError()
    {
        hideAllContentContainers();
        otherErrorContainer.setVisibility(View.VISIBLE);
    }

    // Validation

    public void setValidateProgress(boolean validating)
    {
        validateContainer.setVisibility(validating ? View.VISIBLE : View.GONE);
        // While validating neither button has a target; afterwards both get back the targets set
        // on page selection.
        int page = pageFromBenefit(selectedBenefit);
        // Applies the same rule as onPageSelected, starting from selectedBenefit. For example, Fox
        // gives page 1, which yields links only if initiallySelectedPage is not 1.
        boolean changed = !validating && page >= 0 && page != initiallySelectedPage;
        applyButton.setLink(changed ? PageLinks.CombinedBenefitApplyPersonalData.toString() : null);
        changeButton.setLink(changed ? PageLinks.CombinedBenefitChangeConfirm.toString() : null);
    }

    private void setSelectionIconSelected(final View iconImage, final boolean selected, boolean animated)
    {
        // Does nothing when the icon is already in the wanted state, for example selected true and
        // already VISIBLE.
        if (selected != (iconImage.getVisibility() == View.VISIBLE))
        {
            if (animated)
            {
                // A showing icon starts at scale 0 and grows to 1; a hiding icon stays visible at
                // scale 1, shrinks to 0 over 200 ms and is then hidden.
                iconImage.setVisibility(View.VISIBLE);
                iconImage.setScaleX(selected ? 0f : 1f);
                iconImage.setScaleY(selected ? 0f : 1f);
                iconImage.animate().setListener(new Animator.AnimatorListener()
                {
                    @Override
                    public void onAnimationStart(Animator animation)
                    {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        // Scale goes back to 1 so that a later non-animated show does not leave
                        // the icon visible at scale 0.
                        iconImage.setScaleX(1f);
                        iconImage.setScaleY(1f);
                        iconImage.setVisibility(selected ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation)
                    {
                        // A cancelled animation still ends with the final visibility and scale 1.
                        onAnimationEnd(animation);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation)
                    {

                    }
                }).scaleX(selected ? 1f : 0f).scaleY(selected ? 1f : 0f).setDuration(200);
            }
            else
            {
                // Without animation the icon only switches visibility; its scale is not touched.
                iconImage.setVisibility(selected ? View.VISIBLE : View.GONE);
            }
        }
    }

    // Supply data

    public void supplyData(CombinedBenefitVamoInfoResidential vamoInfoResidential, CombinedBenefitVamoInfoMobile vamoInfoMobile, CombinedBenefitPromotionListResidential promotionListResidential, CombinedBenefitPromotionListMobile promotionListMobile, boolean sameAddress, User user, boolean prepaid, boolean business, CombinedBenefitChangeActivity.Purpose purpose)
    {
        // Fetch info
        CombinedBenefitStatus vamoStatus = null;
        CombinedBenefitType currentVamoPromotion = null;
        // With both infos null these defaults stay as they are, and that case is handled first in
        // the decision chain below.
        CombinedBenefitVamoCompliancy compliancy = CombinedBenefitVamoCompliancy.None;
        boolean vamoPromotionsFound = false;
        boolean lightSelectionOnly = false;
        // When both infos are present the mobile info wins, and each promotion list is read only
        // together with its matching info.
        if (vamoInfoMobile != null)
        {
            vamoStatus = vamoInfoMobile.getVamoStatus();
            currentVamoPromotion = vamoInfoMobile.getCurrentVamoPromotion();
            compliancy = vamoInfoMobile.getCompliancy();
            if (promotionListMobile != null)
            {
                List<CombinedBenefitPromotion> promotionList = promotionListMobile.getCombinedBenefitPromotionList();
                // For example, one promotion gives found true and light true; none gives found
                // false; two or more give full selection.
                vamoPromotionsFound = promotionList.size() > 0;
                lightSelectionOnly = promotionList.size() < 2;
            }
        }
        else if (vamoInfoResidential != null)
        {
            vamoStatus = vamoInfoResidential.getVamoStatus();
            currentVamoPromotion = vamoInfoResidential.getCurrentVamoPromotion();
            compliancy = vamoInfoResidential.getCompliancy();
            if (promotionListResidential != null)
            {
                List<CombinedBenefitPromotion> promotionList = promotionListResidential.getCombinedBenefitPromotionList();
                vamoPromotionsFound = promotionList.size() > 0;
                lightSelectionOnly = promotionList.size() < 2;
            }
        }

        // Decide what to show
        if ((vamoInfoMobile == null) && (vamoInfoResidential == null))
        {
            // Without any info, prepaid accounts get the unavailable-account panel and all others
            // the generic error.
            if (prepaid)
            {
                showUnavailableAccount();
            }
            else
            {
                showOtherError();
            }
        }
        else if ((currentVamoPromotion != CombinedBenefitType.None) && (purpose == CombinedBenefitChangeActivity.Purpose.Apply))
        {
            // The checks run in this order, so purpose mismatches win over the address and pending
            // checks: Apply with an active benefit shows already-applied, and Change without one
            // shows unregistered.
            showAlreadyAppliedError();
        }
        else if ((currentVamoPromotion == CombinedBenefitType.None) && (purpose == CombinedBenefitChangeActivity.Purpose.Change))
        {
            showUnregisteredError();
        }
        else if (user.isLinked() && !sameAddress)
        {
            // Reached only when info exists and the purpose fits; a linked user whose address
            // differs is stopped here, before any selection.
            showAddressMismatchError();
        }
        else if (vamoStatus == CombinedBenefitStatus.RegistrationPending)
        {
            showPendingError();
        }
        else if (currentVamoPromotion != CombinedBenefitType.None)
        {
            // An active benefit with an empty or missing promotion list is shown as pending.
            if (vamoPromotionsFound)
            {
                showBenefitSelection(currentVamoPromotion, lightSelectionOnly, purpose == CombinedBenefitChangeActivity.Purpose.Apply);
            }
            else
            {
                showPendingError();
            }
        }
        else if (compliancy != CombinedBenefitVamoCompliancy.None)
        {
            if (user.isLinked())
            {
                // Compliant users with no active benefit start with no page selected
                // (initiallySelectedPage -1); Light compliancy limits the choice to
                // InvoiceDiscount.
                showBenefitSelection(CombinedBenefitType.None, compliancy == CombinedBenefitVamoCompliancy.Light, purpose == CombinedBenefitChangeActivity.Purpose.Apply);
            }
            else
            {
                showApplyUnlinkedError();
            }
        }
        else if (prepaid || business)
        {
            // Past this point no info-based branch fits, so account type and profiles decide which
            // error shows.
            showUnavailableAccount();
        }
        else if (user.hasMobileProfile() || user.hasResidentialProfile())
        {
            showApplyUnlinkedError();
        }
        else
        {
            showOtherError();
        }
    }

    /**
     * Any API failure shows the same generic panel that supplyData uses when no case matches.
     */
    public void showApiError(Throwable throwable)
    {
        // Simply display other error
        showOtherError();
    }
}
