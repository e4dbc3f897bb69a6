/*
 * Downloads an invoice PDF through an ApiExecutor and writes it under an externalpdf folder in the
 * app files directory. When internal rendering is enabled it then shows the file page by page with
 * PdfRenderer in a zoomable image view; otherwise the idle state offers containers to launch or
 * install an external reader. A private State value drives which status containers are visible.
 * The listeners and the render flag must be set before loadInternal, since the download callbacks
 * and page display read them. previousPage and nextPage clamp the index, and cleanupRenderer
 * releases the open page, renderer and file descriptor.
 */
package nl.belsavo.belstatus.android.ui.view.shared;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.crescentflare.unilayout.helpers.UniLayoutParams;
import com.crescentflare.unilayout.views.UniSpinnerView;
import com.crescentflare.viewletcreator.ViewletLoader;
import com.crescentflare.viewletcreator.binder.ViewletMapBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.manager.interfaces.ApiExecutor;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.network.error.exception.BelsavoAuthorizationFailedException;
import nl.belsavo.belstatus.network.error.exception.BelsavoSessionExpiredException;

import okhttp3.ResponseBody;

import rx.Subscriber;

/**
 * A view to show a pdf document and let the user scroll through pages
 */
public class PdfViewView extends FrameContainerView {

    /**
     * Loading shows the spinner and loading container, Failed shows the failed container, and Idle
     * shows one of the external-reader containers when internal rendering is off.
     */
    private enum State {
        Idle,
        Loading,
        Failed
    }


    //
    // Listener and callbacks
    //

    public interface UpdateListener {
        void onBackNavigationEnabled(boolean enabled);
        void onForwardNavigationEnabled(boolean enabled);
        void onDocumentDownloaded();
    }

    /**
     * Receives authorization-failed and session-expired errors instead of the view switching to
     * the Failed state.
     */
    public interface AuthorizationErrorListener {
        void authorizationFailed(Throwable error);
    }


    //
    // Members
    //

    FrameContainerView renderContainer;
    UniSpinnerView spinner;
    LinearContainerView loadingContainer;
    LinearContainerView failedContainer;
    LinearContainerView launchExternalContainer;
    LinearContainerView installExternalContainer;
    TouchImageView rendererView;
    private State state = State.Idle;
    private boolean renderInternalEnabled;
    private boolean externalAppAvailable;
    /**
     * Held weakly so this view does not keep the executor alive; refresh checks that it has not
     * been collected.
     */
    private WeakReference<ApiExecutor> apiExecutor;
    private UpdateListener updateListener;
    private AuthorizationErrorListener authorizationErrorListener;
    /**
     * These three values describe the last requested document and are reused by refresh.
     */
    private String loadingInternalPdfNumber;
    private boolean loadingInternalResidential;
    private String loadingUrl;
    /**
     * Always kept within 0 and pageCount - 1 by showPage.
     */
    private int actualPageIndex = 0;
    /**
     * Opened by openRenderer and released by cleanupRenderer; the renderer reads through the
     * descriptor, so the descriptor must stay open as long as the renderer does.
     */
    private PdfRenderer pdfRenderer;
    private PdfRenderer.Page rendererCurrentPage;
    private ParcelFileDescriptor rendererFileDescriptor;
    /**
     * Set in onNext and read in onCompleted to decide whether the download counts as finished.
     */
    private boolean pdfDataLoaded = false;


    //
    // Construction
    //

    public PdfViewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PdfViewView(Context context) {
        this(context, null);
    }

