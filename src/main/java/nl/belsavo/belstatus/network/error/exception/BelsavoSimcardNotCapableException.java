package nl.belsavo.belstatus.network.error.exception;

import nl.belsavo.belstatus.network.model.ErrorResponse;

/**
 * Exception should be thrown if the user tries to login from a phone with an incompatible simcard.
 */
public class BelsavoSimcardNotCapableException extends BelsavoBaseApiException {

    /**
     * Created for SIMCARD_NOT_CAPABLE at any HTTP status.
     */
    public BelsavoSimcardNotCapableException(ErrorResponse errorResponse, int statusCode) {
        super(errorResponse, statusCode);
    }
}
