/*
 * Carries the mapped ErrorResponse and HTTP status code for API failures; the exception message is
 * the response's toString, or null when no response is given, as in the no-argument authorization
 * exception.
 */
package nl.belsavo.belstatus.network.error.exception;

import nl.belsavo.belstatus.network.model.ErrorResponse;

/**
 * Generic exception to communicate the outcome of a failed API response
 */
public class BelsavoBaseApiException extends BelsavoRuntimeException {

    private final ErrorResponse errorResponse;
    private final int statusCode;

    public BelsavoBaseApiException(ErrorResponse errorResponse, int statusCode) {
        super(errorResponse != null ? errorResponse.toString() : null);

        this.errorResponse = errorResponse;
        this.statusCode = statusCode;
    }

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
