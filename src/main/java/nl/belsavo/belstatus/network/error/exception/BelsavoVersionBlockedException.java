package nl.belsavo.belstatus.network.error.exception;

/**
 * Exception that is thrown when the version of the app is BLOCKED and a warning needs to be shown
 */
public class BelsavoVersionBlockedException extends BelsavoRuntimeException {

}
