/*
 * Shows the PDF named by the url extra, either drawn inside the app by PdfViewView or handed to an
 * installed external PDF viewer. The url's host drives everything. One of two internal hosts
 * requires a residential or mobile-postpaid login, sets the tracking state and loads the document
 * through the API executor by a number taken from the path. Any other host loads by plain URL with
 * no login. In-app rendering is used only on Lollipop and later and only for the residential host;
 * there the toolbar arrows page through the document and a third button opens the external reader.
 * In every other case, once the view reports the download, the activity opens a reader chooser and
 * finishes when the chooser returns. Files shared with readers live in the externalpdf folder
 * under getFilesDir, are exposed through a FileProvider, and are deleted both before loading and
 * on destroy.
 */
package nl.belsavo.belstatus.android.ui.activity.shared;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;

import java.io.File;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.ui.activity.base.BaseAuthActivity;
import nl.belsavo.belstatus.android.ui.activity.login.LoginCheck;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.view.shared.PdfViewView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.PageUri;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * PDF View activity.
 */
@EActivity(R.layout.activity_pdfview)
public class PdfViewActivity extends BaseAuthActivity implements PageViewInteractionListener, PdfViewView.UpdateListener, PdfViewView.AuthorizationErrorListener {

    /**
     * Package the install path sends the user to in the app store, tried first with the native
     * market link and then with the web link.
     */
    private static final String PDF_PACKAGE_NAME = "com.adobe.reader";
    private static final String MARKET_WEB_PREFIX = "http://play.google.com/store/apps/details?id=";
    private static final String MARKET_NATIVE_PREFIX = "market://details?id=";
    /**
     * Request code of the reader chooser; onActivityResult reacts only to this code.
     */
    private static final int RESULT_LAUNCH_PDF = 1001;

    /**
     * Document URL. Its host picks internal or external handling, and an optional title query
     * parameter replaces the default toolbar title. For internal hosts, the second element of the
     * split path gives the document number.
     */
    @Extra
    String url;

    @ViewById(R.id.activity_pdfview_view)
    PdfViewView pdfView;

