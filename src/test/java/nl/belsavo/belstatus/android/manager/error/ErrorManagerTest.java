/*
 * Tests how ErrorManager turns app exceptions into a screen Intent, a result for data errors shown
 * on screen, or title and message texts. handleGenericError returns the Intent to start, or null
 * when it picks no screen. handleDataError acts on the given activity or overlay and reports which
 * of the two it used. The static obtain methods take texts from resources or from the server's
 * ErrorResponse. apiError wraps an ErrorResponse in an API exception, so server-coded errors can
 * be fed in without a server.
 */
package nl.belsavo.belstatus.android.manager.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.manager.interfaces.BelsavoErrorHandler;
import nl.belsavo.belstatus.android.ui.activity.ErrorActivity_;
import nl.belsavo.belstatus.android.ui.activity.login.CredentialsLoginActivity_;
import nl.belsavo.belstatus.android.ui.activity.shared.BlockErrorActivity_;
import nl.belsavo.belstatus.android.ui.widget.ErrorOverlayView;
import nl.belsavo.belstatus.network.error.enums.ErrorCode;
import nl.belsavo.belstatus.network.error.exception.BelsavoApiException;
import nl.belsavo.belstatus.network.error.exception.BelsavoAuthorizationFailedException;
import nl.belsavo.belstatus.network.error.exception.BelsavoMaintenanceException;
import nl.belsavo.belstatus.network.error.exception.BelsavoNetworkException;
import nl.belsavo.belstatus.network.error.exception.BelsavoSessionExpiredException;
import nl.belsavo.belstatus.network.error.exception.BelsavoUnexpectedException;
import nl.belsavo.belstatus.network.error.exception.BelsavoVersionBlockedException;
import nl.belsavo.belstatus.network.model.ErrorResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorManagerTest {

    private Application application;
    private ErrorManager errorManager;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        errorManager = ErrorManager_.getInstance_(application);
    }

    private static BelsavoApiException apiError(ErrorCode code, String message) {
        ErrorResponse response = new ErrorResponse();
        response.setCode(code);
        response.setMessage(message);
        return new BelsavoApiException(response, 420);
    }

    private static String screenOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void startupErrorsGoToTheirScreens() {
        Intent versionBlocked = errorManager.handleGenericError(new BelsavoVersionBlockedException(), true, true);
        assertEquals(BlockErrorActivity_.class.getName(), screenOf(versionBlocked));
        assertEquals(ErrorCode.VERSION_BLOCKED, versionBlocked.getSerializableExtra("errorCode"));

        Intent maintenance = errorManager.handleGenericError(new BelsavoMaintenanceException(), true, true);
        assertEquals(BlockErrorActivity_.class.getName(), screenOf(maintenance));
        assertEquals(ErrorCode.MAINTENANCE, maintenance.getSerializableExtra("errorCode"));

        // A server error code such as SESSION_LIMIT is passed on as the errorCode extra too.
        Intent sessionLimit = errorManager.handleGenericError(apiError(ErrorCode.SESSION_LIMIT, "Te druk"), true, true);
        assertEquals(ErrorCode.SESSION_LIMIT, sessionLimit.getSerializableExtra("errorCode"));

        // An expired session leads to the login screen, with the session-expired text as its
        // errorTitle.
        Intent login = errorManager.handleGenericError(new BelsavoSessionExpiredException(), true, true);
        assertEquals(CredentialsLoginActivity_.class.getName(), screenOf(login));
        assertEquals(application.getString(R.string.error_session_expired), login.getStringExtra("errorTitle"));

        // A network error yields no screen at all.
        assertNull(errorManager.handleGenericError(new BelsavoNetworkException(), true, true));
    }

    @Test
    public void anUnexpectedStartupErrorOffersARestart() {
        // With the second flag true the ErrorActivity_ Intent carries a customAction; with it
        // false, as in the next line, there is none.
        Intent error = errorManager.handleGenericError(new BelsavoUnexpectedException(), true, false);
        assertEquals(ErrorActivity_.class.getName(), screenOf(error));
        assertNotNull(error.getParcelableExtra("customAction"));
        assertNull(errorManager.handleGenericError(new BelsavoUnexpectedException(), false, false).getParcelableExtra("customAction"));
    }

    @Test
    public void dataErrorsBlockTheAppOrSlideInAMessage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ErrorOverlayView overlay = new ErrorOverlayView(activity);

        // The blocking case starts BlockErrorActivity_ from the given activity and finishes that
        // activity.
        assertEquals(BelsavoErrorHandler.ErrorResult.BlockingScreen, errorManager.handleDataError(activity, true, new BelsavoMaintenanceException(), overlay));
        assertEquals(BlockErrorActivity_.class.getName(), screenOf(shadowOf(activity).getNextStartedActivity()));
        assertTrue(activity.isFinishing());

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // With the second argument false, the same exception slides in the overlay instead, and no
        // activity is started.
        assertEquals(BelsavoErrorHandler.ErrorResult.SlidingMessage, errorManager.handleDataError(other, false, new BelsavoMaintenanceException(), overlay));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertNull(shadowOf(other).getNextStartedActivity());

        // A network error is left unhandled, and a null overlay is accepted in that case.
        assertEquals(BelsavoErrorHandler.ErrorResult.Unhandled, errorManager.handleDataError(other, true, new BelsavoNetworkException(), null));
    }

    @Test
    public void errorTextsPreferTheServerMessage() {
        assertEquals(application.getString(R.string.error_no_network_title), ErrorManager.obtainErrorTitle(application, new BelsavoNetworkException()));
        assertEquals(application.getString(R.string.error_no_network), ErrorManager.obtainErrorMessage(application, new BelsavoNetworkException()));
        // For an API error the server's own message is used as the text.
        assertEquals("Onbekend nummer", ErrorManager.obtainErrorMessage(application, apiError(ErrorCode.INVALID_INPUT, "Onbekend nummer")));
        assertEquals(application.getString(R.string.login_error_general), ErrorManager.obtainErrorMessage(application, new BelsavoAuthorizationFailedException()));
        // obtainErrorMessage gives maintenance only the general unexpected-error text. The
        // block-screen variant on the next line gives the maintenance message.
        assertEquals(application.getString(R.string.error_title_unexpected), ErrorManager.obtainErrorMessage(application, new BelsavoMaintenanceException()));
        assertEquals(application.getString(R.string.error_maintenance_message), ErrorManager.obtainErrorMessageIncludingBlockScreens(application, new BelsavoMaintenanceException()));
    }
}