    public PdfViewView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public PdfViewView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs);
    }

    private void init(AttributeSet attrs) {
        // Set specific properties
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.backgroundExtra));

        // Add content to this view
        ViewletMapBinder binder = new ViewletMapBinder();
        // Inflates the raw page_pdfview layout and looks up the views by reference name; each cast
        // must match the view type used in that layout.
        ViewletUtil.assertInflateOn(this, ViewletLoader.loadAttributes(getContext(), R.raw.page_pdfview), null, binder);
        renderContainer = (FrameContainerView)binder.findByReference("pdfViewPageRenderContainer");
        spinner = (UniSpinnerView)binder.findByReference("pdfViewPageSpinner");
        loadingContainer = (LinearContainerView)binder.findByReference("pdfViewPageLoadingContainer");
        failedContainer = (LinearContainerView)binder.findByReference("pdfViewPageFailedContainer");
        launchExternalContainer = (LinearContainerView)binder.findByReference("pdfViewPageLaunchExternalReaderContainer");
        installExternalContainer = (LinearContainerView)binder.findByReference("pdfViewPageInstallExternalReaderContainer");
        // The image view is added after the inflated content, so it is the last child of this
        // container.
        rendererView = new TouchImageView(getContext());
        rendererView.setLayoutParams(new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.MATCH_PARENT));
        addView(rendererView);
    }


    //
    // Set properties
    //

    public void setRenderInternalEnabled(boolean renderInternalEnabled) {
        // Read when the download is written and in setState, so it should be set before loading.
        this.renderInternalEnabled = renderInternalEnabled;
    }

    public void setExternalAppAvailable(boolean externalAppAvailable) {
        this.externalAppAvailable = externalAppAvailable;
        // Visibility is only recomputed while idle, so a Loading or Failed screen is left as it
        // is.
        if (state == State.Idle) {
            setState(State.Idle);
        }
    }


    //
    // Load other data
    //

    public void loadInternal(ApiExecutor apiExecutor, String number, boolean residential, String url) {
        // A null executor keeps the one from an earlier call.
        if (apiExecutor != null) {
            this.apiExecutor = new WeakReference<>(apiExecutor);
        }
        loadingInternalPdfNumber = number;
        loadingInternalResidential = residential;
        loadingUrl = url;
        refresh();
    }

    public void loadUrl(String url) {
        // A null url is ignored; a new url only changes the output file name, because refresh
        // fetches the PDF by its invoice number.
        if (url == null) {
            return;
        }
        loadingUrl = url;
        refresh();
    }


    //
    // Data refresh
    //

    public void refresh() {
        // Without an invoice number or a live executor no request is made, and the view stays in
        // the Loading state.
        setState(State.Loading);
        if (loadingInternalPdfNumber != null && apiExecutor != null && apiExecutor.get() != null) {
            apiExecutor.get().fire(apiExecutor.get().getInvoicePdf(loadingInternalPdfNumber, loadingInternalResidential), new Subscriber<ResponseBody>() {

                @Override
                public void onCompleted() {
                    // If the file was not written, completion does not change the state, so the
                    // view stays in Loading.
                    if (pdfDataLoaded) {
                        setState(State.Idle);
                        if (updateListener != null) {
                            updateListener.onDocumentDownloaded();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Authorization and session errors go only to the listener and leave the state
                    // unchanged; every other error shows the Failed container.
                    if (e instanceof BelsavoAuthorizationFailedException || e instanceof BelsavoSessionExpiredException) {
                        if (authorizationErrorListener != null) {
                            authorizationErrorListener.authorizationFailed(e);
                        }
                    } else {
                        setState(State.Failed);
                    }
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        // Records whether the body was fully written to disk.
                        pdfDataLoaded = writeResponseBodyToDisk(responseBody);
                    } catch (NullPointerException e) {
                        // An npe will be thrown when no response is available, keep state as is in this case
                    }
                }

            });
        }
    }

    /**
     * Copies the body to a file named after the last path segment of loadingUrl. For example, a
     * path of /docs/inv.pdf has its last slash at 5, substring gives /inv.pdf, and java.io.File
     * resolves that inside externalpdf. Returns false on any IOException.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body) {
        boolean result;
        try {
            // Open output file
            String path = "externalpdf";
            File exportPath = new File(getContext().getFilesDir(), path);
            // mkdirs returns false when the folder already exists; the result is not needed,
            // because a missing folder makes the FileOutputStream throw.
            exportPath.mkdirs();
            String filename = new PageUri(loadingUrl).getPath();
            int pos = filename.lastIndexOf("/");
            if (pos >= 0) {
                filename = filename.substring(pos);
            }
            File file = new File(exportPath, filename);

            // Write received data
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                byte[] fileReader = new byte[4096];
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }
                outputStream.flush();
                // True is set before rendering, so an IOException from openRenderer is caught just
                // below and turns the result back to false.
                result = true;
                if (renderInternalEnabled) {
                    openRenderer(path, filename);
                }
            } catch (IOException ignore) {
                result = false;
            } finally {
                // The streams are closed in the finally block; an IOException while closing
                // reaches the outer catch and also yields false.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException ignore) {
            result = false;
        }
        return result;
    }

    public void previousPage() {
        showPage(actualPageIndex - 1);
    }

    public void nextPage() {
        showPage(actualPageIndex + 1);
    }


    //
    // Renderer handling
    //

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void openRenderer(String exportPath, String filename) throws IOException {
        // Open renderer
        File pdfPath = new File(getContext().getFilesDir(), exportPath);
        // Opens the file written by writeResponseBodyToDisk; if it does not exist nothing is
        // opened and no page is shown.
        File file = new File(pdfPath, filename);
        if (file.exists()) {
            rendererFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(rendererFileDescriptor);
            showPage(0);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void cleanupRenderer() {
        // The page is closed before the renderer that opened it, and the descriptor last; each
        // field is nulled so a repeated call does nothing.
        if (rendererCurrentPage != null) {
            rendererCurrentPage.close();
            rendererCurrentPage = null;
        }
        if (pdfRenderer != null) {
            pdfRenderer.close();
            pdfRenderer = null;
        }
        if (rendererFileDescriptor != null) {
            try {
                rendererFileDescriptor.close();
            } catch (IOException ignored) {
            }
            rendererFileDescriptor = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void showPage(int index) {
        // Set index
        if (index >= pdfRenderer.getPageCount()) {
            index = pdfRenderer.getPageCount() - 1;
        }
        if (index < 0) {
            index = 0;
        }

        // Close previous page
        if (rendererCurrentPage != null) {
            // PdfRenderer allows only one open page at a time, so the previous page must be closed
            // before openPage.
            rendererCurrentPage.close();
        }

        // Show current page
        actualPageIndex = index;
        // The index is stored before updateUi so the navigation callbacks see the new page.
        rendererCurrentPage = pdfRenderer.openPage(index);
        updateUi();
        // The bitmap is three times the page size in points, so zooming stays sharp. For example,
        // a 595x842 page gives 1785x2526 pixels, about 18 MB at 4 bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(
                rendererCurrentPage.getWidth() * 3,
                rendererCurrentPage.getHeight() * 3,
                Bitmap.Config.ARGB_8888);
        // With no clip and no transform, the whole page is scaled to fill the bitmap.
        rendererCurrentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        rendererView.setImageBitmap(bitmap);
        rendererView.setMaxZoom(4.0f);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void updateUi() {
        int pageCount = pdfRenderer.getPageCount();
        // Back is enabled on every page but the first; forward is enabled while index + 1 <
        // pageCount. For example, index 2 of 3 pages disables forward.
        updateListener.onBackNavigationEnabled(actualPageIndex != 0);
        updateListener.onForwardNavigationEnabled(actualPageIndex + 1 < pageCount);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public int getPageCount() {
        return pdfRenderer.getPageCount();
    }


    //
    // State changes
    //

    private void setState(State state) {
        // Each container is switched on only for its own state, so leaving a state hides its
        // views.
        failedContainer.setVisibility(state == State.Failed ? View.VISIBLE : View.GONE);
        loadingContainer.setVisibility(state == State.Loading ? View.VISIBLE : View.GONE);
        spinner.setVisibility(state == State.Loading ? View.VISIBLE : View.GONE);
        // The external-reader containers are changed only when internal rendering is off;
        // otherwise their visibility is left as it was.
        if (!renderInternalEnabled) {
            launchExternalContainer.setVisibility(state == State.Idle && externalAppAvailable ? View.VISIBLE : View.GONE);
            installExternalContainer.setVisibility(state == State.Idle && !externalAppAvailable ? View.VISIBLE : View.GONE);
        }
        // Stored last, so setExternalAppAvailable can tell whether the view is idle.
        this.state = state;
    }


    //
    // Non UI members
    //

    public void setNavigationUpdateListener(UpdateListener updateListener) {
        // Called by updateUi each time a page is shown, and after a finished download.
        this.updateListener = updateListener;
    }

    public void setAuthorizationErrorListener(AuthorizationErrorListener authorizationErrorListener) {
        // Without a listener, authorization errors leave the view in the Loading state.
        this.authorizationErrorListener = authorizationErrorListener;
    }
}