    /**
     * True between onPause and onResume. While set, link clicks are ignored and the external
     * reader is not launched automatically.
     */
    private boolean paused;
    /**
     * Content URI last shared with readers, kept so onDestroy can revoke the read grants given to
     * them.
     */
    private Uri pdfUri = null;
    private String pageTagging;
    /**
     * Becomes true only when the view reports a finished download, and enables the open-externally
     * button.
     */
    private boolean canViewDocument = false;
    private boolean canGoBack = false;
    private boolean canGoForward = false;
    /**
     * Holds only the API-level check at first; initPdfview also clears it for every URL that is
     * not the residential internal host, before the view is configured with it.
     */
    private boolean supportInternalRendering = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Residential internal URLs need a residential login, mobile internal URLs need a
        // mobile-postpaid login, and every other URL needs none.
        if (isInternalUrl()) {
            initializeAuth(isInternalResidential() ? LoginCheck.RequiresResidential : LoginCheck.RequiresMobilePostpaid);
        } else {
            initializeAuth(LoginCheck.None);
        }
    }

    @AfterViews
    protected void initPdfview() {
        String title = getString(R.string.pdfpage_title);
        if (url != null) {
            PageUri uri = new PageUri(url);
            // For example, a url ending in ?title=Invoice shows Invoice instead of the
            // pdfpage_title string.
            String titleParam = uri.getParameters().get("title");
            if (titleParam != null) {
                title = titleParam;
            }
        }
        setTitle(title);
        this.setupToolbar(CustomToolbar.Style.Default, true, true);

        // External URLs leave pageTagging null, so onResume tracks nothing for them.
        if (isInternalUrl()) {
            if (isInternalResidential()) {
                pageTagging = "trackstate://[[app]]/thuis/factuur/detail";
            } else  {
                pageTagging = "trackstate://[[app]]/mobiel/factuur/detail";
            }
        }

        // Mobile internal and external URLs therefore always go to an external reader, even on
        // Lollipop and later.
        if (!isInternalResidential()) { // internal use 21+ due to pdf renderer
            supportInternalRendering = false;
        }
        // The page and open buttons are installed only for in-app rendering, but
        // updateToolbarButtons below still runs in both modes.
        if (supportInternalRendering) {
            this.setToolbarActionButton(R.drawable.icon_arrow_left_shape, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pdfView.previousPage();
                }
            });
            this.setToolbarExtraButton(R.drawable.icon_arrow_right_shape, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pdfView.nextPage();
                }
            });
            this.setToolbarSecondExtraButton(R.drawable.icon_more_shape, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchExternalReader();
                }
            });
        }
        // All flags are still false here, so every button starts disabled until the view's
        // callbacks enable it.
        updateToolbarButtons();

        // Mode and listeners are set before any load so the first download and navigation
        // callbacks reach this activity.
        pdfView.setRenderInternalEnabled(supportInternalRendering);
        pdfView.setInteractionListener(this);
        pdfView.setNavigationUpdateListener(this);
        pdfView.setAuthorizationErrorListener(this);

        // An internal page with no logged-in user loads nothing yet; loginComplete calls
        // continueLoading after the login started from onResume succeeds.
        if (loggedInUser() != null || !isInternalUrl()) { // only load if logged in or external page
            clearIntermediateFiles(this); // clear cache
            continueLoading();
        }
    }

    /**
     * For internal URLs, element 1 of the path split on slashes, with .pdf removed, is the
     * document number: path /12345.pdf splits into an empty string and 12345.pdf, giving 12345. A
     * path with no element after the first slash loads nothing.
     */
    private void continueLoading() {
        if (isInternalUrl()) {
            PageUri uri = new PageUri(url);
            String[] splitPath = uri.getPath().split("\\/");
            if (splitPath.length > 1) { // find filename
                String pdfNumber = splitPath[1].replace(".pdf", "");
                // Both the document number and the full url are handed to the view.
                pdfView.loadInternal(apiExecutor, pdfNumber, isInternalResidential(), url);
            }
        } else {
            pdfView.loadUrl(url);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (this.pageTagging != null) {
            Tracker.track(pageTagging); // track page view
        }
        if (isInternalUrl()) {
            // Internal pages recheck the login on every resume.
            startLoginIfNeeded();
        }
        // Reader availability is queried again on every resume, so a reader installed through the
        // store link is seen on return.
        pdfView.setExternalAppAvailable(hasExternalPDFApp());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The renderer is cleaned up only when in-app rendering was enabled for the view.
        if (supportInternalRendering) {
            pdfView.cleanupRenderer();
        }
        // Revokes the read grants given to each reader package in launchExternalReader.
        if (this.pdfUri != null) {
            this.revokeUriPermission(this.pdfUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        clearIntermediateFiles(this); // clear cache
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts. In in-app mode the activity stays open so the rendered document
        // remains visible.
        if (requestCode == RESULT_LAUNCH_PDF && !supportInternalRendering) {
            finish(); // close us so we don't cover the other app
        }
    }

    /**
     * This page offers no swipe refresh, so the request is ignored.
     */
    @Override
    public void onSwipeRefreshEnable(boolean enabled, List<String> refreshDependencies) {

    }

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo) {
        if (paused) {
            return;
        }

        // found a link within the pdf file click: handle action
        PageUri uri = new PageUri(link);
        // Only action links are handled: Retry reloads the view, Open starts the external reader,
        // Install goes to the store. Other actions and schemes do nothing.
        if (uri.getScheme().equals(ActionLinks.scheme)) {
            ActionLinks checkAction = ActionLinks.fromString(uri.getBaseUriString());
            if (checkAction == ActionLinks.Retry) {
                pdfView.refresh();
            } else if (checkAction == ActionLinks.Open) {
                launchExternalReader();
            } else if (checkAction == ActionLinks.Install) {
                getExternalReader();
            }
        }
    }

    /**
     * Runs after a successful login and starts the load that initPdfview skipped.
     */
    @Override
    protected void loginComplete() {
        continueLoading();
    }

    @Override
    public void authorizationFailed(Throwable e) {
        // Authorization errors from the view are passed to the base class's API error handling.
        this.handleApiError(e);
    }

    @Override
    public void onDocumentDownloaded() {
        canViewDocument = true;
        updateToolbarButtons();
        // The reader opens on its own only in external mode, while the activity is visible and a
        // reader exists; otherwise only the buttons change.
        if (!paused && hasExternalPDFApp() && !supportInternalRendering) {
            launchExternalReader();
        }
    }

    @Override
    public void onBackNavigationEnabled(boolean enabled) {
        canGoBack = enabled;
        updateToolbarButtons();
    }

    @Override
    public void onForwardNavigationEnabled(boolean enabled) {
        canGoForward = enabled;
        updateToolbarButtons();
    }

    /**
     * Maps the three flags onto the back, forward and open-externally toolbar buttons.
     */
    private void updateToolbarButtons() {
        this.setToolbarActionButtonEnabled(canGoBack);
        this.setToolbarExtraButtonEnabled(canGoForward);
        this.setToolbarSecondExtraButtonEnabled(canViewDocument);
    }

    /**
     * The shared file takes its name from the url path's last segment and lives under externalpdf.
     * Read access is granted to every activity that can view the file, and then a chooser opens.
     * With no reader installed, the user is asked to install one instead.
     */
    private void launchExternalReader() {
        if (hasExternalPDFApp()) {
            File exportDir = new File(getFilesDir(), "externalpdf");
            // Makes sure the folder exists before a URI is built for a file inside it.
            exportDir.mkdirs(); // create download location

            String fullPath = new PageUri(url).getPath();
            int slashPos = fullPath.lastIndexOf("/");
            String filename;
            if (slashPos >= 0) {
                // The substring starts at the slash, so path /docs/12345.pdf gives /12345.pdf as
                // the child name under externalpdf.
                filename = fullPath.substring(slashPos);
            } else {
                filename = fullPath;
            }

            File pdfPath = new File(getFilesDir(), "externalpdf");
            File pdfFile = new File(pdfPath, filename);

            // FileProvider.getUriForFile throws IllegalArgumentException when the file lies
            // outside the paths configured for that authority.
            pdfUri = FileProvider.getUriForFile(this, "nl.belsavo.belstatus.fileprovider", pdfFile);
            // NO_HISTORY keeps the launched reader out of the back stack, and
            // CLEAR_WHEN_TASK_RESET drops it when the task is reset.
            int intentFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_NO_HISTORY;

            // prepare intent for external reader
            Intent viewIntent = ShareCompat.IntentBuilder.from(this)
                    .setStream(pdfUri)
                    .setType("application/pdf")
                    .getIntent()
                    .setAction(Intent.ACTION_VIEW)
                    .setDataAndType(pdfUri, "application/pdf")
                    .addFlags(intentFlags);

            PackageManager pm = getPackageManager();

            // grant access to all pdf readers found
            List<ResolveInfo> list = pm.queryIntentActivities(viewIntent, PackageManager.MATCH_DEFAULT_ONLY);

            // With no matching activities nothing is granted and no chooser opens.
            if (list == null) {
                return;
            }
            if (list.size() == 0) {
                return;
            }
            // Each candidate package gets a grant because the user's choice is not known in
            // advance; onDestroy revokes the grants through pdfUri.
            for (ResolveInfo info : list) {
                this.grantUriPermission(info.activityInfo.packageName, pdfUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            // show app chooser
            Intent chooser = Intent.createChooser(viewIntent, getString(R.string.pdf_select_external_app_title))
                    .addFlags(intentFlags);
            // The result returns to onActivityResult under RESULT_LAUNCH_PDF.
            this.startActivityForResult(chooser, RESULT_LAUNCH_PDF);
        } else {
            askExternalReader();
        }
    }

    /**
     * Builds the same view intent as launchExternalReader, but for a check.pdf that need not
     * exist. queryIntentActivities matches only on action, data and type, so any installed PDF
     * viewer makes the result true.
     */
    private boolean hasExternalPDFApp() {
        File pdfPath = new File(getFilesDir(), "externalpdf");
        File checkFile = new File(pdfPath, "check.pdf");
        Uri checkUri = FileProvider.getUriForFile(this, "nl.belsavo.belstatus.fileprovider", checkFile);
        int intentFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_NO_HISTORY;

        // intent for checking available apps
        Intent intent = ShareCompat.IntentBuilder.from(this)
                .setStream(checkUri)
                .setType("application/pdf")
                .getIntent()
                .setAction(Intent.ACTION_VIEW)
                .setDataAndType(checkUri, "application/pdf")
                .addFlags(intentFlags);

        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> apps = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        boolean isIntentSafe = apps.size() > 0;
        return isIntentSafe;
    }

    /**
     * Asks whether to get a reader. Yes goes to the store page, and No just dismisses the dialog.
     */
    private void askExternalReader() {
        (new AlertDialog.Builder(this, R.style.Theme_Belsavo_Dialog))
                .setMessage(R.string.pdf_show_online_dialog_question)
                .setNegativeButton(R.string.pdf_show_online_dialog_button_no, null)
                .setPositiveButton(R.string.pdf_show_online_dialog_button_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getExternalReader();
                    }
                })
                .show();
    }

    /**
     * The native market link needs a store app; if none handles it, ActivityNotFoundException
     * falls back to the web link.
     */
    private void getExternalReader() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getNativeMarketUriString(PDF_PACKAGE_NAME))));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getWebMarketUriString(PDF_PACKAGE_NAME))));
        }
    }

    private String getWebMarketUriString(String appPackageName) {
        return MARKET_WEB_PREFIX + appPackageName;
    }

    private String getNativeMarketUriString(String appPackageName) {
        return MARKET_NATIVE_PREFIX + appPackageName;
    }

    /**
     * Remove old intermediate files in the pdf cache directories.
     */
    public static void clearIntermediateFiles(Context context) {
        File dir = new File(context.getFilesDir(), "externalpdf");
        // listFiles returns null when the folder does not exist yet, so the first run deletes
        // nothing. Only direct entries of the folder are removed.
        File files[] = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * True only when the url is set and its host is one of the two internal hosts. It is
     * recomputed from url on every call.
     */
    private boolean isInternalUrl() {
        boolean internal = false;
        if (url != null) {
            PageUri uri = new PageUri(url);
            String host = uri.getHost();
            if (host.equals("internal.mobile.provider.example") || host.equals("internal.residential.provider.example")) {
                internal = true;
            }
        }
        return internal;
    }

    /**
     * True only for the residential internal host, so a mobile internal URL gives false here while
     * isInternalUrl gives true.
     */
    private boolean isInternalResidential() {
        boolean isResidential = false;
        if (url != null) {
            PageUri uri = new PageUri(url);
            if (uri.getHost().equals("internal.residential.provider.example")) {
                isResidential = true;
            }
        }
        return isResidential;
    }
}
