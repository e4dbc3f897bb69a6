package nl.belsavo.belstatus.network.error.exception;

/**
 * Exception is thrown when the user session is expired.
 */
public class BelsavoSessionExpiredException extends BelsavoRuntimeException {

    /**
     * Carries no response details because the handler uses status 419 alone.
     */
    public BelsavoSessionExpiredException() {
        super();
    }
}
