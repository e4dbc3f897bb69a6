/*
 * Downloads a PDF into the app's internal files directory and opens it in an external viewer
 * through a content URI, or offers to install a viewer when no activity handles PDFs. showPDFUrl
 * checks for a viewer, downloadAndOpenPdf either reuses a file of the same name or clears the
 * directory and queues a download, and OnDownloadComplete opens the file when it arrives.
 * Downloads run on one single-threaded ThinDownloadManager, and each download or open re-arms one
 * alarm that broadcasts to BootReceiver.
 */
package nl.belsavo.belstatus.android.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListener;
import com.thin.downloadmanager.ThinDownloadManager;

import java.io.File;
import java.util.List;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.service.BootReceiver;
import nl.belsavo.belstatus.network.AppApi;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class PdfManager {

    private static final long REMOVAL_DELAY_MILLIS = 5 * 60 * 1000;
    private static final String PDF_MIME_TYPE = "application/pdf";

    /**
     * Injected after construction, so the constructor must not use it; the static helpers take
     * their own Context instead.
     */
    @RootContext Context ctx;

    private ThinDownloadManager downloadManager;

    /**
     * Listener for one download: it rebuilds the file path from fileName inside getFilesDir, the
     * same place generateDownloadRequest writes to, then hands it to the public overload.
     */
    public static class OnDownloadComplete implements DownloadStatusListener {

        private final ProgressDialog progressDialog;

        private final Context ctx;
        private final String fileName;
        private ThinDownloadManager downloadManager;

        public OnDownloadComplete(Context ctx, ProgressDialog progressDialog, String fileName) {
            this.progressDialog = progressDialog;
            this.ctx = ctx;
            this.fileName = fileName;
        }

        private void dismissProgress() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onDownloadComplete(int id) {
            dismissProgress();
            File tempFile = new File(ctx.getFilesDir(), fileName);
            // Viewer availability is checked again at completion rather than reusing the result
            // from before the download.
            boolean pdfSupported = isAbleToOpenPDF(ctx);
            onDownloadComplete(ctx, Uri.fromFile(tempFile), pdfSupported, progressDialog);
        }

        @Override
        public void onDownloadFailed(int id, int errorCode, String errorMessage) {
            dismissProgress();
        }

        @Override
        public void onProgress(int id, long totalBytes, long downloadedBytes, int progress) {

        }

        protected ProgressDialog getProgressDialog() {
            return progressDialog;
        }

        /**
         * Shared by the download callback and by the cached-file path in downloadAndOpenPdf, which
         * passes a null dialog. Each call re-arms the removal alarm before opening.
         */
        public void onDownloadComplete(Context ctx, Uri localPdfFileUri, boolean isPdfSupported, @Nullable ProgressDialog progressDialog) {
            scheduleFileRemoval(ctx.getApplicationContext());
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (isPdfSupported) {
                openPDF(ctx, localPdfFileUri);
            } else {
                askToInstallPDFViewer(ctx);
            }
        }

        private void setDownloadManager(ThinDownloadManager downloadManager) {
            this.downloadManager = downloadManager;
        }
    }

    public PdfManager(){
        downloadManager = new ThinDownloadManager(1);
    }

    /**
     * Cancels queued downloads, releases the download manager and wipes the files directory;
     * nothing recreates downloadManager, so no download should be started on this instance
     * afterwards.
     */
    public void dispose(){
        downloadManager.cancelAll();
        downloadManager.release();
        deleteAllFiles(ctx);
    }

    /**
     * Keeps any file whose name contains "Elements.db", so both "Elements.db" and a name like
     * "Elements.db-journal" survive while cached PDFs and all other files are deleted.
     */
    public static void deleteAllFiles(Context ctx) {
        File filesDir = getFilesDir(ctx);
        for (File file : filesDir.listFiles()) {
            if (!file.getName().contains("Elements.db")) {
                file.delete();
            }
        }
    }

    /**
     * Checking for a viewer first avoids a download that could not be opened; without one the
     * dialog is closed and the install prompt is shown.
     */
    public void showPDFUrl(String pdfFileName, String pdfFileDownloadUrl, ProgressDialog progressDialog) {
        if (isAbleToOpenPDF(ctx)) {
            OnDownloadComplete downloadCompleteListener = new OnDownloadComplete(ctx, progressDialog, pdfFileName);
            downloadAndOpenPdf(pdfFileName, pdfFileDownloadUrl, downloadCompleteListener);
        } else {
            if (progressDialog != null) progressDialog.dismiss();
            askToInstallPDFViewer(ctx);
        }
    }

    public void downloadAndOpenPdf(String fileName, String fileDownloadUrl, OnDownloadComplete onDownloadCompleteListener) {
        File tempFile = new File(getFilesDir(ctx), fileName);
        // A file with the same name counts as already downloaded and is opened without a network
        // request.
        if (tempFile.exists()) {
            boolean ableToOpenPDF = isAbleToOpenPDF(ctx);
            onDownloadCompleteListener.onDownloadComplete(ctx, Uri.fromFile(tempFile), ableToOpenPDF, null);
        } else {
            // Clearing the directory before each new download leaves at most one downloaded PDF on
            // disk next to the kept database files.
            deleteAllFiles(ctx);
            scheduleFileRemoval(ctx.getApplicationContext());
            DownloadRequest downloadRequest = generateDownloadRequest(fileName, fileDownloadUrl);
            downloadRequest.setDownloadListener(onDownloadCompleteListener);
            onDownloadCompleteListener.setDownloadManager(downloadManager);
            downloadManager.add(downloadRequest);
        }
    }

    public static File getFilesDir(Context ctx) {
        return ctx.getFilesDir();
    }

    public ProgressDialog showProgress() {
        String message = ctx.getString(R.string.pdf_show_local_progress_content);
        return ProgressDialog.show(ctx, null, message, true);
    }

    public static void askToInstallPDFViewer(final Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.pdf_show_online_dialog_question)
                .setNegativeButton(R.string.pdf_show_online_dialog_button_no, null)
                .setPositiveButton(R.string.pdf_show_online_dialog_button_yes, new InstallPdfFromMarketOnClickListener(context))
                .show();
    }

    public static final void openPDF(Context context, Uri localUri) {
        Tracker.track("trackstate://[[app]]/factuur/detail");
        String contentPDFPath = "content://nl.belsavo.belstatus/invoice" + new File(localUri.getPath()).getAbsolutePath();
        Uri pdfURI = Uri.parse(contentPDFPath);
        // FLAG_GRANT_READ_URI_PERMISSION lets the chosen viewer read that URI and
        // FLAG_ACTIVITY_NO_HISTORY keeps the viewer out of the back stack; the same flags are put
        // on the chooser intent too.
        int intentFlags = Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY;
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        viewIntent.setDataAndType(pdfURI, PDF_MIME_TYPE);
        viewIntent.addFlags(intentFlags);
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(viewIntent,0);
        // When nothing resolves the intent, the method returns without opening anything or telling
        // the user.
        if(list!=null && list.size()!=0) {
            context.startActivity(Intent.createChooser(viewIntent,"Openen met ...").addFlags(intentFlags));
        }
    }

    public static boolean isAbleToOpenPDF(Context context) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        // test.pdf need not exist: the query only matches on the file scheme and the PDF MIME
        // type, limited to activities that accept the default category.
        File tempFile = new File(context.getFilesDir(), "test.pdf");
        i.setDataAndType(Uri.fromFile(tempFile), PDF_MIME_TYPE);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    private DownloadRequest generateDownloadRequest(String fileName, String pdfDownloadUrl) {
        Uri pdfDownloadUri = Uri.parse(pdfDownloadUrl);
        // Retries follow DefaultRetryPolicy, and the destination is the same getFilesDir path that
        // downloadAndOpenPdf checks for an existing copy.
        DownloadRequest request = new DownloadRequest(pdfDownloadUri)
                .setRetryPolicy(new DefaultRetryPolicy())
                .setDestinationURI(Uri.fromFile(new File(getFilesDir(ctx), fileName)))
                .setPriority(DownloadRequest.Priority.HIGH);
        AppApi.putAuthToken(request);
        return request;
    }

    public void cancelAll() {
        downloadManager.cancelAll();
    }

    /**
     * Request code 0 and the same explicit intent make every call match the same PendingIntent, so
     * cancel followed by set keeps only one alarm and pushes it back: calls at elapsed times 10000
     * and 70000 ms leave a single trigger at 1570000 ms.
     */
    public static void scheduleFileRemoval(Context context) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarm = new Intent(context, BootReceiver.class);
        PendingIntent intent = PendingIntent.getBroadcast(context, 0, alarm, 0);
        manager.cancel(intent);
        // The trigger is 1500000 ms (25 minutes) from now, measured on the elapsed-realtime clock.
        manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 1500000L, intent);

    }

    /**
     * Opens the store page of PDF_PACKAGE_NAME, first through the market scheme and, when no
     * activity handles that scheme and ActivityNotFoundException is thrown, through the web store
     * URL.
     */
    private static class InstallPdfFromMarketOnClickListener implements DialogInterface.OnClickListener {
        private static final String PDF_PACKAGE_NAME = "com.adobe.reader";
        public static final String MARKET_NATIVE_PREFIX = "market://details?id=";
        public static final String MARKET_WEB_PREFIX = "http://play.google.com/store/apps/details?id=";
        private final Context ctx;

        public InstallPdfFromMarketOnClickListener(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {
                ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getNativeMarketUriString(PDF_PACKAGE_NAME))));
            } catch (ActivityNotFoundException e) {
                ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getWebMarketUriString(PDF_PACKAGE_NAME))));
            }
            dialog.dismiss();
        }

        @NonNull
        private String getWebMarketUriString(String appPackageName) {
            return MARKET_WEB_PREFIX + appPackageName;
        }

        @NonNull
        private String getNativeMarketUriString(String appPackageName) {
            return MARKET_NATIVE_PREFIX + appPackageName;
        }
    }
}
