package nl.belsavo.belstatus.network.error.exception;

import nl.belsavo.belstatus.network.error.enums.ErrorCode;
import nl.belsavo.belstatus.network.model.ErrorResponse;

/**
 * Exception will be thrown if the authorization step has failed. This is often a problem with the credentials.
 */
public class BelsavoAuthorizationFailedException extends BelsavoBaseApiException {
    private boolean isVerifyFailed;

    public BelsavoAuthorizationFailedException() {
        // Without a response isVerifyFailed stays false, and getErrorResponse returns null.
        super(null, 401);
    }

    public BelsavoAuthorizationFailedException(ErrorResponse errorResponse) {
        super(errorResponse, 401);
        // Needs a non-null response; a null one throws NullPointerException here.
        isVerifyFailed = errorResponse.getCode() == ErrorCode.VERIFY_INVALID;
    }

    public BelsavoAuthorizationFailedException(ErrorResponse errorResponse, int statusCode) {
        super(errorResponse, statusCode);
        // Needs a non-null response, as in the one-argument constructor.
        isVerifyFailed = errorResponse.getCode() == ErrorCode.VERIFY_INVALID;
    }

    public boolean isVerifyFailed() {
        return isVerifyFailed;
    }
}
