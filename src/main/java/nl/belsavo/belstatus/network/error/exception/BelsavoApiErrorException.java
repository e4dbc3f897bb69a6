package nl.belsavo.belstatus.network.error.exception;

import nl.belsavo.belstatus.network.model.ErrorResponse;

/**
 * Exception that is thrown in case of specific API response on a call with an technical API code
 */
public class BelsavoApiErrorException extends BelsavoBaseApiException {
    /**
     * Created by the handler for status 500 with any code other than CRM_TIMEOUT.
     */
    public BelsavoApiErrorException(ErrorResponse errorResponse, int statusCode) {
        super(errorResponse, statusCode);
    }
}
