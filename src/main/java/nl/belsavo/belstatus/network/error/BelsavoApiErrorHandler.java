package nl.belsavo.belstatus.network.error;

import nl.belsavo.belstatus.network.error.enums.ErrorCode;
import nl.belsavo.belstatus.network.error.exception.BelsavoApiErrorException;
import nl.belsavo.belstatus.network.error.exception.BelsavoApiException;
import nl.belsavo.belstatus.network.error.exception.BelsavoApiTimeoutException;
import nl.belsavo.belstatus.network.error.exception.BelsavoAuthorizationFailedException;
import nl.belsavo.belstatus.network.error.exception.BelsavoInvalidTokenException;
import nl.belsavo.belstatus.network.error.exception.BelsavoMaintenanceException;
import nl.belsavo.belstatus.network.error.exception.BelsavoResetNotAllowedException;
import nl.belsavo.belstatus.network.error.exception.BelsavoRuntimeException;
import nl.belsavo.belstatus.network.error.exception.BelsavoSessionExpiredException;
import nl.belsavo.belstatus.network.error.exception.BelsavoSimcardNotCapableException;
import nl.belsavo.belstatus.network.error.exception.BelsavoTooManyAttemptsApiException;
import nl.belsavo.belstatus.network.error.exception.BelsavoUnexpectedException;
import nl.belsavo.belstatus.network.model.ErrorResponse;

/**
 * Handler class that creates an exception object out of a error case if applicable
 */
public class BelsavoApiErrorHandler {
    private static final int STATUS_AUTHORIZATION_FAILED = 401;
    private static final int STATUS_ERROR = 500;

    private static final int STATUS_METHOD_FAILED = 409;
    private static final int STATUS_METHOD_FAILED_RES_NOT_FOUND = 404;
    private static final int STATUS_METHOD_FORBIDDEN = 403;
    private static final int STATUS_METHOD_NOT_ALLOWED = 405;
    private static final int STATUS_SESSION_EXPIRED = 419;
    private static final int STATUS_SESSION_LIMIT = 420;

    private static final int STATUS_TOO_MANY_ATTEMPTS = 429;

    /**
     * Always returns an exception instead of throwing one; the caller decides whether to throw. A
     * null body gives a BelsavoUnexpectedException with no message.
     */
    public static BelsavoRuntimeException handleApiError(ApiErrorResponse errorResponse) {
        // Response body is empty
        BelsavoRuntimeException exception = new BelsavoUnexpectedException();

        if (errorResponse != null) {
            int statusCode = errorResponse.getStatus();
            // Session expiry is decided on status alone, before the body is mapped, so its code
            // and message are ignored.
            if (statusCode == STATUS_SESSION_EXPIRED) {
                exception = new BelsavoSessionExpiredException();

            } else {
                try {
                    ErrorResponse serviceError = errorResponse.getErrorResponse();

                    // Kept as a guard for a null mapping result, which the current
                    // getErrorResponse never produces.
                    if (serviceError == null) {
                        // The object is not empty but the internal model could not be created. Treat this
                        // as an unknown error. This will prevent a crash but will require an update of the
                        // error handling.
                        exception = new BelsavoUnexpectedException("Url ["  + errorResponse.getPath() + "] error response is empty");

                    } else if (serviceError.getCode() == ErrorCode.SIMCARD_NOT_CAPABLE) {
                        // Checked before any status test, so this code wins whatever the HTTP
                        // status is.
                        exception = new BelsavoSimcardNotCapableException(serviceError, statusCode);

                    } else if (statusCode == STATUS_AUTHORIZATION_FAILED) {
                        exception = new BelsavoAuthorizationFailedException(serviceError, statusCode);

                        // Maintenance overrides the authorization failure only for status 401;
                        // with other statuses MAINTENANCE falls through to the later checks.
                        if (serviceError.getCode() == ErrorCode.MAINTENANCE) {
                            exception = new BelsavoMaintenanceException();
                        }

                    } else if (statusCode == STATUS_METHOD_FAILED ||
                            statusCode == STATUS_METHOD_FAILED_RES_NOT_FOUND ||
                            statusCode == STATUS_METHOD_FORBIDDEN ||
                            statusCode == STATUS_METHOD_NOT_ALLOWED ||
                            statusCode == STATUS_SESSION_LIMIT) {

                        // Within these statuses only INVALID_TOKEN and
                        // PASSWORD_RESET_METHOD_NOT_ALLOWED get their own type; anything else
                        // becomes the generic API exception.
                        if (serviceError.getCode() == ErrorCode.INVALID_TOKEN) {
                            exception = new BelsavoInvalidTokenException(serviceError, statusCode);

                        } else if(serviceError.getCode() == ErrorCode.PASSWORD_RESET_METHOD_NOT_ALLOWED) {
                            exception = new BelsavoResetNotAllowedException(serviceError, statusCode);

                        } else {
                            exception = new BelsavoApiException(serviceError, statusCode);
                        }

                    } else if (serviceError.getCode() == ErrorCode.TOO_MANY_ATTEMPTS ||
                            serviceError.getCode() == ErrorCode.TOO_MANY_ATTEMPTS_SHORT ||
                            serviceError.getCode() == ErrorCode.TOO_MANY_ATTEMPTS_EXTENDED) {
                        // Reached only when the status matched none of the earlier groups, so 429
                        // is handled here by code and the 429 constant itself is never compared.
                        exception = new BelsavoTooManyAttemptsApiException(serviceError, statusCode);

                    } else if (statusCode == STATUS_ERROR) {
                        // Code 500 can be a bit misleading as an internal server error can indicate a technical problem.
                        if (serviceError.getCode() == ErrorCode.CRM_TIMEOUT) {
                            exception = new BelsavoApiTimeoutException(serviceError, statusCode);
                        } else {
                            exception = new BelsavoApiErrorException(serviceError, statusCode);
                        }

                    } else {
                        // Any status not listed, including 0 from a missing "status", ends up here
                        // with the mapped response as the message.
                        exception = new BelsavoUnexpectedException(serviceError.toString());
                    }
                } catch (Exception e) {
                    // Any failure here falls back to the exception determined so far
                }
            }
        }

        // If mapping threw, this is the exception assigned before the failure, usually the empty
        // BelsavoUnexpectedException.
        return exception;
    }

}
