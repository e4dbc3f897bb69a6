/*
 * Last screen of the migration, shown above either the tabs or the credentials login depending on
 * whether every change completed. Once views are bound, skipValidation from the intent is handed
 * to the view. The Confirm link goes back to whichever screen was stacked underneath, and web
 * links open outside the app; clicks do nothing while the screen is paused.
 */
package nl.belsavo.belstatus.android.ui.activity.login;

import android.content.Intent;
import android.net.Uri;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.activity.base.BaseRealmActivity;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.view.login.MigrateBelsavoIDConfirmView;
import nl.belsavo.belstatus.android.utility.PageUri;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Migrate belsavo id confirmation
 */
@SuppressWarnings("unused")
@EActivity(R.layout.activity_migrate_belsavo_id_confirm)
public class MigrateBelsavoIDConfirmActivity extends BaseRealmActivity implements PageViewInteractionListener {

    @ViewById(R.id.activity_migrate_belsavo_id_confirm_content)
    MigrateBelsavoIDConfirmView confirmView;

    /**
     * True only when the migration completed fully, as set by the screen that launches this one.
     */
    @Extra
    boolean skipValidation;

    private boolean paused;

    @AfterViews
    protected void initInfoview() {
        confirmView.setInteractionListener(this);
        confirmView.setSkipValidation(skipValidation);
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
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo) {

        // Between onPause and onResume every click is dropped.
        if (paused) {
            return;
        }

        PageUri uri = new PageUri(link);

        // Action links
        if (uri.getScheme().equals(ActionLinks.scheme)) {
            ActionLinks checkAction = ActionLinks.fromString(uri.getBaseUriString());
            if (checkAction != null) {
                switch (checkAction) {
                    case Confirm:
                        // Going back, not starting a new screen, is what makes the next screen the
                        // one the launching task stack placed below.
                        onBackPressed();
                        break;
                }
            }
        }

        // Web links
        if (uri.isWebUrl()) {
            // Opens the raw link string, not the parsed PageUri, in whatever app handles
            // ACTION_VIEW.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(browserIntent);
        }
    }

    @Override
    public void onSwipeRefreshEnable(boolean enabled, List<String> refreshDependencies) {
    }
}
