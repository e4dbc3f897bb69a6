/*
 * Base class for the app's activities. It wraps the base context, and after `setContentView(int)`
 * it looks up the toolbar and the error overlay from the layout. The toolbar may be an appcompat
 * Toolbar, which becomes the action bar, or a CustomToolbar, which all toolbar helper methods here
 * act on. With any other view or none, those helpers do nothing. Resume and pause update tracking
 * and page updates, and each touch is reported to the logout manager. Subclasses must call
 * `setContentView(int)` before the toolbar or overlay helpers for them to take effect.
 */
package nl.belsavo.belstatus.android.ui.activity.base;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.crescentflare.dynamicappconfig.activity.ManageAppConfigActivity;
import com.crescentflare.dynamicappconfig.manager.AppConfigStorage;

import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.BaseApplication;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.manager.PageUpdateManager;
import nl.belsavo.belstatus.android.ui.BelsavoContextWrapper;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.ui.widget.ErrorOverlayView;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;

/**
 * Activity to inherit all activities from
 */
@EActivity
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Found once under R.id.app_toolbar. It may be a Toolbar, a CustomToolbar, some other view or
     * null, so every use checks the type first.
     */
    private View toolbar;

    /**
     * Null when the layout has no ErrorOverlayView under R.id.error_overlay. Callers of
     * `getErrorOverlay` must handle null.
     */
    private ErrorOverlayView errorOverlay;

    @Bean
    protected PageUpdateManager pageUpdateManager;

    /**
     * The screens read their preferences (PreferenceManager_) from the secure preferences, the
     * store that BelsavoPreferences uses too.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Each activity's context passes through BelsavoContextWrapper before the activity uses
        // it.
        super.attachBaseContext(BelsavoContextWrapper.wrap(newBase));
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated first so the lookups below find its views. Only this resource id
        // overload runs the lookups.
        super.setContentView(layoutResID);
        initToolbar();
        initErrorOverlay();
    }

    /**
     * Initialize the toolbar custom or actionbar
     */
    private void initToolbar() {
        // The first toolbar found is kept. A later `setContentView` keeps the old reference
        // instead of looking the toolbar up again.
        if (this.toolbar == null)
            this.toolbar = findViewById(R.id.app_toolbar);

        // A null view or any other view type matches neither branch, so no toolbar is set up.
        if (this.toolbar instanceof Toolbar) {
            initActionBar((Toolbar) this.toolbar);
        } else if (this.toolbar instanceof CustomToolbar) {
            initCustomToolBar((CustomToolbar) this.toolbar);
        }
    }

    /**
     * Initialize the actionbar
     */
    private void initActionBar(Toolbar toolbar) {
        if (toolbar != null) {
            // If the appcompat classes are missing, the error is swallowed. `getSupportActionBar`
            // may then return null, and the check below handles that.
            try {
                setSupportActionBar(toolbar);
            } catch (NoClassDefFoundError ex) {
                // Ignore missing appcompat classes
            }

            final ActionBar actionBar = getSupportActionBar();

            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                // `setDisplayOptions(int)` replaces all display options, so only home-as-up stays
                // set and the other flags, such as showing the title, are cleared.
                actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
            }
        }
    }

    /**
     * Initialize the custom toolbar
     */
    private void initCustomToolBar(CustomToolbar toolbar) {
        // The custom back button behaves exactly like the system back key.
        toolbar.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Enable going to Dynamic App Config
        if (AppConfigStorage.instance.isInitialized()) {
            // A long press on the toolbar opens the config manager, but only in builds where the
            // config storage is initialised.
            toolbar.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    startActivity(ManageAppConfigActivity.newInstance(BaseActivity.this));
                    return true;
                }
            });
        }
    }

    private void initErrorOverlay() {
        // The overlay is looked up only until one is found. Views with the id but another type are
        // ignored.
        if (errorOverlay == null) {
            final View view = findViewById(R.id.error_overlay);
            if (view instanceof ErrorOverlayView) {
                errorOverlay = (ErrorOverlayView) view;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The tracker is notified after the superclass pause.
        Tracker.onPause();
    }

    @Override
    protected void onResume() {
        // Before the superclass resume, the tracker is informed, the window callback is pointed
        // back at this activity so window events such as touches reach `dispatchTouchEvent`, and
        // page updates are checked.
        Tracker.onResume(this);
        getWindow().setCallback(this);
        pageUpdateManager.checkUpdateIfNeeded();
        super.onResume();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ((BaseApplication) getApplication()).getLogoutManager().onUserInteraction();
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Method you can override to get any context data
     */
    public Map<String, Object> getContextData() {
        // Returns null by default. Subclasses override it to supply their own context data.
        return null;
    }

    /**
     * Start the given intent in a new, cleared task and finish this activity.
     */
    public void startIntentAndClearTask(final Intent intent) {
        // Nothing happens once the activity is finishing. For example, a second delayed
        // `startIntent` from SplashActivity is ignored after the first one has finished it.
        if (!isFinishing()) {
            // CLEAR_TASK only takes effect together with NEW_TASK. With both flags, every existing
            // activity in the task is removed before the new one starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up button closes this activity instead of navigating to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //------- TOOLBAR OPTION STRINGS ------------

    /**
     * Set scheme color and Navigation style
     *
     * @param style          the style
     * @param backButtonable is it backButtonable
     */
    protected void setupToolbar(CustomToolbar.Style style, boolean backButtonable) {
        // The overlay title stays enabled in this shorter form.
        setupToolbar(style, backButtonable, false);
    }

    protected void setupToolbar(CustomToolbar.Style style, boolean backButtonable, boolean disableOverlayTitle) {
        // Without a CustomToolbar, which includes calls made before `setContentView`, style and
        // back button settings are silently ignored.
        if (this.toolbar instanceof CustomToolbar) {
            CustomToolbar toolbar = (CustomToolbar) this.toolbar;
            toolbar.setStyle(style);
            toolbar.setBackButtonEnabled(backButtonable);
            toolbar.setDisableOverlayTitle(disableOverlayTitle);
        }
    }

    /**
     * Set the optional actionButton resource at the toolBox
     */
    protected void setToolbarActionButton(int resId, View.OnClickListener listener) {
        if (this.toolbar instanceof CustomToolbar) {
            CustomToolbar toolBox = (CustomToolbar) this.toolbar;
            // The icon and its listener are set together on the same toolbar.
            toolBox.setActionButton(resId);
            toolBox.setActionButtonListener(listener);

        }
    }

    /**
     * Set the optional actionButton text at the toolBox
     */
    protected void setToolbarActionTextButton(String text, View.OnClickListener listener) {
        if (this.toolbar instanceof CustomToolbar) {
            CustomToolbar toolBox = (CustomToolbar) this.toolbar;
            // The text and its listener are set together on the same toolbar.
            toolBox.setActionTextButton(text);
            toolBox.setActionTextButtonListener(listener);

        }
    }


    /**
     * Set the optional extraButton resource at the toolBox. It will be presented at option 1 position
     */
    protected void setToolbarExtraButton(int text, View.OnClickListener listener) {
        if (this.toolbar instanceof CustomToolbar) {
            CustomToolbar toolbox = (CustomToolbar) this.toolbar;
            // The extra button resource and its listener fill the first option position.
            toolbox.setExtraButton(text);
            toolbox.setExtraButtonListener(listener);
        }
    }

    /**
     * Set the optional extraButton resource at the toolBox. It will be presented at option 2 position
     */
    protected void setToolbarSecondExtraButton(int text, View.OnClickListener listener) {
        if (this.toolbar instanceof CustomToolbar) {
            CustomToolbar toolbox = (CustomToolbar) this.toolbar;
            // The second extra button fills the second option position.
            toolbox.setSecondExtraButton(text);
            toolbox.setSecondExtraButtonListener(listener);
        }
    }

    /**
     * Enable or disable the toolbox actionButton
     */
    public void setToolbarActionButtonEnabled(boolean enabled) {
        // Enabling is ignored when there is no custom toolbar.
        if (this.toolbar instanceof CustomToolbar) {
            ((CustomToolbar) this.toolbar).setActionButtonEnabled(enabled);
        }
    }

    /**
     * Enable or disable the toolbox actionTextButton
     */
    public void setToolbarActionTextButtonEnabled(boolean enabled) {
        if (this.toolbar instanceof CustomToolbar) {
            ((CustomToolbar) this.toolbar).setActionTextButtonEnabled(enabled);
        }
    }

    /**
     * Enable or disable the toolbox extraButton at option 1 position
     */
    public void setToolbarExtraButtonEnabled(boolean enabled) {
        if (this.toolbar instanceof CustomToolbar) {
            ((CustomToolbar) this.toolbar).setExtraButtonEnabled(enabled);
        }
    }

    /**
     * Enable or disable the toolbox extraButton at option 2 position
     */
    public void setToolbarSecondExtraButtonEnabled(boolean enabled) {
        if (this.toolbar instanceof CustomToolbar) {
            ((CustomToolbar) this.toolbar).setSecondExtraButtonEnabled(enabled);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The activity title is also shown on the custom toolbar, passed as a plain string.
        if (toolbar instanceof CustomToolbar)
            ((CustomToolbar) toolbar).setTitle(title.toString());
    }

    public void setErrorOverlayStyle(ErrorOverlayView.Style style) {
        // Without an overlay in the layout, the style change is dropped.
        if (this.errorOverlay != null) {
            this.errorOverlay.setStyle(style);
        }
    }

    public ErrorOverlayView getErrorOverlay() {
        return this.errorOverlay;
    }
}
