package nl.belsavo.belstatus.network.error.exception;

import nl.belsavo.belstatus.network.model.ErrorResponse;

/**
 * Exception is thrown if the allowed number of attempts is reached
 */
public class BelsavoTooManyAttemptsApiException extends BelsavoBaseApiException {

    /**
     * statusCode keeps whatever HTTP status came with the code, not always 429.
     */
    public BelsavoTooManyAttemptsApiException(ErrorResponse errorResponse, int statusCode) {
        super(errorResponse, statusCode);
    }
}
