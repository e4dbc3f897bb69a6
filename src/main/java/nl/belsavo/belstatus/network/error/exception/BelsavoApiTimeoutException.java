package nl.belsavo.belstatus.network.error.exception;

import nl.belsavo.belstatus.network.model.ErrorResponse;

/**
 * Exception is thrown in case of a timeout in calling the API
 */
public class BelsavoApiTimeoutException extends BelsavoBaseApiException {
    /**
     * Created only for status 500 together with CRM_TIMEOUT.
     */
    public BelsavoApiTimeoutException(ErrorResponse errorResponse, int statusCode) {
        super(errorResponse, statusCode);
    }
}
