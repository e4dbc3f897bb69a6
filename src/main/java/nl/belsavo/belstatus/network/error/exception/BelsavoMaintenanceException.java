package nl.belsavo.belstatus.network.error.exception;

/**
 * Exception that is thrown if there is scheduled/unscheduled maintenance work.
 */
public class BelsavoMaintenanceException extends BelsavoRuntimeException {

}
