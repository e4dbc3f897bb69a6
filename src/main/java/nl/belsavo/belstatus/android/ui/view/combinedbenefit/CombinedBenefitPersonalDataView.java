/*
 * Runs the personal-data step of a combined-benefit change. supplyData chooses between a prefilled
 * form and one of three error panels, based on the benefit info, customer data and user passed in.
 * In the form, edits to the five extra mobile number cells are compacted: filled numbers move to
 * the top, with one empty cell after them. Edits to the contact phone and email decide whether the
 * apply button links to the confirm page. Callers read entered values through the getters, toggle
 * setValidateProgress while checking them, and call showApiError on failure.
 */
package nl.belsavo.belstatus.android.ui.view.combinedbenefit;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import java.util.ArrayList;
import java.util.List;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.EditableTextCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.MainNavigationButtonView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.SectionContainerView;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.utility.PageStorage;
import nl.belsavo.belstatus.android.utility.ValidationUtil;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitStatus;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitType;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitVamoCompliancy;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitVamoInfoMobile;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitVamoInfoResidential;
import nl.belsavo.belstatus.database.model.customerinfo.MobileCustomerData;
import nl.belsavo.belstatus.database.model.customerinfo.ResidentialCustomerDetails;
import nl.belsavo.belstatus.database.model.user.User;

public class CombinedBenefitPersonalDataView extends FrameContainerView
{
    // ------------------------------------------------------
    // Members
    // ------------------------------------------------------

    @ViewletRef("combinedBenefitPeronalDataPageLoadingContainer") ViewGroup loadingContainer;
    @ViewletRef("combinedBenefitPeronalDataPageContentContainer") ViewGroup contentContainer;
    @ViewletRef("combinedBenefitPeronalDataPageAlreadyAppliedErrorContainer") View alreadyAppliedErrorContainer;
    @ViewletRef("combinedBenefitPeronalDataPageAccountErrorContainer") View accountErrorContainer;
    @ViewletRef("combinedBenefitPeronalDataPageOtherErrorContainer") View otherErrorContainer;
    /**
     * Not among the panels that hideAllContentContainers switches; only setValidateProgress shows
     * or hides it.
     */
    @ViewletRef("combinedBenefitPeronalDataPageValidateContainer") View validateContainer;
    /**
     * Section holding the five number cells. repopulateNumberCells shows and hides cells through
     * it rather than on the cells directly.
     */
    @ViewletRef("combinedBenefitPeronalDataPageNumbersContainer") SectionContainerView numbersContainer;

    @ViewletRef("combinedBenefitPeronalDataPageContactPhoneCell") EditableTextCellView contactPhoneCell;
    @ViewletRef("combinedBenefitPeronalDataPageContactEmailCell") EditableTextCellView contactEmailCell;
    /**
     * The five number cells are always handled in the order 1 to 5, as the arrays in init,
     * getDoublerMobileNumbers and repopulateNumberCells show.
     */
    @ViewletRef("combinedBenefitPeronalDataPageDoublerMobile1Cell") EditableTextCellView doublerMobile1Cell;
    @ViewletRef("combinedBenefitPeronalDataPageDoublerMobile2Cell") EditableTextCellView doublerMobile2Cell;
    @ViewletRef("combinedBenefitPeronalDataPageDoublerMobile3Cell") EditableTextCellView doublerMobile3Cell;
    @ViewletRef("combinedBenefitPeronalDataPageDoublerMobile4Cell") EditableTextCellView doublerMobile4Cell;
    @ViewletRef("combinedBenefitPeronalDataPageDoublerMobile5Cell") EditableTextCellView doublerMobile5Cell;

    /**
     * Gets either the confirm page link or null. Null is set while a contact field is empty or a
     * validation is running.
     */
    @ViewletRef("combinedBenefitPeronalDataPageConfirmButton") MainNavigationButtonView applyButton;

