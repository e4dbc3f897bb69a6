/*
 * Signals a PASSWORD_RESET_METHOD_NOT_ALLOWED code; the handler creates it only for statuses 403,
 * 404, 405, 409 or 420.
 */
package nl.belsavo.belstatus.network.error.exception;

import nl.belsavo.belstatus.network.model.ErrorResponse;

/**
 * Exception is thrown for specific API response
 */
public class BelsavoResetNotAllowedException extends BelsavoBaseApiException {
    public BelsavoResetNotAllowedException(ErrorResponse errorResponse, int statusCode) {
        super(errorResponse, statusCode);
    }
}
