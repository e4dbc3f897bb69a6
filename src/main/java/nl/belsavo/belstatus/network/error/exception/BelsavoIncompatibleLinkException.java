package nl.belsavo.belstatus.network.error.exception;

/**
 * Exception is thrown if fixed telephone line cant be linked to BEL APP because of inconsistent data.
 */
public class BelsavoIncompatibleLinkException extends BelsavoRuntimeException {

}
