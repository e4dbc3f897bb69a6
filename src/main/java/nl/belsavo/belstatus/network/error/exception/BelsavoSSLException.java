/*
 * Wraps SSL failures as a BelsavoRuntimeException; each constructor passes its arguments unchanged
 * to the matching base constructor, so messages and causes keep their RuntimeException meaning.
 */
package nl.belsavo.belstatus.network.error.exception;

/**
 * Exception for translating SSL exceptions
 */
public class BelsavoSSLException extends BelsavoRuntimeException {

    public BelsavoSSLException() {
        super();
    }

    public BelsavoSSLException(String detailMessage) {
        super(detailMessage);
    }

    public BelsavoSSLException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public BelsavoSSLException(Throwable throwable) {
        super(throwable);
    }

}
