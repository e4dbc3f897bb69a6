package nl.belsavo.belstatus.network.error.exception;

import nl.belsavo.belstatus.network.model.ErrorResponse;

/**
 * Generic exception to communicate the outcome of a failed API response
 */
public class BelsavoApiException extends BelsavoBaseApiException {
    /**
     * isApiError in the base class is true only for this exact type and its subclasses.
     */
    public BelsavoApiException(ErrorResponse errorResponse, int statusCode) {
        super(errorResponse, statusCode);
    }
}
