/*
 * Declares the login screen's steps: input check, the credential call, and what follows password
 * login, pincode login or pincode failure.
 */
package nl.belsavo.belstatus.android.manager.interfaces;

public interface LoginHandler {
    boolean hasValidInput();
    void pressedLogin();
    void executeCall(String identifier, String password);
    void proceedAfterLogin();
    void proceedToPincodeLogin();
    void proceedAfterPincodeLogin();
    void proceedAfterPincodeFailed();
}
