/*
 * Displays a full-screen message overlay whose text, button labels, colour and tracking come from
 * intent extras. When a page URI is given, its parameters replace the four text extras. Tracking
 * fires on resume, at most once per instance if tagOnce is set, and again as a page-link event
 * when a labelled link is clicked. Confirm finishes with RESULT_OK, while Cancel and the close
 * button go through onBackPressed. Web links open in a browser.
 */
package nl.belsavo.belstatus.android.ui.activity.shared;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.ui.activity.base.BaseRealmActivity;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.shared.OverlayViewView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.PageUri;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_overlayview)
public class OverlayViewActivity extends BaseRealmActivity implements PageViewInteractionListener {

    /**
     * Overlay type, indicating the overlay color.
     */
    public enum Type {
        Standard,
        Success;

        /**
         * Only the exact, case-sensitive string "success" gives Success. For example, "Success" or
         * "error" both give Standard.
         */
        public static Type fromString(String styleString) {
            return styleString.equals("success") ? Success : Standard;
        }
    }

    /**
     * When both are set, markdownText wins over text.
     */
    @Extra String markdownText;
    @Extra String text;
    @Extra String actionButtonText;
    @Extra boolean hideCloseButton;
    @Extra String cancelButtonText;
    /**
     * When true, only the first resume of this instance is tracked.
     */
    @Extra boolean tagOnce;
    @Extra Type type;
    @Extra String pageTagging;
    /**
     * Optional second tracking hierarchy merged into each tag through overlapHierarchy.
     */
    @Extra String overlapTagging;
    /**
     * Decides whether Confirm and Cancel clicks also produce a label tag. In onLinkClick, a local
     * variable of the same name shadows this field.
     */
    @Extra boolean tagActionLink;
    /**
     * When set, it overrides markdownText, text, actionButtonText and cancelButtonText, including
     * with null for parameters it lacks.
     */
    @Extra String pageUriWithParameters;

    @ViewById(R.id.activity_overlay_content) OverlayViewView overlayView;

    /**
     * Counts tracked resumes. It only matters for the tagOnce check.
     */
    private int taggedCount = 0;
    private boolean paused;

    @AfterViews
    protected void initInfoview() {
        if(pageUriWithParameters != null) {
            PageUri uri = new PageUri(pageUriWithParameters);
            // Each text takes a localized-key parameter and a plain parameter, and
            // ViewletUtil.localizedString picks the result from the two.
            markdownText = ViewletUtil.localizedString(this, uri.getParameters().get("localizedMarkdownText"), uri.getParameters().get("markdownText"));
            text = ViewletUtil.localizedString(this, uri.getParameters().get("localizedText"), uri.getParameters().get("text"));
            actionButtonText = ViewletUtil.localizedString(this, uri.getParameters().get("localizedActionButton"), uri.getParameters().get("actionButton"));
            cancelButtonText = ViewletUtil.localizedString(this, uri.getParameters().get("localizedCancelButton"), uri.getParameters().get("cancelButton"));
        }

        // Set the layout.
        setTitle("");
        setupToolbar(CustomToolbar.Style.Transparent, false);
        if(!hideCloseButton) {
            // The close icon behaves like the system back button.
            setToolbarActionButton(R.drawable.icon_close_shape, new View.OnClickListener() {
                @Override public void onClick(View v) {
                    OverlayViewActivity.this.onBackPressed();
                }
            });
        }

        if(type == Type.Success) {
            overlayView.setBackgroundColor(ContextCompat.getColor(this, R.color.successOverlayDark));
            // Status bar colour changes need Lollipop or later, so older devices get only the
            // overlay background colour.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.successHighlight));
            }
        }
        overlayView.setInteractionListener(this);
        // Only one body is set, with markdown taking precedence over plain text.
        if(markdownText != null) {
            overlayView.setMarkdownText(markdownText);
        } else if(text != null) {
            overlayView.setText(text);
        }
        overlayView.setCancelButton(cancelButtonText);
        overlayView.setActionButton(actionButtonText);
    }

    @Override
    public void onSwipeRefreshEnable(boolean enable, List<String> dependencyUrls) {
        // NA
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

        if(pageTagging != null) {
            // For example, with tagOnce true the first resume tracks (count 0 to 1) and later
            // resumes are skipped. With tagOnce false, every resume tracks.
            if(!tagOnce || this.taggedCount == 0) {
                OmnitureData data = new OmnitureData(this.pageTagging);
                if(overlapTagging != null) {
                    data.overlapHierarchy(new OmnitureData(this.overlapTagging));
                }
                Tracker.track(data);
                this.taggedCount++;
            }
        }
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo) {
        // Clicks are ignored between onPause and onResume.
        if(!paused) {
            boolean tagActionLink = false;

            // Handle the action link.
            PageUri uri = new PageUri(link);
            if(uri.getScheme().equals(ActionLinks.scheme)) {
                ActionLinks checkAction = ActionLinks.fromString(uri.getBaseUriString());
                if (checkAction != null) {
                    switch (checkAction) {
                        case Confirm:
                            // Copies the extra into the local flag, so this click gets label
                            // tracking only when the caller asked for it.
                            tagActionLink = this.tagActionLink;
                            // The result must be set before finish so that the caller receives
                            // RESULT_OK.
                            setResult(RESULT_OK);
                            finish();
                            break;
                        case Cancel:
                            tagActionLink = this.tagActionLink;
                            onBackPressed();
                            break;
                    }
                    onBackPressed();
                }
            }

            // Page tagging.
            if(componentInfo != null && (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl() || tagActionLink)) {
                final Object actionLabel = componentInfo.get("actionLabel");
                if(actionLabel instanceof String && this.pageTagging != null) {
                    OmnitureData data = new OmnitureData(this.pageTagging);
                    if(overlapTagging != null) {
                        data.overlapHierarchy(new OmnitureData(this.overlapTagging));
                    }
                    Tracker.track(data.asPageLink((String) actionLabel));
                }
            }

            // If the link is a web link; open external browser
            if (uri.isWebUrl()) {
                // Web links are opened in an external browser after tracking.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(browserIntent);
            }
        }
    }
}
