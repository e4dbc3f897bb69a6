/*
 * Mutable carrier of an error code, request path, message and technical code. It is filled through
 * setters or the login factory and printed whole by toString. Path and technical code have setters
 * but no getters, so toString is the only place they appear.
 */
package nl.belsavo.belstatus.network.model;

import nl.belsavo.belstatus.network.error.enums.ErrorCode;

/**
 * App-level model of an error, made from an ApiErrorResponse or, for a refused login, in the app
 * itself. It travels with the BelsavoBaseApiException subclasses.
 */
public class ErrorResponse {

    private ErrorCode code;
    private String path;
    private String message;
    private String technicalCode;

    /**
     * The error of a login that the server accepted but the app refuses, e.g. an account that is
     * not valid for the app; the message is shown as is.
     */
    public static ErrorResponse failedLoginWithMessage(String message) {
        // Only code and message are set, so path and technical code stay null.
        ErrorResponse errorResponse = new ErrorResponse();
        errorResponse.setCode(ErrorCode.LOGIN_FAILED);
        errorResponse.setMessage(message);
        return errorResponse;
    }

    public ErrorCode getCode() {
        return code;
    }

    public void setCode(ErrorCode code) {
        this.code = code;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTechnicalCode(String technicalCode) {
        this.technicalCode = technicalCode;
    }

    @Override
    public String toString() {
        // Quotes path, message and technical code, so a null one prints as 'null' in quotes, while
        // a null code prints bare.
        return "ErrorResponse{" +
                "code=" + code +
                ", path='" + path + '\'' +
                ", message='" + message + '\'' +
                ", technicalCode='" + technicalCode + '\'' +
                '}';
    }
}
