package nl.belsavo.belstatus.network.error.exception;

/**
 * Exception is thrown if there is no or a poor network connecting available
 */
public class BelsavoNetworkException extends BelsavoRuntimeException {
    /**
     * Not created by the API error handler; isNetworkError checks for this type.
     */
    public BelsavoNetworkException() {
        super();
    }

    public BelsavoNetworkException(String detailMessage) {
        super(detailMessage);
    }

    public BelsavoNetworkException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public BelsavoNetworkException(Throwable throwable) {
        super(throwable);
    }
}
