/*
 * Maps a Throwable to the way it is shown, by testing its exception type and, for API exceptions,
 * the code and message of the server's error response. handleGenericError returns an intent for
 * the caller to start. handleDataError starts the block screen or fills an overlay itself, and
 * reports which one in an ErrorResult. The static text helpers serve both methods and can also be
 * used on their own. Every test runs in a fixed order, so an exception that matches several checks
 * gets the result of the first one.
 */
package nl.belsavo.belstatus.android.manager.error;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.manager.interfaces.BelsavoErrorHandler;
import nl.belsavo.belstatus.android.ui.activity.ErrorActivity_;
import nl.belsavo.belstatus.android.ui.activity.SplashActivity_;
import nl.belsavo.belstatus.android.ui.activity.login.CredentialsLoginActivity_;
import nl.belsavo.belstatus.android.ui.activity.shared.BlockErrorActivity_;
import nl.belsavo.belstatus.android.ui.widget.ErrorOverlayView;
import nl.belsavo.belstatus.network.error.enums.ErrorCode;
import nl.belsavo.belstatus.network.error.exception.BelsavoApiTimeoutException;
import nl.belsavo.belstatus.network.error.exception.BelsavoAuthorizationFailedException;
import nl.belsavo.belstatus.network.error.exception.BelsavoBaseApiException;
import nl.belsavo.belstatus.network.error.exception.BelsavoInvalidTokenException;
import nl.belsavo.belstatus.network.error.exception.BelsavoMaintenanceException;
import nl.belsavo.belstatus.network.error.exception.BelsavoNetworkException;
import nl.belsavo.belstatus.network.error.exception.BelsavoSSLException;
import nl.belsavo.belstatus.network.error.exception.BelsavoSessionExpiredException;
import nl.belsavo.belstatus.network.error.exception.BelsavoVersionBlockedException;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Turns errors into the screen or text that shows them: the block screen for maintenance, a
 * session limit or a blocked app version, the login screen for a refused or expired session, and
 * error texts for everything else.
 */
@EBean
public class ErrorManager implements BelsavoErrorHandler {

    /**
     * Used only by handleGenericError to build intents; handleDataError builds its intents from
     * the activity it is given.
     */
    @RootContext
    Context context;

    // --
    // BelsavoErrorHandler implementation
    // --

    /**
     * Errors of the startup, when no screen lies behind: restart gives the error screen a retry
     * button that starts the app again. A network error gives null, so the caller shows it in its
     * own way. needDelay is left to the caller, which delays the start of the screen itself.
     */
    @Override
    public Intent handleGenericError(Throwable throwable, boolean restart, boolean needDelay) {
        // Blocking codes are tested first, so an error carrying one goes to the block screen even
        // when its type would also match isSessionError.
        ErrorCode blockingCode = getBlockingCode(throwable);
        if (blockingCode != null) {
            return BlockErrorActivity_.intent(context).errorCode(blockingCode).get();
        }

        // The login screen receives preventPasswordFill, the error flag and this error's title and
        // message as intent extras.
        if (isSessionError(throwable)) {
            return CredentialsLoginActivity_.intent(context)
                    .preventPasswordFill(true)
                    .hasError(true)
                    .errorTitle(obtainErrorTitle(context, throwable))
                    .errorMsg(obtainErrorMessage(context, throwable))
                    .get();
        }

        // This check comes after the session check; for a network error no intent is built and the
        // caller gets null.
        if (throwable instanceof BelsavoNetworkException) {
            return null;
        }

        // Every remaining error lands on the error screen. Without restart the screen gets no
        // custom action, only the title and message.
        ErrorActivity_.IntentBuilder_ builder = ErrorActivity_.intent(context)
                .title(obtainErrorTitle(context, throwable))
                .message(obtainErrorMessage(context, throwable));
        if (restart) {
            // NO_HISTORY makes the splash skip the configuration screen and start up at once.
            builder.customAction(SplashActivity_.intent(context).flags(Intent.FLAG_ACTIVITY_NO_HISTORY).get())
                    .action(context.getString(R.string.error_retry_action));
        }
        return builder.get();
    }

    /**
     * Errors while a screen shows data. With bundles set, maintenance, a session limit and a
     * blocked version replace the whole task by the block screen; without it they are shown as a
     * message like any other error. A message needs an overlay, else the error stays unhandled.
     */
    @Override
    public ErrorResult handleDataError(Activity activity, boolean bundles, Throwable throwable, ErrorOverlayView errorOverlayView) {
        ErrorCode blockingCode = getBlockingCode(throwable);
        // When bundles is false, even a blocking code falls through to the overlay. The overlay's
        // message comes from obtainErrorMessageIncludingBlockScreens, so the block screen's text
        // is still shown.
        if (bundles && blockingCode != null) {
            // NEW_TASK together with CLEAR_TASK removes every screen of the task, and finish also
            // ends the calling activity, so back cannot lead to the data screen.
            activity.startActivity(BlockErrorActivity_.intent(activity)
                    .errorCode(blockingCode)
                    .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .get());
            activity.finish();
            return ErrorResult.BlockingScreen;
        }

        // With no overlay, nothing is shown and Unhandled tells the caller to deal with the error
        // itself.
        if (errorOverlayView != null) {
            errorOverlayView.setAndDisplayError(obtainErrorTitle(activity, throwable), obtainErrorMessageIncludingBlockScreens(activity, throwable));
            return ErrorResult.SlidingMessage;
        }
        return ErrorResult.Unhandled;
    }

