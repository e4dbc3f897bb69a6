package nl.belsavo.belstatus.network.error.exception;

/**
 * Base runtime exception for handling exceptions and communicating messages to the UI based on them.
 */
public class BelsavoRuntimeException extends RuntimeException {

    public BelsavoRuntimeException() {
        super();
    }

    public BelsavoRuntimeException(String detailMessage) {
        super(detailMessage);
    }

    public BelsavoRuntimeException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public BelsavoRuntimeException(Throwable throwable) {
        super(throwable);
    }

    /**
     * These checks use instanceof, so subclasses of each listed type also match.
     */
    public boolean isUnknownError() {
        return this instanceof BelsavoUnexpectedException;
    }

    public boolean isNetworkError() {
        return this instanceof BelsavoNetworkException;
    }

    public boolean isApiError() {
        // Siblings such as BelsavoApiErrorException do not extend BelsavoApiException, so this
        // returns false for them.
        return this instanceof BelsavoApiException;
    }

    public boolean isAuthError() {
        return this instanceof BelsavoAuthorizationFailedException;
    }
}
