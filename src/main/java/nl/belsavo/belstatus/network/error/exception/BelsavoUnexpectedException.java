/*
 * Marks unknown failures, which isUnknownError detects; the handler returns the no-message form
 * for a null body or a failed mapping, and otherwise puts the path or the response text in the
 * message.
 */
package nl.belsavo.belstatus.network.error.exception;

/**
 * Generic exception is thrown if something is unexpected happened.
 */
public class BelsavoUnexpectedException extends BelsavoRuntimeException {

    public BelsavoUnexpectedException() {
        super();
    }

    public BelsavoUnexpectedException(String detailMessage) {
        super(detailMessage);
    }

    public BelsavoUnexpectedException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public BelsavoUnexpectedException(Throwable throwable) {
        super(throwable);
    }
}
