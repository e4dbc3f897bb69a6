/*
 * Each test turns a status and code into a backend-style error body, parses it and checks which
 * exception class handleApiError returns. Some tests also check the status, code and message that
 * the exception carries. Taken together, the cases show the rule order: 419 decides by status
 * alone, SIMCARD_NOT_CAPABLE wins at any status, and 401, 403, 409, 420, 429 and 500 then split by
 * code. Any other status, or no body at all, is unexpected.
 */
package nl.belsavo.belstatus.network.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.GsonBuilder;

import nl.belsavo.belstatus.network.error.enums.ErrorCode;
import nl.belsavo.belstatus.network.error.exception.BelsavoApiErrorException;
import nl.belsavo.belstatus.network.error.exception.BelsavoApiException;
import nl.belsavo.belstatus.network.error.exception.BelsavoApiTimeoutException;
import nl.belsavo.belstatus.network.error.exception.BelsavoAuthorizationFailedException;
import nl.belsavo.belstatus.network.error.exception.BelsavoBaseApiException;
import nl.belsavo.belstatus.network.error.exception.BelsavoInvalidTokenException;
import nl.belsavo.belstatus.network.error.exception.BelsavoMaintenanceException;
import nl.belsavo.belstatus.network.error.exception.BelsavoResetNotAllowedException;
import nl.belsavo.belstatus.network.error.exception.BelsavoRuntimeException;
import nl.belsavo.belstatus.network.error.exception.BelsavoSessionExpiredException;
import nl.belsavo.belstatus.network.error.exception.BelsavoSimcardNotCapableException;
import nl.belsavo.belstatus.network.error.exception.BelsavoTooManyAttemptsApiException;
import nl.belsavo.belstatus.network.error.exception.BelsavoUnexpectedException;

import org.junit.Test;

/**
 * Error bodies as the backend sends them, parsed like AppApi's error interceptor does, and the
 * exception the handler makes of each.
 */
public class BelsavoApiErrorHandlerTest {

    private static BelsavoRuntimeException map(int status, String code) {
        // The message "m" and path "/vamo/x" are fixed, so tests can check that they reach the
        // exception.
        String json = "{\"status\":" + status + ",\"code\":\"" + code + "\",\"message\":\"m\",\"path\":\"/vamo/x\","
                + "\"exception\":\"SomeException\",\"timestamp\":1}";
        // Gson reads a code string that is not an ErrorCode constant as null rather than failing,
        // which is what the unknown-code case relies on.
        ApiErrorResponse response = new GsonBuilder().setDateFormat("M/d/yy hh:mm a").create()
                .fromJson(json, ApiErrorResponse.class);
        return BelsavoApiErrorHandler.handleApiError(response);
    }

    @Test
    public void sessionExpiryGoesByStatusAloneAndNoBodyIsUnexpected() {
        // MAINTENANCE would otherwise mean maintenance, so this shows the 419 status is checked
        // before any code.
        assertSame(BelsavoSessionExpiredException.class, map(419, "MAINTENANCE").getClass());
        // A missing body still yields an exception, so callers always get something to throw.
        assertSame(BelsavoUnexpectedException.class, BelsavoApiErrorHandler.handleApiError(null).getClass());
    }

    @Test
    public void unauthorizedIsAnAuthFailureUnlessMaintenance() {
        BelsavoRuntimeException loginFailed = map(401, "LOGIN_FAILED");
        assertSame(BelsavoAuthorizationFailedException.class, loginFailed.getClass());
        assertEquals(401, ((BelsavoBaseApiException) loginFailed).getStatusCode());
        assertEquals(ErrorCode.LOGIN_FAILED, ((BelsavoBaseApiException) loginFailed).getErrorResponse().getCode());
        assertEquals("m", ((BelsavoBaseApiException) loginFailed).getErrorResponse().getMessage());
        // The verify flag is set only for the VERIFY_INVALID code, so a failed password check can
        // be told apart from a failed login within the same 401.
        assertFalse(((BelsavoAuthorizationFailedException) loginFailed).isVerifyFailed());
        assertTrue(((BelsavoAuthorizationFailedException) map(401, "VERIFY_INVALID")).isVerifyFailed());

        // Within 401 the MAINTENANCE code is checked before the auth-failure default.
        assertSame(BelsavoMaintenanceException.class, map(401, "MAINTENANCE").getClass());
    }

    @Test
    public void simcardNotCapableWinsAtAnyStatus() {
        // Two different statuses give the same class, so this code is matched before any status.
        assertSame(BelsavoSimcardNotCapableException.class, map(500, "SIMCARD_NOT_CAPABLE").getClass());
        assertSame(BelsavoSimcardNotCapableException.class, map(401, "SIMCARD_NOT_CAPABLE").getClass());
    }

    @Test
    public void clientErrorsGiveInvalidTokenResetNotAllowedOrTheGenericApiError() {
        assertSame(BelsavoInvalidTokenException.class, map(403, "INVALID_TOKEN").getClass());
        assertSame(BelsavoResetNotAllowedException.class, map(409, "PASSWORD_RESET_METHOD_NOT_ALLOWED").getClass());

        // A blocked version has no exception of its own here; the status check of ApiExecutorImpl
        // makes that one.
        BelsavoRuntimeException versionBlocked = map(420, "VERSION_BLOCKED");
        assertSame(BelsavoApiException.class, versionBlocked.getClass());
        // The generic class still reports itself as an API error, so callers can tell it apart
        // from unexpected failures.
        assertTrue(versionBlocked.isApiError());
    }

    @Test
    public void tooManyAttemptsGoesByCode() {
        // All three code variants must map to the same class and keep the 429 status.
        for (String code : new String[]{"TOO_MANY_ATTEMPTS", "TOO_MANY_ATTEMPTS_SHORT", "TOO_MANY_ATTEMPTS_EXTENDED"}) {
            BelsavoRuntimeException exception = map(429, code);
            assertSame(BelsavoTooManyAttemptsApiException.class, exception.getClass());
            assertEquals(429, ((BelsavoBaseApiException) exception).getStatusCode());
        }
    }

    @Test
    public void serverErrorsSplitOnCrmTimeout() {
        assertSame(BelsavoApiTimeoutException.class, map(500, "CRM_TIMEOUT").getClass());
        assertSame(BelsavoApiErrorException.class, map(500, "CRM").getClass());
    }

    @Test
    public void unlistedStatusOrUnknownCodeIsUnexpected() {
        BelsavoRuntimeException teapot = map(418, "CRM");
        assertSame(BelsavoUnexpectedException.class, teapot.getClass());
        // The unexpected exception keeps the request path in its message, which helps trace which
        // call failed.
        assertTrue(teapot.getMessage().contains("/vamo/x"));

        // An unknown code reads as null, so within 401 it is still an auth failure.
        BelsavoRuntimeException unknownCode = map(401, "NO_SUCH_CODE");
        assertSame(BelsavoAuthorizationFailedException.class, unknownCode.getClass());
        assertNull(((BelsavoBaseApiException) unknownCode).getErrorResponse().getCode());
    }
}
