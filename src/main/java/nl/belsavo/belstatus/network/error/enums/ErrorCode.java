package nl.belsavo.belstatus.network.error.enums;

/**
 * The error codes returned by the API.
 */
public enum ErrorCode {

    /*
       API AND APPLICATION ERROR CODES
     */
    SESSION_LIMIT,
    /**
     * The handler turns this into a BelsavoMaintenanceException only together with status 401.
     */
    MAINTENANCE, // Maintenance mode
    VERSION_BLOCKED,
    UNEXPECTED,
    /**
     * Handled specially only with status 500, where it becomes a timeout exception.
     */
    CRM_TIMEOUT,
    SIMCARD_NOT_CAPABLE, // Simcard is not capable of using the service
    REGISTER,
    LOGIN_FAILED,
    VERIFY_INVALID, // Invalid verification code provided
    INVALID_INPUT,
    INVALID_SESSION,
    APP_INVALID_CREDENTIALS, // User provided invalid credentials
    SUCCESS,

    LOCKED_OUT,

    NOT_ACTIVE,
    BUSINESS_PROPOSITION_NOT_ALLOWED,
    CRM,
    INVALID_TOKEN,
    /**
     * These three codes all map to the same exception type, whatever the HTTP status.
     */
    TOO_MANY_ATTEMPTS, // Too many attempts. Try again later.
    TOO_MANY_ATTEMPTS_SHORT, // Too many attempts.
    TOO_MANY_ATTEMPTS_EXTENDED, // Too many attempts.
    PASSWORD_RESET_METHOD_NOT_ALLOWED, // Not allowed to reset password

}
