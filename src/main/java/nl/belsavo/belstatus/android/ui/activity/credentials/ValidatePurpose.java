/*
 * Selects what ValidatePincodeActivity does after a correct pincode.
 */
package nl.belsavo.belstatus.android.ui.activity.credentials;

/**
 * For which purpose the validation happens
 */
public enum ValidatePurpose {
    ChangePinCode,
    OrderMobile,
    OrderResidential,
    OrderExtraOptions
}
