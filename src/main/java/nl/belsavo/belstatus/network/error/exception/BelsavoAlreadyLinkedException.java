package nl.belsavo.belstatus.network.error.exception;

/**
 * Exception is thrown if a linkable line needs to be unlinked manually.
 */
public class BelsavoAlreadyLinkedException extends BelsavoRuntimeException {

}
