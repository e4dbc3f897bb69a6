/*
 * Shows an error screen in one of two forms. It can use a predefined ErrorAction, which supplies
 * the title, message and button text as string resources, or free-form title and message extras
 * with an optional custom intent behind the button. A click on the button starts the custom intent
 * if one was given, and otherwise acts on the ErrorAction. As an ErrorScreen, the activity can
 * also rerun startup. This only works after its first onResume, and then it clears the task and
 * opens either the next post-login screen or the error handler's screen.
 */
package nl.belsavo.belstatus.android.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.manager.StartupManager;
import nl.belsavo.belstatus.android.manager.error.ErrorManager;
import nl.belsavo.belstatus.android.manager.interfaces.BelsavoErrorHandler;
import nl.belsavo.belstatus.android.ui.activity.base.BaseActivity;
import nl.belsavo.belstatus.android.ui.model.interfaces.ErrorScreen;
import nl.belsavo.belstatus.android.utility.IntentUtil;
import nl.belsavo.belstatus.database.model.user.User;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import rx.Subscriber;

@SuppressWarnings("unused")
@EActivity(R.layout.activity_error)
public class ErrorActivity extends BaseActivity implements ErrorScreen {

    @ViewById(R.id.error_title)
    TextView errorTitle;
    @ViewById(R.id.error_message)
    TextView errorMesage;
    @ViewById(R.id.error_action)
    Button errorActionBtn;

    @Extra
    ErrorAction errorAction;
    @Extra
    String title;
    @Extra
    String message;
    @Extra
    Intent customAction;
    @Extra
    String action;

    @Bean(ErrorManager.class)
    BelsavoErrorHandler errorHandler;
    @Bean
    StartupManager startupManager;

    /**
     * Stays true until the first onResume, and executeStartup does nothing while it is true.
     */
    private boolean isFirstStartUp = true;

    //region Life cycle methods

    @Override
    protected void onResume() {
        super.onResume();
        isFirstStartUp = false;
    }
    //endregion

    //region UI events

    @AfterViews
    public void init() {
        // An ErrorAction takes precedence, so the title and message extras are ignored when one is
        // set. A custom intent still wins on click, though.
        if (errorAction != null) {
            errorTitle.setText(errorAction.titleMsg);
            errorMesage.setText(errorAction.errorMsg);
            errorActionBtn.setText(errorAction.actionMsg);
        } else {
            errorTitle.setText(title);
            errorMesage.setText(message);
            // The button needs both a target and a label. For example, a custom intent with an
            // empty action string leaves the button hidden.
            if (customAction == null || TextUtils.isEmpty(action)) {
                errorActionBtn.setVisibility(View.GONE);
            } else {
                errorActionBtn.setText(action);
            }
        }
    }

    @Click(R.id.error_action)
    public void errorActionClicked() {
        // The custom intent is checked before the ErrorAction, so it runs even when the button
        // shows the ErrorAction's text.
        if (customAction != null) {
            startActivity(customAction);
        } else if (errorAction != null) {
            switch (errorAction) {
                case SESSION_LIMIT:
                    // Closing this screen returns to whatever activity lies below it in the back
                    // stack.
                    finish();
                    return;
                case MAINTENANCE:
                    // Sends the user to the maintenance page outside the app, and this screen
                    // stays open.
                    IntentUtil.openExternalLink(this, "http://www.provider.example/persoonlijk/service/storingen-en-onderhoud.htm");
                    return;
                // Covers any constant that has no click behaviour.
                default:
                    return;
            }
        }
    }

    //endregion

    //region ErrorScreen methods

    @Override
    public void executeStartup() {
        // Calls made before the first onResume are dropped, not queued.
        if (!isFirstStartUp) {
            Subscriber<User> startupSubscriber = new Subscriber<User>() {
                @Override
                public void onCompleted() {
                    // Purposely left empty
                }

                @Override
                public void onError(Throwable e) {
                    // Any startup failure replaces the task with the screen chosen by the error
                    // handler.
                    startIntentAndClearTask(errorHandler.handleGenericError(e, true, false));
                }

                @Override
                public void onNext(User loginModel) {
                    // A null user leads to no navigation, and the screen stays put.
                    if (loginModel != null) {
                        startIntentAndClearTask(startupManager.getNextScreenAfterSuccesfulLogin());
                    }
                }
            };
            startupManager.performStartup(startupSubscriber);
        }
    }
    //endregion

    public enum ErrorAction {
        /**
         * Each constant holds three string resource ids: the title, the message and the button
         * label.
         */
        SESSION_LIMIT(R.string.error_session_limit, R.string.error_session_limit_msg, R.string.error_session_limit_action),
        MAINTENANCE(R.string.error_maintenance, R.string.error_maintenance_msg, R.string.error_maintenance_action);

        private final int titleMsg;
        private final int errorMsg;
        private final int actionMsg;

        ErrorAction(int title, int msg, int action) {
            this.titleMsg = title;
            this.errorMsg = msg;
            this.actionMsg = action;
        }
    }
}
