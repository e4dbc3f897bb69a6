package nl.belsavo.belstatus.network.error.exception;

import nl.belsavo.belstatus.network.model.ErrorResponse;

/**
 * Exception is thrown in case of a specific API response
 */
public class BelsavoInvalidTokenException extends BelsavoBaseApiException {

    /**
     * Created for statuses 403, 404, 405, 409 or 420 carrying INVALID_TOKEN.
     */
    public BelsavoInvalidTokenException(ErrorResponse errorResponse, int statusCode) {
        super(errorResponse, statusCode);
    }
}
