/*
 * Holds an API error body as Gson reads it, with each field bound to the JSON key in its
 * annotation. getErrorResponse converts it into the ErrorResponse model that the exceptions carry,
 * while the handler reads the status from here and passes it alongside.
 */
package nl.belsavo.belstatus.network.error;

import com.google.gson.annotations.SerializedName;

import nl.belsavo.belstatus.network.error.enums.ErrorCode;
import nl.belsavo.belstatus.network.model.ErrorResponse;

/**
 * Internal Error model of API response messages.
 */
public class ApiErrorResponse {
    @SerializedName("code")
    private nl.belsavo.belstatus.network.error.enums.ErrorCode Code;

    @SerializedName("exception")
    private String Exception;

    @SerializedName("message")
    private String Message;

    @SerializedName("path")
    private String Path;

    /**
     * Primitive, so a body without a status key leaves 0, which matches none of the handler's
     * status constants.
     */
    @SerializedName("status")
    private int Status;

    /**
     * Boxed, so it stays null when the key is absent.
     */
    @SerializedName("timestamp")
    private Long Timestamp;

    /**
     * Copies code, path and message, and stores the exception text as the technical code; status
     * and timestamp are not carried over. Always returns a new object, never null.
     */
    public ErrorResponse getErrorResponse() {
        ErrorResponse errorResponse = new ErrorResponse();

        errorResponse.setCode(getCode());
        errorResponse.setPath(getPath());
        errorResponse.setMessage(getMessage());
        errorResponse.setTechnicalCode(getException());

        return errorResponse;
    }

    public ErrorCode getCode() {
        return Code;
    }

    public void setCode(ErrorCode errorCode) {
        Code = errorCode;
    }

    public String getException() {
        return Exception;
    }

    public void setException(String exception) {
        Exception = exception;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public Long getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(Long timestamp) {
        Timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "ApiErrorResponse{" +
                "Code=" + Code +
                ", Exception='" + Exception + '\'' +
                ", Message='" + Message + '\'' +
                ", Path='" + Path + '\'' +
                ", Status=" + Status +
                ", Timestamp=" + Timestamp +
                '}';
    }
}
