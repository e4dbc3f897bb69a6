/*
 * Sets up process-wide services once at startup, then follows the activity lifecycle to drive a
 * logout manager. Secure preferences are created first, in attachBaseContext. onCreate then loads
 * dynamic app config on non-release builds and clears leftover PDF files. It hands this context to
 * the tracker and font table, initializes the image loader, registers every viewlet name and
 * style, and starts error reporting. Finally it sets the default Realm configuration and registers
 * both the lifecycle callbacks and a boot receiver. The LogoutManager is created lazily on the
 * first lifecycle event that needs it. From then on it is told the current activity on each start
 * and is notified of every resume and pause.
 */
package nl.belsavo.belstatus.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.crescentflare.dynamicappconfig.manager.AppConfigStorage;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.ViewletLoader;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;
import com.crescentflare.viewletcreator.utility.ViewletResourceColorLookup;
import com.crescentflare.viewletcreator.utility.ViewletResourceDimensionLookup;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import nl.belsavo.belstatus.BuildConfig;
import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.appconfig.BelsavoAppConfigManager;
import nl.belsavo.belstatus.android.manager.ApiExecutorImpl;
import nl.belsavo.belstatus.android.manager.LogoutManager;
import nl.belsavo.belstatus.android.manager.error.BelsavoGenericErrorHandler;
import nl.belsavo.belstatus.android.manager.interfaces.ApiExecutor;
import nl.belsavo.belstatus.android.manager.prefs.SecurePreferences;
import nl.belsavo.belstatus.android.service.BootReceiver;
import nl.belsavo.belstatus.android.ui.activity.shared.PdfViewActivity;
import nl.belsavo.belstatus.android.ui.components.utility.FontTable;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.ButtonView;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.CellSectionDividerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.ClickableImageView;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.DividerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.EnterTextView;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.SwitchView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.BannerCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.BasicCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.BasicHeaderCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.DatePickerCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.EditableTextCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.ExtraBundleCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.InboxCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.InvoiceCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.InvoiceCurrentCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.ProductCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.SelectableCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.SubscriptionCheckoutCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.SwitchCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.TotalCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.UnderCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.VoiceCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.BarChartView;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.CorrelatedProgressBarView;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.DatePickerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.EnterPincodeView;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.NumPadView;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.PictureView;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.ProgressBarView;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.PurchaseBarView;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.VectorAnimationView;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.BalanceLineView;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.BannerInfoMessageView;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.BannerLinkMessageView;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.InfoMessageView;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.InputTextFieldView;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.MainNavigationButtonView;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.Subscription4GMessageView;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.TextLinkView;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.UsageBundleView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.AlternativeVerticalReusingContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.BannerSplitContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.CardContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.CardSectionContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.PagingContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.ScrollContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.SectionContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.SelectionContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.SimpleSplitContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.simpleviewlets.ImageViewlet;
import nl.belsavo.belstatus.android.ui.components.viewlets.simpleviewlets.SpacerViewlet;
import nl.belsavo.belstatus.android.ui.components.viewlets.simpleviewlets.SpinnerViewlet;
import nl.belsavo.belstatus.android.ui.components.viewlets.simpleviewlets.TextViewlet;
import nl.belsavo.belstatus.android.ui.components.viewlets.simpleviewlets.WebViewlet;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EApplication;

import rx.plugins.RxJavaPlugins;

