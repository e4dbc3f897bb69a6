/*
 * Shows the combined benefit gift page as a modal with a transparent toolbar and a close button,
 * and requires a linked account. Each resume clears the paused flag, tracks the page and runs the
 * login check. While not paused, a cancel action goes back, and page-scheme links, web URLs and
 * cancel actions are tagged with their String actionLabel. Web URLs open in a browser. The apply
 * page link plays the unwrap animation, then opens the change activity with the Apply purpose and
 * finishes this one.
 */
package nl.belsavo.belstatus.android.ui.activity.combinedbenefit;

import android.animation.Animator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.ui.activity.base.BaseAuthActivity;
import nl.belsavo.belstatus.android.ui.activity.login.LoginCheck;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.combinedbenefit.CombinedBenefitGiftView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.PageUri;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_combined_benefit_gift)
public class CombinedBenefitGiftActivity extends BaseAuthActivity implements PageViewInteractionListener {

    private final static String PAGE_TAGGING = "trackstate://[[app]]/combivoordeel/cadeau";

    /**
     * Boolean to disable some functional when the activity is not focused
     */
    private boolean paused = true;

    @ViewById(R.id.activity_combined_benefit_gift_content)
    CombinedBenefitGiftView giftView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The linked-account requirement is set before the views are injected, and onResume then
        // calls startLoginIfNeeded on every resume.
        initializeAuth(LoginCheck.RequiresLinkedAccount);
    }

    @AfterViews
    protected void initGiftView() {
        // set the activity as a modal window
        setTitle("");
        setupToolbar(CustomToolbar.Style.Transparent, false);
        setToolbarActionButton(R.drawable.icon_close_shape, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        giftView.setInteractionListener(this);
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
        // Tracked on every resume, before the login check, so each return to this page is counted
        // again.
        Tracker.track(PAGE_TAGGING);
        startLoginIfNeeded();
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo) {
        if (paused) {
            return;
        }

        PageUri uri = new PageUri(link);

        // Action tagging
        boolean tagActionLink = false;
        if (uri.getScheme().equals(ActionLinks.scheme)) {
            ActionLinks checkAction = ActionLinks.fromString(uri.getBaseUriString());
            if (checkAction != null) {
                switch (checkAction) {
                    case Cancel:
                        tagActionLink = true;
                        onBackPressed();
                        break;
                    default:
                        break;
                }
            }
        }

        // module tagging
        if (componentInfo != null && (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl() || tagActionLink)) {
            Object actionLabel = componentInfo.get("actionLabel");
            if (actionLabel instanceof String) {
                Tracker.track(new OmnitureData(PAGE_TAGGING).asPageLink((String) actionLabel));
            }
        }

        // handle page links
        if (uri.getScheme().equals(PageLinks.scheme)) {
            PageLinks checkPage = PageLinks.fromString(uri.getBaseUriString());
            if (checkPage != null) {
                switch (checkPage) {

                    case CombinedBenefitApply:
                        // Play the unwrap animation before opening the apply flow
                        giftView.setUnwrapGiftAnimationListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Open next window
                                CombinedBenefitChangeActivity_.intent(CombinedBenefitGiftActivity.this).purpose(CombinedBenefitChangeActivity.Purpose.Apply).start();

                                // Close this window
                                CombinedBenefitGiftActivity.this.finish();
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        });
                        giftView.startUnwrapGiftAnimation();
                        break;

                    default:
                        break;
                }
            }
        }

        // launch in browser if URL to actual web content
        if (uri.isWebUrl()) {
            // The raw link string is parsed again for the view intent, rather than reusing the
            // PageUri.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(browserIntent);
        }
    }

    @Override
    public void onSwipeRefreshEnable(boolean enable, List<String> refreshDeps) {
    }
}