    // --
    // Error texts
    // --

    public static String obtainErrorTitle(Context context, Throwable throwable) {
        // The order decides the title: a network error wins over any code, then come the three
        // blocking codes, then an expired session. An invalid token or a refused login falls
        // through to the general title.
        ErrorCode blockingCode = getBlockingCode(throwable);
        if (throwable instanceof BelsavoNetworkException) {
            return context.getString(R.string.error_no_network_title);
        } else if (blockingCode == ErrorCode.MAINTENANCE) {
            return context.getString(R.string.error_maintenance_title);
        } else if (blockingCode == ErrorCode.VERSION_BLOCKED) {
            return context.getString(R.string.error_version_blocked_title);
        } else if (blockingCode == ErrorCode.SESSION_LIMIT) {
            return context.getString(R.string.error_session_limit_title);
        } else if (throwable instanceof BelsavoSessionExpiredException) {
            return context.getString(R.string.error_session_expired);
        }
        return context.getString(R.string.error_title_oops);
    }

    /**
     * The text shown with an error on the screen itself. A message from the server wins over the
     * app's own texts; the errors that have a block screen get the general text, as that screen
     * explains them.
     */
    public static String obtainErrorMessage(Context context, Throwable throwable) {
        // The type checks run before the server message is read, so a network, SSL,
        // expired-session or invalid-token error never shows the server's text.
        if (throwable instanceof BelsavoNetworkException) {
            return context.getString(R.string.error_no_network);
        } else if (throwable instanceof BelsavoSSLException) {
            return context.getString(R.string.error_ssl);
        } else if (throwable instanceof BelsavoSessionExpiredException || throwable instanceof BelsavoInvalidTokenException) {
            return context.getString(R.string.error_session_limit_login_error_message);
        }

        String serverMessage = getServerMessage(throwable);
        // Example: an API error with server text and code SESSION_LIMIT skips that text and gets
        // the general text. A refused login that carries server text and no blocking code shows
        // the server text instead of login_error_general.
        if (serverMessage != null && getBlockingCode(throwable) == null) {
            return serverMessage;
        } else if (throwable instanceof BelsavoAuthorizationFailedException) {
            return context.getString(R.string.login_error_general);
        } else if (throwable instanceof BelsavoApiTimeoutException) {
            return context.getString(R.string.error_timeout);
        }
        return context.getString(R.string.error_title_unexpected);
    }

    /**
     * Like obtainErrorMessage, but with the text of the block screen for the errors that have one,
     * for tagging and for screens that show those errors as a message.
     */
    public static String obtainErrorMessageIncludingBlockScreens(Context context, Throwable throwable) {
        ErrorCode blockingCode = getBlockingCode(throwable);
        if (blockingCode == ErrorCode.MAINTENANCE) {
            return context.getString(R.string.error_maintenance_message);
        } else if (blockingCode == ErrorCode.VERSION_BLOCKED) {
            return context.getString(R.string.error_version_blocked_message, "4.9.8");
        } else if (blockingCode == ErrorCode.SESSION_LIMIT) {
            return context.getString(R.string.error_session_limit_message);
        }
        return obtainErrorMessage(context, throwable);
    }

    // --
    // Helpers
    // --

    /**
     * The block screen's code for maintenance, a blocked version and the session limit, null for
     * other errors.
     */
    private static ErrorCode getBlockingCode(Throwable throwable) {
        // These two exception types give their code without needing a response. Other API
        // exceptions are judged by the code in their error response, and any other code there
        // gives null.
        if (throwable instanceof BelsavoMaintenanceException) {
            return ErrorCode.MAINTENANCE;
        } else if (throwable instanceof BelsavoVersionBlockedException) {
            return ErrorCode.VERSION_BLOCKED;
        }
        // The null check keeps an API exception without an error response from throwing here; such
        // an exception has no blocking code.
        if (throwable instanceof BelsavoBaseApiException && ((BelsavoBaseApiException) throwable).getErrorResponse() != null) {
            ErrorCode code = ((BelsavoBaseApiException) throwable).getErrorResponse().getCode();
            if (code == ErrorCode.SESSION_LIMIT || code == ErrorCode.MAINTENANCE || code == ErrorCode.VERSION_BLOCKED) {
                return code;
            }
        }
        return null;
    }

    /**
     * Only these three types send the user to the login screen in handleGenericError; SSL and
     * timeout errors go to the error screen instead.
     */
    private static boolean isSessionError(Throwable throwable) {
        return throwable instanceof BelsavoAuthorizationFailedException
                || throwable instanceof BelsavoSessionExpiredException
                || throwable instanceof BelsavoInvalidTokenException;
    }

    private static String getServerMessage(Throwable throwable) {
        // An empty server message becomes null, so obtainErrorMessage falls back to the app's own
        // texts.
        if (throwable instanceof BelsavoBaseApiException && ((BelsavoBaseApiException) throwable).getErrorResponse() != null) {
            String message = ((BelsavoBaseApiException) throwable).getErrorResponse().getMessage();
            return TextUtils.isEmpty(message) ? null : message;
        }
        return null;
    }
}