    /**
     * Set only while repopulateNumberCells rewrites the number cells, so any value-change
     * callbacks raised by those writes do not start a nested repopulation.
     */
    private boolean populatingNumbers = false;


    // ------------------------------------------------------
    // Constructors
    // ------------------------------------------------------

    public CombinedBenefitPersonalDataView(Context context)
    {
        // A null attribute set is passed on, and the two-argument constructor does all setup.
        this(context, (AttributeSet)null);
    }

    public CombinedBenefitPersonalDataView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Runs after super, so the container exists before inflation and binding. The listener
        // setup inside init needs the bound cells.
        init(attrs);
    }

    public CombinedBenefitPersonalDataView(Context context, AttributeSet attrs, int defStyle)
    {
        // The style arguments are ignored. Every constructor ends in the two-argument one, so
        // listeners are attached once.
        this(context, attrs);
    }

    public CombinedBenefitPersonalDataView(Context context, AttributeSet attrs, int defStyle, int defStyleRes)
    {
        this(context, attrs);
    }


    // ------------------------------------------------------
    // Initialization helper
    // ------------------------------------------------------

    private void init(AttributeSet attrs)
    {
        // Set background color
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.backgroundExtra));

        // Inflate viewlet model
        ViewletUtil.assertInflateOn(
                this,
                PageStorage.instance.load("combined_benefit/change/personal_data", getContext()).getLayout(),
                null,
                new ViewletAnnotationBinder(this));

        // Listen for value changes of the fields
        EditableTextCellView[] numberViews = new EditableTextCellView[] { doublerMobile1Cell, doublerMobile2Cell, doublerMobile3Cell, doublerMobile4Cell, doublerMobile5Cell };
        // Every number cell gets a listener that compacts the whole list on any change, except
        // while a repopulation is in progress.
        for (EditableTextCellView listenCell : numberViews)
        {
            listenCell.setOnValueChangeListener(new EditableTextCellView.ValueChangeListener()
            {
                @Override
                public void onValueChanged(String newValue)
                {
                    if (!populatingNumbers)
                    {
                        // Example: with numbers in cells 1 and 3 and cell 2 empty, this moves the
                        // third number into cell 2 and empties cell 3. Cells 1 to 3 are shown and
                        // cells 4 and 5 hidden.
                        repopulateNumberCells();
                    }
                }
            });
        }

        EditableTextCellView[] formViews = new EditableTextCellView[] { contactPhoneCell, contactEmailCell };
        for (EditableTextCellView listenCell : formViews)
        {
            listenCell.setOnValueChangeListener(new EditableTextCellView.ValueChangeListener()
            {
                @Override
                public void onValueChanged(String newValue)
                {
                    // Both contact fields are read on every change, not only the one that fired.
                    // An empty or null phone or email gives a null link.
                    boolean formComplete = !TextUtils.isEmpty(contactPhoneCell.getValue()) && !TextUtils.isEmpty(contactEmailCell.getValue());
                    applyButton.setLink(formComplete ? PageLinks.CombinedBenefitChangeConfirm.toString() : null);
                }
            });
        }
    }


    // ------------------------------------------------------
    // Form value retrieval
    // ------------------------------------------------------

    public String getContactPhoneNumber()
    {
        // The phone number is normalised through ValidationUtil, while the email below is returned
        // as typed.
        return ValidationUtil.normalizedPhoneNumber(contactPhoneCell.getValue());
    }

    public String getContactEmail()
    {
        return contactEmailCell.getValue();
    }

    /**
     * Empty cells are skipped, so the list holds 0 to 5 entries in cell order. Passing false
     * returns the text as typed, which repopulateNumberCells relies on to write values back
     * unchanged.
     */
    public List<String> getDoublerMobileNumbers(boolean normalized)
    {
        List<String> numbers = new ArrayList<>();
        EditableTextCellView[] numberViews = new EditableTextCellView[] { doublerMobile1Cell, doublerMobile2Cell, doublerMobile3Cell, doublerMobile4Cell, doublerMobile5Cell };
        for (EditableTextCellView numberView : numberViews)
        {
            String number = numberView.getValue();
            if (!TextUtils.isEmpty(number))
            {
                numbers.add(normalized ? ValidationUtil.normalizedPhoneNumber(number) : number);
            }
        }
        return numbers;
    }


    // ------------------------------------------------------
    // Form functionality
    // ------------------------------------------------------

    public void setValidateProgress(boolean validating)
    {
        // While validating, the validate panel is shown and the apply link removed. Ending
        // validation always sets the confirm link, whatever the contact fields hold.
        validateContainer.setVisibility(validating ? VISIBLE : GONE);
        applyButton.setLink(validating ? null : PageLinks.CombinedBenefitChangeConfirm.toString());
    }


    // ------------------------------------------------------
    // Functionality
    // ------------------------------------------------------

    private void repopulateNumberCells()
    {
        // Repopulate number fields
        List<String> numbers = getDoublerMobileNumbers(false);
        // The numbers are read before the cells are cleared below; reading afterwards would give
        // an empty list.
        EditableTextCellView[] numberViews = new EditableTextCellView[] { doublerMobile1Cell, doublerMobile2Cell, doublerMobile3Cell, doublerMobile4Cell, doublerMobile5Cell };
        // Raised before any setValue so the cell listeners skip repopulation. Cleared at the end
        // so later edits are handled again.
        populatingNumbers = true;
        for (EditableTextCellView numberView : numberViews)
        {
            // Every cell is first hidden and emptied. Cell 1 is then shown, so one field stays
            // visible even when no numbers are left.
            numbersContainer.setItemVisibility(numberView, GONE);
            numberView.setValue("");
        }
        numbersContainer.setItemVisibility(numberViews[0], VISIBLE);
        for (int i = 0; i < numbers.size(); i++)
        {
            String number = numbers.get(i);
            // Number i goes into cell i, and the next cell is shown as the empty slot for another
            // number. With five numbers the bound check stops at the last cell. Since the list
            // comes from these five cells, i never exceeds their count.
            numbersContainer.setItemVisibility(numberViews[i], VISIBLE);
            numberViews[i].setValue(number);
            if (i + 1 < numberViews.length)
            {
                numbersContainer.setItemVisibility(numberViews[i + 1], VISIBLE);
            }
        }
        populatingNumbers = false;
    }


    // ------------------------------------------------------
    // Content container visibility helpers
    // ------------------------------------------------------

    private void hideAllContentContainers()
    {
        // Shared first step of every show method, so only the chosen panel ends up visible. The
        // loading panel is hidden too, which ends the loading state.
        loadingContainer.setVisibility(GONE);
        contentContainer.setVisibility(GONE);
        alreadyAppliedErrorContainer.setVisibility(GONE);
        accountErrorContainer.setVisibility(GONE);
        otherErrorContainer.setVisibility(GONE);
    }

    /**
     * phoneNumber prefills only the first extra mobile number cell.
     */
    private void showForm(String contactPhoneNumber, String emailAddress, String phoneNumber)
    {
        hideAllContentContainers();
        contentContainer.setVisibility(VISIBLE);
        contactPhoneCell.setValue(contactPhoneNumber);
        contactEmailCell.setValue(emailAddress);
        doublerMobile1Cell.setValue(phoneNumber);
    }

    private void showAlreadyAppliedError()
    {
        hideAllContentContainers();
        alreadyAppliedErrorContainer.setVisibility(VISIBLE);
    }

    private void showInvalidAccountError()
    {
        hideAllContentContainers();
        accountErrorContainer.setVisibility(VISIBLE);
    }

    private void showOtherError()
    {
        hideAllContentContainers();
        otherErrorContainer.setVisibility(VISIBLE);
    }


    // ------------------------------------------------------
    // Data interface (used to analyze form state and prefill fields)
    // ------------------------------------------------------

    public void supplyData(CombinedBenefitType changeType, CombinedBenefitVamoInfoResidential vamoInfoResidential, CombinedBenefitVamoInfoMobile vamoInfoMobile, ResidentialCustomerDetails residentialCustomerDetails, MobileCustomerData mobileCustomerData, boolean sameAddress, User user, boolean isPrepaid)
    {
        // Prepare
        CombinedBenefitStatus combinedBenefitStatus = null;
        // Mobile info takes precedence over residential info when both are given. With neither,
        // status and promotion stay null and compliancy stays None.
        CombinedBenefitType currentVamoPromotion = null;
        CombinedBenefitVamoCompliancy combinedBenefitVamoCompliancy = CombinedBenefitVamoCompliancy.None;
        if (vamoInfoMobile != null)
        {
            combinedBenefitStatus = vamoInfoMobile.getVamoStatus();
            currentVamoPromotion = vamoInfoMobile.getCurrentVamoPromotion();
            combinedBenefitVamoCompliancy = vamoInfoMobile.getCompliancy();
        }
        else if (vamoInfoResidential != null)
        {
            combinedBenefitStatus = vamoInfoResidential.getVamoStatus();
            currentVamoPromotion = vamoInfoResidential.getCurrentVamoPromotion();
            combinedBenefitVamoCompliancy = vamoInfoResidential.getCompliancy();
        }

        // Check for error scenarios
        if (vamoInfoMobile == null && (vamoInfoResidential == null || changeType == CombinedBenefitType.None))
        {
            // Reached when there is no mobile info and either no residential info or a change type
            // of None. Prepaid users get the account error; everyone else gets the generic error.
            if (isPrepaid)
            {
                showInvalidAccountError();
                return;
            }
            else
            {
                showOtherError();
                return;
            }
        }
        // Any promotion other than None counts as already applied, and so does a null promotion
        // returned by the info getter. A pending registration also counts as already applied.
        if (currentVamoPromotion != CombinedBenefitType.None || combinedBenefitStatus == CombinedBenefitStatus.RegistrationPending)
        {
            showAlreadyAppliedError();
            return;
        }
        // Eligibility needs a compliancy other than None, a linked user and the same address. If
        // any check fails, users with neither a mobile nor a residential profile get the generic
        // error and others the account error. user must be non-null from here on.
        if (combinedBenefitVamoCompliancy == CombinedBenefitVamoCompliancy.None || !user.isLinked() || !sameAddress)
        {
            if (!user.hasMobileProfile() && !user.hasResidentialProfile())
            {
                showOtherError();
            }
            else
            {
                showInvalidAccountError();
            }
            return;
        }

        // Prefill data
        String email = "";
        // The residential email is preferred; the mobile email is used only when it is validated,
        // otherwise the field starts empty. Both customer-data arguments are dereferenced here, so
        // they must be non-null whenever this step is reached.
        if (residentialCustomerDetails.getEmailAddress() != null)
        {
            email = residentialCustomerDetails.getEmailAddress();
        }
        else if (mobileCustomerData.getContactInfo() != null && mobileCustomerData.getContactInfo().getEmailAddress() != null && mobileCustomerData.getContactInfo().isEmailValidated())
        {
            email = mobileCustomerData.getContactInfo().getEmailAddress();
        }
        // The contact phone falls back to the user's number when the mobile contact info or its
        // phone number is missing. The user's number also prefills the first extra mobile cell.
        String contactPhoneNumber = mobileCustomerData.getContactInfo() != null ? mobileCustomerData.getContactInfo().getContactPhoneNumber() : null;
        if (contactPhoneNumber == null)
        {
            contactPhoneNumber = user.getUserNumber();
        }
        showForm(contactPhoneNumber, email, user.getUserNumber());
    }

    public void showApiError(Throwable error)
    {
        // The error itself is not inspected; every API failure shows the generic error panel.
        showOtherError();
    }
}