@EApplication
public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks, AppConfigStorage.ChangedConfigListener {

    /** FIELDS */
    private LogoutManager logoutManager;
    /**
     * The Realm file name used by getRealmConfiguration, and through it by the default
     * configuration set in configureRealm.
     */
    public static final String DATABASE_FILENAME = "Elements.db";
    /**
     * Created together with the Application and registered in onCreate for the boot-completed
     * action only.
     */
    private BootReceiver receiver = new BootReceiver();

    /**
     * A static, so it is shared by the whole process. It is null until attachBaseContext runs.
     */
    public static SecurePreferences securePreferences;
    @Bean(ApiExecutorImpl.class)
    protected ApiExecutor apiExecutor;

    @Override
    public void onCreate() {
        super.onCreate();

        // The dynamic config is loaded only when the build type is not release. onChangedConfig is
        // then called once directly, so the API executor picks up the loaded values without
        // waiting for a change event.
        if (!BuildConfig.BUILD_TYPE.equals("release")) {
            AppConfigStorage.instance.init(this, BelsavoAppConfigManager.instance);
            AppConfigStorage.instance.setLoadingSourceAssetFile("appConfig.json");
            AppConfigStorage.instance.addChangedConfigListener(this);
            onChangedConfig();
        }

        // Application.onCreate runs before any activity is created, so this removal cannot race
        // with a PDF screen that is writing new intermediate files.
        PdfViewActivity.clearIntermediateFiles(this);
        Tracker.setContext(this);
        FontTable.instance.setContext(this);
        // The inbox rows load the images of their messages through the shared image loader.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Viewlets are registered here, before any activity exists, so every layout that names a
        // viewlet can resolve it.
        registerViewlets();
        configureErrorReporting();
        // Setting the default Realm configuration here means activities can open the default Realm
        // without building their own configuration.
        configureRealm();
        // The Application registers itself, so the callbacks below fire for every activity in the
        // process.
        registerActivityLifecycleCallbacks(this);
        // The receiver is registered at runtime with this filter, so it is tied to this
        // Application's lifetime.
        registerReceiver(receiver,new IntentFilter(Intent.ACTION_BOOT_COMPLETED));
    }

    // --
    // Configuration handling
    // --

    @Override
    public void onChangedConfig() {
        // If apiExecutor has not been injected, the config change is ignored instead of throwing.
        if (apiExecutor != null) {
            apiExecutor.configChanged();
        }
    }

    // --
    // Registration
    // --

    private void registerViewlets() {
        // Setup color and dimensions lookup
        ViewletMapUtil.setColorLookup(new ViewletResourceColorLookup(this));
        // Both lookups are static on ViewletMapUtil and use this Application's resources, so they
        // apply to every viewlet created afterward. They are set before the registrations that
        // follow.
        ViewletMapUtil.setDimensionLookup(new ViewletResourceDimensionLookup(this));

        // Basic views
        ViewletCreator.registerViewlet("button", ButtonView.viewlet);
        // Styles are keyed by viewlet name and style name. "button" gets two, "default" and
        // "compact", and both are built in code.
        ViewletCreator.registerStyle("button", "default", ButtonView.defaultStyle());
        ViewletCreator.registerStyle("button", "compact", ButtonView.compactStyle());
        ViewletCreator.registerViewlet("cellSectionDivider", CellSectionDividerView.viewlet);
        ViewletCreator.registerViewlet("clickableImage", ClickableImageView.viewlet);
        ViewletCreator.registerViewlet("divider", DividerView.viewlet);
        ViewletCreator.registerViewlet("enterText", EnterTextView.viewlet);

        // Basic cells
        ViewletCreator.registerViewlet("bannerCell", BannerCellView.viewlet);
        ViewletCreator.registerViewlet("basicCell", BasicCellView.viewlet);
        ViewletCreator.registerViewlet("basicHeaderCell", BasicHeaderCellView.viewlet);
        ViewletCreator.registerViewlet("extraBundleCell", ExtraBundleCellView.viewlet);
        ViewletCreator.registerViewlet("inboxCell", InboxCellView.viewlet);
        ViewletCreator.registerViewlet("invoiceCell", InvoiceCellView.viewlet);
        // This style is read from a raw resource at startup rather than built in code. Reading the
        // resource is therefore part of every app launch.
        ViewletCreator.registerStyle("invoiceCell", "default", ViewletLoader.loadAttributes(this, R.raw.viewlet_invoice_cell));
        ViewletCreator.registerViewlet("invoiceCurrentCell", InvoiceCurrentCellView.viewlet);
        ViewletCreator.registerStyle("invoiceCurrentCell", "default", ViewletLoader.loadAttributes(this, R.raw.viewlet_invoice_current_cell));
        ViewletCreator.registerViewlet("selectableCell", SelectableCellView.viewlet);
        ViewletCreator.registerViewlet("subscriptionCheckoutCell", SubscriptionCheckoutCellView.viewlet);
        ViewletCreator.registerViewlet("switchCell", SwitchCellView.viewlet);
        ViewletCreator.registerViewlet("voiceCell", VoiceCellView.viewlet);
        ViewletCreator.registerViewlet("underCell", UnderCellView.viewlet);
        ViewletCreator.registerViewlet("datePickerCell", DatePickerCellView.viewlet);
        ViewletCreator.registerViewlet("productCell", ProductCellView.viewlet);
        ViewletCreator.registerViewlet("totalCell", TotalCellView.viewlet);

        // Complex views
        ViewletCreator.registerViewlet("barChart", BarChartView.viewlet);
        ViewletCreator.registerViewlet("correlatedProgressBar", CorrelatedProgressBarView.viewlet);
        ViewletCreator.registerViewlet("datePicker", DatePickerView.viewlet);
        ViewletCreator.registerViewlet("enterPincode", EnterPincodeView.viewlet);
        ViewletCreator.registerViewlet("numPad", NumPadView.viewlet);
        ViewletCreator.registerViewlet("picture", PictureView.viewlet);
        ViewletCreator.registerViewlet("progressBar", ProgressBarView.viewlet);
        ViewletCreator.registerViewlet("purchaseBar", PurchaseBarView.viewlet);
        ViewletCreator.registerViewlet("vectorAnimation", VectorAnimationView.viewlet);

        // Compound views
        ViewletCreator.registerViewlet("balanceLine", BalanceLineView.viewlet);
        ViewletCreator.registerViewlet("bannerLinkMessage", BannerLinkMessageView.viewlet);
        ViewletCreator.registerViewlet("infoMessage", InfoMessageView.viewlet);
        ViewletCreator.registerViewlet("inputTextField", InputTextFieldView.viewlet);
        ViewletCreator.registerViewlet("mainNavigationButton", MainNavigationButtonView.viewlet);
        ViewletCreator.registerViewlet("subscription4GMessage", Subscription4GMessageView.viewlet);
        ViewletCreator.registerViewlet("textLink", TextLinkView.viewlet);
        ViewletCreator.registerViewlet("usageBundle", UsageBundleView.viewlet);
        ViewletCreator.registerViewlet("editableTextCell", EditableTextCellView.viewlet);
        ViewletCreator.registerViewlet("bannerInfoMessage", BannerInfoMessageView.viewlet);

        // Containers
        ViewletCreator.registerViewlet("bannerSplitContainer", BannerSplitContainerView.viewlet);
        ViewletCreator.registerViewlet("cardContainer", CardContainerView.viewlet);
        ViewletCreator.registerStyle("cardContainer", "default", CardContainerView.defaultStyle());
        ViewletCreator.registerViewlet("cardSectionContainer", CardSectionContainerView.viewlet);
        ViewletCreator.registerViewlet("frameContainer", FrameContainerView.viewlet);
        ViewletCreator.registerViewlet("linearContainer", LinearContainerView.viewlet);
        ViewletCreator.registerViewlet("pagingContainer", PagingContainerView.viewlet);
        ViewletCreator.registerViewlet("scrollContainer", ScrollContainerView.viewlet);
        ViewletCreator.registerViewlet("sectionContainer", SectionContainerView.viewlet);
        ViewletCreator.registerViewlet("simpleSplitContainer", SimpleSplitContainerView.viewlet);
        // Layouts that use the name verticalReusingContainer get
        // AlternativeVerticalReusingContainerView.
        ViewletCreator.registerViewlet("verticalReusingContainer", AlternativeVerticalReusingContainerView.viewlet);
        ViewletCreator.registerViewlet("selectionContainer", SelectionContainerView.viewlet);

        // Simple viewlets
        ViewletCreator.registerViewlet("imageView", ImageViewlet.viewlet);
        ViewletCreator.registerViewlet("spacer", SpacerViewlet.viewlet);
        ViewletCreator.registerViewlet("spinner", SpinnerViewlet.viewlet);
        // The name "switch" maps to SwitchView from the basic views package, even though it sits
        // in this group.
        ViewletCreator.registerViewlet("switch", SwitchView.viewlet);
        ViewletCreator.registerViewlet("textView", TextViewlet.viewlet);
        // "view" is backed by a shared basic viewlet from ViewletUtil rather than a dedicated
        // class.
        ViewletCreator.registerViewlet("view", ViewletUtil.basicViewViewlet);
        ViewletCreator.registerViewlet("webView", WebViewlet.viewlet);
    }

    // --
    // Configuration
    // --

    private void configureErrorReporting() {
        // Reporting starts for every build type except debug. The dynamic config check in onCreate
        // excludes release instead. A build type such as staging therefore gets both crash
        // reporting and dynamic config.
        if (!BuildConfig.BUILD_TYPE.equals("debug")) {
            AppCenter.start(this, "YOUR_APPCENTER_APP_SECRET", Analytics.class, Crashes.class);
        }
        // Registers one error handler for RxJava across the whole process. It runs even in debug
        // builds, where AppCenter is not started.
        RxJavaPlugins.getInstance().registerErrorHandler(new BelsavoGenericErrorHandler());
    }

    private void configureRealm() {
        // Uses the application context, so the configuration does not hold on to any activity.
        RealmConfiguration config = getRealmConfiguration(getApplicationContext());
        Realm.setDefaultConfiguration(config);
    }


    /** HELPER METHODS */
    public static RealmConfiguration getRealmConfiguration(Context ctx) {
        // When the stored schema no longer matches the model classes, Realm deletes the database
        // file and starts empty instead of migrating it. Locally stored data is lost on such an
        // upgrade.
        return new RealmConfiguration.Builder(ctx)
                .name(DATABASE_FILENAME)
                .deleteRealmIfMigrationNeeded()
                .build();
    }

    /**
     * attachBaseContext runs before onCreate, so securePreferences already exists when any
     * onCreate code or activity runs. The base context is used because the Application's own
     * context is not ready yet. The null check keeps a single instance if this is called again.
     */
    @Override protected void attachBaseContext(Context base) {
        if (securePreferences == null) {
            securePreferences = new SecurePreferences(base);
        }
        super.attachBaseContext(base);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Each started activity becomes the manager's current activity. A newly opened activity
        // starts before the previous one stops, so the newest activity wins.
        getLogoutManager().setCurrentActivity(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // When switching from activity A to B, Android pauses A before B resumes. The manager
        // therefore sees onPause then onResume, with no overlap.
        getLogoutManager().onResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Forwarded for every activity, including one that is only briefly paused during a switch
        // to another screen.
        getLogoutManager().onPause();

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Creates the manager on first use, which is normally the first activity start, and returns
     * that same instance on every later call.
     */
    public LogoutManager getLogoutManager() {
        if (logoutManager == null) {
            logoutManager = new LogoutManager(this);
        }

        return logoutManager;
    }
}
