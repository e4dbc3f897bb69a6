/*
 * Top-level customer record for the mobile details endpoint. bitlet builds a SimpleBitlet bound to
 * ApiPaths.MOBILE_CUSTOMER_DETAILS with this class as its target type, and the Gson annotations
 * map the response onto the fields. The record nests company, contact and basic-info objects and
 * lists which fields the customer may edit. None of the object fields has a default, so each may
 * be null when absent from the data, and callers reach names and addresses through the nested
 * getters.
 */
package nl.belsavo.belstatus.bitlet.customerinfo;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import nl.belsavo.belstatus.bitlet.shared.SimpleBitlet;
import nl.belsavo.belstatus.network.ApiPaths;

public class MobileCustomerData
{
    /**
     * Each call creates a new SimpleBitlet, and the context is passed on to it as given.
     */
    public static SimpleBitlet<MobileCustomerData> bitlet(Context context)
    {
        return new SimpleBitlet<>(ApiPaths.MOBILE_CUSTOMER_DETAILS, MobileCustomerData.class, context);
    }

    @SerializedName("companyInfo")
    private MobileCompanyInfo companyInfo;

    @SerializedName("contactInfo")
    private MobileContactInfo contactInfo;

    @SerializedName("customerBasicInfo")
    private MobileCustomerBasicInfo customerBasicInfo;

    @SerializedName("customerNumber")
    private String customerNumber;

    @SerializedName("oneTimeBonus")
    private boolean oneTimeBonus;

    @SerializedName("optoutStatusEmail")
    private boolean optoutStatusEmail;

    /**
     * The JSON key is "editable" while the Java name is editableCells. Each string in that array
     * becomes a MobileCustomerEditableFieldType through the constants' SerializedName values.
     */
    @SerializedName("editable")
    private List<MobileCustomerEditableFieldType> editableCells;

    public MobileCompanyInfo getCompanyInfo()
    {
        return companyInfo;
    }

    public void setCompanyInfo(MobileCompanyInfo companyInfo)
    {
        this.companyInfo = companyInfo;
    }

    public MobileContactInfo getContactInfo()
    {
        return contactInfo;
    }

    public void setContactInfo(MobileContactInfo contactInfo)
    {
        this.contactInfo = contactInfo;
    }

    public MobileCustomerBasicInfo getCustomerBasicInfo()
    {
        return customerBasicInfo;
    }

    public void setCustomerBasicInfo(MobileCustomerBasicInfo customerBasicInfo)
    {
        this.customerBasicInfo = customerBasicInfo;
    }

    public String getCustomerNumber()
    {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber)
    {
        this.customerNumber = customerNumber;
    }

    public boolean isOneTimeBonus()
    {
        return oneTimeBonus;
    }

    public void setOneTimeBonus(boolean oneTimeBonus)
    {
        this.oneTimeBonus = oneTimeBonus;
    }

    public boolean isOptoutStatusEmail()
    {
        return optoutStatusEmail;
    }

    public void setOptoutStatusEmail(boolean optoutStatusEmail)
    {
        this.optoutStatusEmail = optoutStatusEmail;
    }

    public List<MobileCustomerEditableFieldType> getEditableCells()
    {
        return editableCells;
    }

    public void setEditableCells(List<MobileCustomerEditableFieldType> editableCells)
    {
        this.editableCells = editableCells;
    }

    @Override
    public String toString()
    {
        // Nested objects print through their own toString, so the output contains the company,
        // contact and basic info in full.
        return "MobileCustomerData{" +
                ", companyInfo=" + companyInfo +
                ", contactInfo=" + contactInfo +
                ", customerBasicInfo=" + customerBasicInfo +
                ", customerNumber='" + customerNumber + '\'' +
                ", oneTimeBonus=" + oneTimeBonus +
                ", optoutStatusEmail=" + optoutStatusEmail +
                ", editableCells=" + editableCells +
                '}';
    }
}
